// Plain stand-in for media3's WavFormat (package-private there): the WAV header's channel count,
// frame rate in Hz, block size in bytes and bits per sample.
package media3;

public final class WavFormat {
    public int numChannels;
    public int frameRateHz;
    public int blockSize;
    public int bitsPerSample;
}
