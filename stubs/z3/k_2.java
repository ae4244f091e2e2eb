// Shrunk name of kotlin.Unit: a is its INSTANCE.
package z3;

import kotlin.Unit;

public final class k_2 {
    public static final Unit a = Unit.INSTANCE;
}
