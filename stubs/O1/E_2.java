// Shrunk name of kotlin.NoWhenBranchMatchedException: the real class under this name.
package O1;

import kotlin.NoWhenBranchMatchedException;

public final class E_2 extends NoWhenBranchMatchedException {
}
