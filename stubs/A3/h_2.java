// Shrunk name of kotlin.collections.ArraysKt: hands on to the real class.
package A3;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class h_2 {
    /** filterNotNull(array). */
    public static List h0(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
