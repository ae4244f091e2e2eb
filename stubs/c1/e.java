// Plain stand-in for media3's WavFormat (package-private there): b channels, c frame rate in Hz,
// d block size in bytes, e bits per sample.
package c1;

public final class e {
    public int b;
    public int c;
    public int d;
    public int e;
}
