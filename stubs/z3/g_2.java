// Shrunk name of kotlin.ResultKt: a(th) = createFailure, giving the z3.e stand-in for Result.Failure.
package z3;

public final class g_2 {
    public static Object a(Throwable exception) {
        return new e(exception);
    }
}
