package app.media.sample;

import I0.I_2;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import h0.n_2;
import h0.o_2;

import java.io.EOFException;
import java.math.RoundingMode;

import m0.C_2;
import m0.r_2;
import m0.u_2;
import m0.y_2;

public final class SampleWriter implements SampleSink {
    public final int targetSampleSize;
    public final ExtractorOutput extractorOutput;
    public final I_2 trackOutput;
    public final c1.e header;
    public final o_2 outputFormat;
    public long startTimeUs;
    public int pendingBytes;
    public long outputFrameCount;

    public SampleWriter(ExtractorOutput output, I_2 trackOutput, c1.e header, String mimeType, int pcmEncoding) throws ParserException {
        this.extractorOutput = output;
        this.trackOutput = trackOutput;
        this.header = header;
        // Frame size in bytes: header.e times header.b over 8, e.g. 16 and 2 give 4.
        int bytesPerFrame = (header.e * header.b) / 8;
        int blockSize = header.d;
        // Each block must be exactly one frame, since readSamples emits whole blocks as whole
        // frames.
        if (blockSize != bytesPerFrame) {
            throw ParserException.createForMalformedContainer("Expected block size: " + bytesPerFrame + "; got: " + blockSize, null);
        }
        int bytesPerSecond = header.c * bytesPerFrame;
        int bitrate = bytesPerSecond * 8;
        // About a tenth of a second of data per sample, but never less than one frame; e.g.
        // header.c 44100 with 4-byte frames gives 17640.
        int targetSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
        this.targetSampleSize = targetSize;
        n_2 formatBuilder = new n_2();
        formatBuilder.l = MimeTypes.normalizeMimeType(mimeType);
        formatBuilder.g = bitrate;
        formatBuilder.h = bitrate;
        formatBuilder.m = targetSize;
        formatBuilder.z = header.b;
        formatBuilder.A = header.c;
        formatBuilder.B = pcmEncoding;
        this.outputFormat = new o_2(formatBuilder);
    }

    @Override
    public boolean readSamples(ExtractorInput input, long bytesLeft) throws EOFException, C_2, m0.a_2, m0.d_2, r_2, u_2, y_2 {
        // Fill the pending buffer up to the target size or until this region's bytes run out.
        while (bytesLeft > 0) {
            int pending = this.pendingBytes;
            int target = this.targetSampleSize;
            if (pending >= target) {
                break;
            }
            int bytesToRead = (int) Math.min(target - pending, bytesLeft);
            int bytesRead = this.trackOutput.b(input, bytesToRead, true);
            // -1 marks end of input; zeroing bytesLeft ends the loop and makes the call report
            // done.
            if (bytesRead == -1) {
                bytesLeft = 0;
            } else {
                this.pendingBytes += bytesRead;
                bytesLeft -= bytesRead;
            }
        }
        c1.e header = this.header;
        int pendingTotal = this.pendingBytes;
        int blockSize = header.d;
        // Only whole blocks are committed; a partial trailing block stays pending for the next
        // call.
        int frameCount = pendingTotal / blockSize;
        if (frameCount > 0) {
            // Time is startTimeUs plus frames already written, floored; 44100 frames at header.c
            // 44100 give startTimeUs + 1000000.
            this.trackOutput.a(this.startTimeUs + Util.scaleLargeValue(this.outputFrameCount, 1000000L, header.c, RoundingMode.FLOOR), 1, frameCount * blockSize, this.pendingBytes - (frameCount * blockSize), null);
            this.outputFrameCount += frameCount;
            this.pendingBytes -= frameCount * blockSize;
        }
        // True once this region is consumed, even if a partial block remains pending.
        return bytesLeft <= 0;
    }

    @Override
    public void queueSeekPoint(int dataStartPosition, long dataEndPosition) {
        // One frame per block, so framesPerBlock is 1; the seek map is published before the
        // format.
        this.extractorOutput.seekMap(new ChunkSeekMap(this.header, 1, dataStartPosition, dataEndPosition));
        this.trackOutput.c(this.outputFormat);
    }

    @Override
    public void seek(long startTimeUs) {
        // Pending partial data is dropped and frame counting restarts from the new start time.
        this.startTimeUs = startTimeUs;
        this.pendingBytes = 0;
        this.outputFrameCount = 0L;
    }
}
