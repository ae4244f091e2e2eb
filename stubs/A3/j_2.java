// Shrunk name of kotlin.collections.CollectionsKt (listOf, throwIndexOverflow): hands on to the real class.
package A3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    /** listOf(elements). */
    public static List j0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** throwIndexOverflow(). */
    public static void l0() {
        CollectionsKt.throwIndexOverflow();
    }
}
