// Shrunk name of kotlin.collections.SetsKt: U = setOf(elements), handed on to the real class.
package k4;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class l_2 {
    public static Set U(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
