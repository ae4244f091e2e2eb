/*
 * A seek map over a data region made of fixed-size blocks, each block holding framesPerBlock
 * frames. The constructor derives the block count from the byte range and the duration from that
 * count. Seeking converts a time to a block index, then to a byte offset, and returns the block at
 * or before the target plus, when there is one, the block after it.
 */
package app.media.sample;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import java.math.RoundingMode;

import media3.WavFormat;

public final class ChunkSeekMap implements SeekMap {
    public final WavFormat header;
    public final int framesPerBlock;
    public final long dataStartPosition;
    public final long blockCount;
    public final long durationUs;

    public ChunkSeekMap(WavFormat header, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.header = header;
        this.framesPerBlock = framesPerBlock;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops a trailing partial block. For example, 1002 bytes with blockSize
        // 4 give 250 blocks.
        long blocks = (dataEndPosition - dataStartPosition) / header.blockSize;
        this.blockCount = blocks;
        // The duration is the start time of the block just past the last whole block.
        this.durationUs = blockTimeUs(blocks);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    public final long blockTimeUs(long blockIndex) {
        // Converts frames to microseconds, rounding down. For example, block 22050 at one frame
        // per block and a frame rate of 44100 gives 500000.
        return Util.scaleLargeValue(blockIndex * this.framesPerBlock, 1000000L, this.header.frameRateHz, RoundingMode.FLOOR);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Target block clamped to the last block; e.g. header.frameRateHz 44100, one frame per
        // block, 500000 us gives block 22050.
        long blockIndex = Util.constrainValue((this.header.frameRateHz * timeUs) / (this.framesPerBlock * 1000000L), 0L, this.blockCount - 1);
        // The byte offset is the data start plus whole blocks. For example, a start of 44 with
        // 4-byte blocks puts block 22050 at 88244.
        long position = this.dataStartPosition + (this.header.blockSize * blockIndex);
        long seekTimeUs = blockTimeUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // A second point is only given when the target lies past this block and a next block exists
        if (seekTimeUs >= timeUs || blockIndex == this.blockCount - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        long nextBlock = blockIndex + 1;
        // This second point brackets the target time with the following block, so the player may
        // choose the nearer one.
        return new SeekPoints(seekPoint, new SeekPoint(blockTimeUs(nextBlock), this.dataStartPosition + (this.header.blockSize * nextBlock)));
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
