package app.player.control;

/** The name ContentAdapter uses for playerui.OptionRow, the options list's row. */
public abstract class OptionRow extends playerui.OptionRow {
}
