/*
 * Immutable; reason is the text given at construction.
 */
package playback;

/** The probe found one usable connection at most; reason says why. */
public final class ConnectionSingle extends ConnectionStatus {
    public final String reason;

    public ConnectionSingle(String reason) {
        this.reason = reason;
    }
}
