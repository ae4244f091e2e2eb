// Shrunk name of kotlin.text.StringsKt (String startsWith/endsWith): hands on to the real class.
package T3;

import kotlin.text.StringsKt;

public final class l_2 {
    /** endsWith(text, suffix, ignoreCase). */
    public static boolean l0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** startsWith(text, prefix, ignoreCase). */
    public static boolean r0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
