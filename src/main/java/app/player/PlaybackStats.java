/*
 * Immutable value that holds one snapshot of playback metrics. The long constructor sets all
 * thirteen fields directly. The short constructor takes only engine, video codec, size, frame rate
 * and stall count, and leaves every other field at zero or null. equals, hashCode and toString all
 * cover the same thirteen fields, so two snapshots are equal only when every metric matches.
 */
package app.player;

import java.util.Objects;

public final class PlaybackStats {
    public final String audioCodec;
    public final int audioChannels;
    public final int audioSampleRate;
    public final float bufferedAheadSeconds;
    public final String videoCodec;
    public final int videoBitrateKbps;
    public final int droppedFrames;
    public final float frameRate;
    public final String engine;
    public final int bandwidthKbps;
    public final int videoWidth;
    public final int videoHeight;
    public final int stalls;

    /** Bits set in defaultsMask replace the matching arguments with their defaults. */
    public PlaybackStats(String engine, String videoCodec, int videoWidth, int videoHeight, float frameRate, int stalls, int defaultsMask) {
        // Bit 2 clears videoCodec, 4 videoWidth, 8 videoHeight, 16 frameRate and 2048 stalls;
        // engine is always passed through. For example, mask 6 (2|4) gives a null codec and width
        // 0 but keeps the given height, frame rate and stalls.
        this(engine, (defaultsMask & 2) != 0 ? null : videoCodec, (defaultsMask & 4) != 0 ? 0 : videoWidth, (defaultsMask & 8) != 0 ? 0 : videoHeight, (defaultsMask & 16) != 0 ? 0.0f : frameRate, 0, (String) null, 0, 0, 0.0f, 0, (defaultsMask & 2048) != 0 ? 0 : stalls, 0);
    }

    /**
     * Stores every argument as given, with no range or null checks.
     */
    public PlaybackStats(String engine, String videoCodec, int videoWidth, int videoHeight, float frameRate, int videoBitrateKbps, String audioCodec, int audioChannels, int audioSampleRate, float bufferedAheadSeconds, int droppedFrames, int stalls, int bandwidthKbps) {
        super();
        this.engine = engine;
        this.videoCodec = videoCodec;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frameRate = frameRate;
        this.videoBitrateKbps = videoBitrateKbps;
        this.audioCodec = audioCodec;
        this.audioChannels = audioChannels;
        this.audioSampleRate = audioSampleRate;
        this.bufferedAheadSeconds = bufferedAheadSeconds;
        this.droppedFrames = droppedFrames;
        this.stalls = stalls;
        this.bandwidthKbps = bandwidthKbps;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaybackStats)) {
            return false;
        }
        PlaybackStats playbackStats = (PlaybackStats)object;
        if (!Objects.equals(this.engine, playbackStats.engine)) {
            return false;
        }
        if (!Objects.equals(this.videoCodec, playbackStats.videoCodec)) {
            return false;
        }
        if (this.videoWidth != playbackStats.videoWidth) {
            return false;
        }
        if (this.videoHeight != playbackStats.videoHeight) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, unlike ==, so
        // equality stays consistent with hashCode's floatToIntBits.
        if (Float.compare(this.frameRate, playbackStats.frameRate) != 0) {
            return false;
        }
        if (this.videoBitrateKbps != playbackStats.videoBitrateKbps) {
            return false;
        }
        if (!Objects.equals(this.audioCodec, playbackStats.audioCodec)) {
            return false;
        }
        if (this.audioChannels != playbackStats.audioChannels) {
            return false;
        }
        if (this.audioSampleRate != playbackStats.audioSampleRate) {
            return false;
        }
        if (Float.compare(this.bufferedAheadSeconds, playbackStats.bufferedAheadSeconds) != 0) {
            return false;
        }
        if (this.droppedFrames != playbackStats.droppedFrames) {
            return false;
        }
        if (this.stalls != playbackStats.stalls) {
            return false;
        }
        if (this.bandwidthKbps != playbackStats.bandwidthKbps) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the same fields and in the same order that equals
        // compares; the two nullable codec strings add 0 when null.
        int result = this.engine.hashCode() * 31;
        String videoCodec = this.videoCodec;
        result = (((result + (videoCodec == null ? 0 : videoCodec.hashCode())) * 31 + this.videoWidth) * 31 + this.videoHeight) * 31;
        // floatToIntBits matches how Float.compare decides float equality, so equal snapshots hash
        // alike.
        result = ((Float.floatToIntBits(this.frameRate) + result) * 31 + this.videoBitrateKbps) * 31;
        String audioCodec = this.audioCodec;
        result = (((result + (audioCodec != null ? audioCodec.hashCode() : 0)) * 31 + this.audioChannels) * 31 + this.audioSampleRate) * 31;
        return (((Float.floatToIntBits(this.bufferedAheadSeconds) + result) * 31 + this.droppedFrames) * 31 + this.stalls) * 31 + this.bandwidthKbps;
    }

    @Override
    public final String toString() {
        return "PlaybackStats(engine=" + this.engine + ", videoCodec=" + this.videoCodec + ", videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight + ", frameRate=" + this.frameRate + ", videoBitrateKbps=" + this.videoBitrateKbps + ", audioCodec=" + this.audioCodec + ", audioChannels=" + this.audioChannels + ", audioSampleRate=" + this.audioSampleRate + ", bufferedAheadSeconds=" + this.bufferedAheadSeconds + ", droppedFrames=" + this.droppedFrames + ", stalls=" + this.stalls + ", bandwidthKbps=" + this.bandwidthKbps + ")";
    }
}
