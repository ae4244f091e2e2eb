// Shrunk name of kotlin.collections.CollectionsKt (list/iterable helpers): hands on to the real class.
package A3;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class i {
    /** getOrNull(list, index). */
    public static Object q0(int index, List<?> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * joinToString$default(iterable, separator, prefix, postfix, transform, mask): a null
     * prefix, postfix or transform takes the default ("", "", none); limit -1, truncated "...".
     */
    public static String s0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, "...", transform);
    }
}
