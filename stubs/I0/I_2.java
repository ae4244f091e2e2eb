// Plain stand-in for media3's TrackOutput: b = sampleData from an input, a = sampleMetadata,
// c = format.
package I0;

import h0.o_2;

public interface I_2 {
    int b(k_2 input, int length, boolean allowEndOfInput);

    void a(long timeUs, int flags, int size, int offset, Object cryptoData);

    void c(o_2 format);
}
