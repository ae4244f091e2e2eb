// Shrunk name of the Job that launch returns (kotlinx.coroutines StandaloneCoroutine, private in
// the library): the same thing built on the real AbstractCoroutine, so it is a real Job.
package U3;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class d0_2 extends AbstractCoroutine<Unit> implements Q_2, Y_2 {
    d0_2(CoroutineContext parentContext) {
        super(parentContext, true, true);
    }

    /** An uncaught failure goes to the context's exception handler, as launch does. */
    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }

    /** cancel(cause). */
    @Override
    public void n(CancellationException cause) {
        cancel(cause);
    }
}
