package app.player.control;


import playerui.OptionRow;
/** The name SectionItem and OptionItem extend: the options list's row (playerui.OptionRow). */
public abstract class SectionItemBase extends OptionRow {
}
