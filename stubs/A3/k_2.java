// Shrunk name of kotlin.collections.CollectionsKt (collectionSizeOrDefault): hands on to the real class.
package A3;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    /** collectionSizeOrDefault(iterable, 10). */
    public static int m0(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
