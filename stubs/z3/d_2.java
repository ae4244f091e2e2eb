// Shrunk name of kotlin.Pair. Callers read its fields directly (l = first, m = second), which the
// final stdlib class keeps private, so this is a plain stand-in holding the two values.
package z3;

public final class d_2 {
    public final Object l;
    public final Object m;

    public d_2(Object first, Object second) {
        this.l = first;
        this.m = second;
    }
}
