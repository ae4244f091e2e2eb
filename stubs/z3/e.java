// Shrunk name of kotlin.Result.Failure, which is internal to the stdlib: a plain stand-in that
// z3.g_2.a returns for a caught exception, so callers can test "instanceof z3.e".
package z3;

public final class e {
    public final Throwable exception;

    public e(Throwable exception) {
        this.exception = exception;
    }
}
