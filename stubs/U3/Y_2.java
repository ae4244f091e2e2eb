// Shrunk name of kotlinx.coroutines.Job as a local type: n = cancel(cause). U3.d0_2 implements it.
package U3;

import java.util.concurrent.CancellationException;

public interface Y_2 {
    void n(CancellationException cause);
}
