package collections;

import kotlin.collections.CollectionsKt;

/**
 * The app's name for the stdlib's collectionSizeOrDefault(iterable, 10).
 */
public final class CollectionSizes {
    public static int sizeOf(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
