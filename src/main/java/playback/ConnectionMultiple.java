/*
 * Immutable: all three values are fixed at construction and read directly, with speeds in whole
 * kilobits per second.
 */
package playback;

/** The probe verified count parallel connections, with the speed of one and of all together. */
public final class ConnectionMultiple extends ConnectionStatus {
    public final int count;
    public final int oneConnKbps;
    public final int totalKbps;

    public ConnectionMultiple(int count, int oneConnKbps, int totalKbps) {
        this.count = count;
        this.oneConnKbps = oneConnKbps;
        this.totalKbps = totalKbps;
    }
}
