// Plain stand-in for media3's SeekMap (isSeekable b, getSeekPoints g, getDurationUs j), which the
// unused WAV sample writer in app/media/sample implements.
package I0;

public interface C_2 {
    boolean b();

    B_2 g(long timeUs);

    long j();
}
