// Plain stand-in for media3's ParserException: a = createForMalformedContainer.
package h0;

public final class F_2 extends java.io.IOException {
    private F_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static F_2 a(Throwable cause, String message) {
        return new F_2(message, cause);
    }
}
