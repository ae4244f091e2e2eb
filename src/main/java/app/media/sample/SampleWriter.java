/*
 * Turns a PCM data region into track samples. The constructor rejects headers whose block size
 * differs from the frame size and sizes each sample at roughly a tenth of a second. readSamples
 * buffers input into the track output until that target is reached or the input runs out. It then
 * commits whole frames as one sample, timestamped from startTimeUs plus the frames already
 * written. Partial-frame bytes stay pending for the next call. seek clears the pending bytes and
 * the frame count, so timestamps restart from the new start time.
 */
package app.media.sample;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import media3.Format;
import media3.TrackOutput;
import media3.WavFormat;

import java.io.EOFException;
import java.math.RoundingMode;

import m0.C_2;
import m0.r_2;
import m0.u_2;
import m0.y_2;

public final class SampleWriter implements SampleSink {
    public final int targetSampleSize;
    public final ExtractorOutput extractorOutput;
    public final TrackOutput trackOutput;
    public final WavFormat header;
    public final Format outputFormat;
    public long startTimeUs;
    /**
     * Counts bytes already handed to trackOutput but not yet covered by sample metadata; it stays
     * at or below targetSampleSize.
     */
    public int pendingBytes;
    /**
     * Counts frames committed since the last seek; it sets each sample's time offset.
     */
    public long outputFrameCount;

    public SampleWriter(ExtractorOutput output, TrackOutput trackOutput, WavFormat header, String mimeType, int pcmEncoding) throws ParserException {
        this.extractorOutput = output;
        this.trackOutput = trackOutput;
        this.header = header;
        // Frame size in bytes: header.bitsPerSample times header.numChannels over 8, e.g. 16 and 2
        // give 4.
        int bytesPerFrame = (header.bitsPerSample * header.numChannels) / 8;
        int blockSize = header.blockSize;
        if (blockSize != bytesPerFrame) {
            throw ParserException.createForMalformedContainer("Expected block size: " + bytesPerFrame + "; got: " + blockSize, null);
        }
        // For example, a frame rate of 44100 with 4-byte frames gives 176400 bytes per second and
        // a bitrate of 1411200.
        int bytesPerSecond = header.frameRateHz * bytesPerFrame;
        int bitrate = bytesPerSecond * 8;
        // About a tenth of a second of data per sample, but never less than one frame; e.g.
        // header.frameRateHz 44100 with 4-byte frames gives 17640.
        int targetSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
        this.targetSampleSize = targetSize;
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType);
        formatBuilder.averageBitrate = bitrate;
        formatBuilder.peakBitrate = bitrate;
        // A committed sample never exceeds the target, because reads are capped at the target
        // minus the pending bytes.
        formatBuilder.maxInputSize = targetSize;
        formatBuilder.channelCount = header.numChannels;
        formatBuilder.sampleRate = header.frameRateHz;
        formatBuilder.pcmEncoding = pcmEncoding;
        this.outputFormat = new Format(formatBuilder);
    }

    @Override
    public boolean readSamples(ExtractorInput input, long bytesLeft) throws EOFException, C_2, m0.a_2, m0.d_2, r_2, u_2, y_2 {
        while (bytesLeft > 0) {
            int pending = this.pendingBytes;
            int target = this.targetSampleSize;
            // Stops reading once a full target is buffered, even if input remains, so each sample
            // stays within the target size.
            if (pending >= target) {
                break;
            }
            int bytesToRead = (int) Math.min(target - pending, bytesLeft);
            int bytesRead = this.trackOutput.sampleData(input, bytesToRead, true);
            // An end-of-input result of -1 is treated as no bytes left, so the method commits what
            // it has and reports the data as finished.
            if (bytesRead == -1) {
                bytesLeft = 0;
            } else {
                this.pendingBytes += bytesRead;
                bytesLeft -= bytesRead;
            }
        }
        WavFormat header = this.header;
        int pendingTotal = this.pendingBytes;
        int blockSize = header.blockSize;
        // Only whole frames are committed. For example, 17642 pending bytes with blockSize 4 give
        // 4410 frames, committing 17640 bytes and leaving 2 pending.
        int frameCount = pendingTotal / blockSize;
        if (frameCount > 0) {
            // Time is startTimeUs plus frames already written, floored; 44100 frames at
            // header.frameRateHz 44100 give startTimeUs + 1000000.
            this.trackOutput.sampleMetadata(this.startTimeUs + Util.scaleLargeValue(this.outputFrameCount, 1000000L, header.frameRateHz, RoundingMode.FLOOR), 1, frameCount * blockSize, this.pendingBytes - (frameCount * blockSize), null);
            this.outputFrameCount += frameCount;
            this.pendingBytes -= frameCount * blockSize;
        }
        // Returns true only when the caller's byte range is used up or the input ended; false
        // means the call stopped at the target and should be repeated.
        return bytesLeft <= 0;
    }

    @Override
    public void queueSeekPoint(int dataStartPosition, long dataEndPosition) {
        // Uses one frame per block, which matches the constructor's check that the block size
        // equals the frame size.
        this.extractorOutput.seekMap(new ChunkSeekMap(this.header, 1, dataStartPosition, dataEndPosition));
        this.trackOutput.format(this.outputFormat);
    }

    @Override
    public void seek(long startTimeUs) {
        this.startTimeUs = startTimeUs;
        // Dropping pending bytes and the frame count makes the next sample's time exactly the new
        // start time.
        this.pendingBytes = 0;
        this.outputFrameCount = 0L;
    }
}
