// Shrunk name of kotlin.text.StringsKt (number parsing): hands on to the real class.
package T3;

import kotlin.text.StringsKt;

public final class k_2 {
    /** toIntOrNull(text). */
    public static Integer j0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** toLongOrNull(text). */
    public static Long k0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
