/*
 * Gives Java code Kotlin's launch, with its default-argument mask.
 */
package support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Launches a coroutine in scope, as kotlinx.coroutines' launch does: a mask with bit 1 means
 * the default context; start is always CoroutineStart.DEFAULT.
 */
public final class CoroutineUtil {
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // With mask 1 any given context is ignored; with mask 0 a null context also gets the empty
        // one, and a non-null context is used as given.
        CoroutineContext used = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT, block);
    }
}
