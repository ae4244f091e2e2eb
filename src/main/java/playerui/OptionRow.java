package playerui;

/** A row of the player's options list: a section header (SectionItem) or an option (OptionItem). */
public abstract class OptionRow {
}
