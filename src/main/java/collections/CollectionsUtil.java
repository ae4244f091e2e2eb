package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The app's name for the stdlib list helpers it calls: listOf and throwIndexOverflow.
 */
public final class CollectionsUtil {
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
