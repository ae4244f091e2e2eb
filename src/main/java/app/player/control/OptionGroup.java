/*
 * Categories that OptionItem rows are tagged with in the option list.
 */
package app.player.control;

public enum OptionGroup {
    ASPECT,
    AUDIO,
    SUBTITLE,
    FAVOURITE,
    STATS;

    OptionGroup() {
    }
}
