// Shrunk name of kotlin.collections.EmptyList: l is its INSTANCE, taken from the real emptyList().
package A3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class r_2 {
    public static final List l = CollectionsKt.emptyList();
}
