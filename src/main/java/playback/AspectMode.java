/*
 * Order drives the cycle through ENTRIES, and stored names go through valueOf, so renaming a
 * constant sends saved choices back to FIT.
 */
package playback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** How the video fills the screen. */
public enum AspectMode {
    FIT,
    FILL,
    STRETCH,
    RATIO_16_9,
    RATIO_4_3;

    /** The modes in order, as the aspect cycle and the options list step through them. */
    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
