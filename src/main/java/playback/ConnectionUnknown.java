/*
 * The private constructor makes UNKNOWN the only instance, so identity comparison works.
 */
package playback;

/** No probe result yet. */
public final class ConnectionUnknown extends ConnectionStatus {
    public static final ConnectionUnknown UNKNOWN = new ConnectionUnknown();

    private ConnectionUnknown() {
    }
}
