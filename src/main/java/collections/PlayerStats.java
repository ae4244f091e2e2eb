package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * The app's name for the stdlib's addAll(collection, iterable).
 */
public final class PlayerStats {
    public static <T> boolean appendAll(Collection<? super T> target, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(target, elements);
    }
}
