package app.media.sample;

import I0.B_2;
import I0.C_2;
import I0.D_2;

import java.math.RoundingMode;

import k0.u_2;

public final class ChunkSeekMap implements C_2 {
    public final c1.e header;
    public final int framesPerBlock;
    public final long dataStartPosition;
    public final long blockCount;
    public final long durationUs;

    public ChunkSeekMap(c1.e header, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.header = header;
        this.framesPerBlock = framesPerBlock;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops a trailing partial block from the count and duration.
        long blocks = (dataEndPosition - dataStartPosition) / header.d;
        this.blockCount = blocks;
        this.durationUs = blockTimeUs(blocks);
    }

    @Override
    public boolean b() {
        // Always seekable.
        return true;
    }

    public final long blockTimeUs(long blockIndex) {
        // Floors, so a block's time never lies past its first frame.
        return u_2.T(blockIndex * this.framesPerBlock, 1000000L, this.header.c, RoundingMode.FLOOR);
    }

    @Override
    public B_2 g(long timeUs) {
        // Target block clamped to the last block; e.g. header.c 44100, one frame per block, 500000
        // us gives block 22050.
        long blockIndex = u_2.k((this.header.c * timeUs) / (this.framesPerBlock * 1000000L), 0L, this.blockCount - 1);
        long position = this.dataStartPosition + (this.header.d * blockIndex);
        long seekTimeUs = blockTimeUs(blockIndex);
        D_2 seekPoint = new D_2(seekTimeUs, position);
        // A second point is only given when the target lies past this block and a next block exists
        if (seekTimeUs >= timeUs || blockIndex == this.blockCount - 1) {
            return new B_2(seekPoint, seekPoint);
        }
        long nextBlock = blockIndex + 1;
        // Brackets the target between this block and the next.
        return new B_2(seekPoint, new D_2(blockTimeUs(nextBlock), this.dataStartPosition + (this.header.d * nextBlock)));
    }

    @Override
    public long j() {
        return this.durationUs;
    }
}
