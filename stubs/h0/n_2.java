// Plain stand-in for media3's Format.Builder with the fields the WAV writer sets: l sample MIME
// type, g average and h peak bitrate, m max input size, z channels, A sample rate, B PCM encoding.
package h0;

public final class n_2 {
    public String l;
    public int g;
    public int h;
    public int m;
    public int z;
    public int A;
    public int B;
}
