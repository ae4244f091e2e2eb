// Shrunk name of kotlin.collections.EmptySet: l is its INSTANCE, taken from the real emptySet().
package A3;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class t_2 {
    public static final Set l = SetsKt.emptySet();
}
