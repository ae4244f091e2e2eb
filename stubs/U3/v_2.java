// Shrunk name of kotlinx.coroutines.BuildersKt / JobKt: i = launch$default, b = cancel, on the real coroutine machinery.
package U3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class v_2 {
    /**
     * launch(scope, context, start, block) as BuildersKt.launch does it: a mask with bit 1 means
     * the default context (EmptyCoroutineContext); start is always CoroutineStart.DEFAULT.
     */
    public static d0_2 i(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext added = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        d0_2 coroutine = new d0_2(CoroutineContextKt.newCoroutineContext(scope, added));
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        return coroutine;
    }

    /** cancel(job) with no cause. */
    public static void b(Job job) {
        job.cancel((java.util.concurrent.CancellationException) null);
    }
}
