package playback;

/** The probe found one usable connection at most; count holds the reason. Also named SpeedTestFailure. */
public final class ConnectionSingle extends ConnectionStatus {
    public final String count;

    public ConnectionSingle(String reason) {
        this.count = reason;
    }
}
