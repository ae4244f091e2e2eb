// Shrunk name of kotlin.text.StringsKt (CharSequence helpers): hands on to the real class.
package T3;

import java.util.List;

import kotlin.text.StringsKt;

public final class d_2 {
    /** isBlank(text). */
    public static boolean A0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** split(text, delimiters) with ignoreCase false and no limit. */
    public static List F0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** substringAfterLast(text, delimiter, missingDelimiterValue). */
    public static String G0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** trim(text). */
    public static CharSequence J0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains(text, other, ignoreCase). */
    public static boolean s0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** dropLast(text, n); the shrunk form takes the count first. */
    public static String u0(int n, String text) {
        return StringsKt.dropLast(text, n);
    }

    /** indexOf$default(text, c, startIndex, ignoreCase, mask): mask 6 means the defaults 0 and false. */
    public static int x0(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }
}
