// Shrunk name of kotlin.jvm.functions.Function1 (b = invoke). An implementation overrides one of
// b or invoke: each default hands on to the other.
package L3;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    default Object b(Object value) {
        return invoke(value);
    }

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
