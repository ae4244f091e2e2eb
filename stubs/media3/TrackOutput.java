// Plain stand-in for media3's TrackOutput, taking the Format stand-in.
package media3;

import androidx.media3.extractor.ExtractorInput;

public interface TrackOutput {
    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);

    void format(Format format);
}
