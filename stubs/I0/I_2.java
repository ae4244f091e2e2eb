// Plain stand-in for media3's TrackOutput: b = sampleData from an input, a = sampleMetadata,
// c = format.
package I0;

import androidx.media3.extractor.ExtractorInput;

import h0.o_2;

public interface I_2 {
    int b(ExtractorInput input, int length, boolean allowEndOfInput);

    void a(long timeUs, int flags, int size, int offset, Object cryptoData);

    void c(o_2 format);
}
