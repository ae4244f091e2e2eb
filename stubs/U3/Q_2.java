// Shrunk name of kotlinx.coroutines.Job as a field type (jobs cancelled through U3.v_2.b); U3.d0_2 implements it.
package U3;

import kotlinx.coroutines.Job;

public interface Q_2 extends Job {
}
