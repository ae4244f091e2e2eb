// Plain stand-in for media3's SeekPoint: a time and its byte position.
package I0;

public final class D_2 {
    public final long timeUs;
    public final long position;

    public D_2(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
