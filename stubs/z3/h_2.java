// Shrunk name of kotlin.SynchronizedLazyImpl (internal to the stdlib): hands the initializer on to the real lazy(); getValue as Lazy's.
package z3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class h_2 {
    private final Lazy<?> lazy;

    public h_2(Function0<?> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
