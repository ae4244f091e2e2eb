/*
 * Constant order is the order clicks visit these modes, so reordering the constants changes the
 * cycle.
 */
package playerui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** What the player's duration text shows: the duration, the time left or the clock time it ends. */
public enum TimeDisplayMode {
    DURATION,
    REMAINING,
    ENDS_AT;

    /** The modes in order, as a click on the duration text steps through them. */
    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
