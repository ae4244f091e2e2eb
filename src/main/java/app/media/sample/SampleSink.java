/*
 * The contract for pushing raw sample bytes to a track: reading samples from input, publishing a
 * seek map for the data range, and resetting timing on seek.
 */
package app.media.sample;

import androidx.media3.extractor.ExtractorInput;

import java.io.EOFException;

import m0.C_2;
import m0.r_2;
import m0.u_2;
import m0.y_2;

public interface SampleSink {
    boolean readSamples(ExtractorInput input, long bytesLeft) throws EOFException, C_2, m0.a_2, m0.d_2, r_2, u_2, y_2;

    void queueSeekPoint(int dataStartPosition, long dataEndPosition);

    void seek(long startTimeUs);
}
