// Plain stand-in for media3's Format, built from its Builder with the fields the WAV writer sets.
package media3;

public final class Format {
    /**
     * Holds the Builder; media3's Format copies its values into its own fields.
     */
    public final Builder builder;

    public Format(Builder builder) {
        this.builder = builder;
    }

    /** Plain stand-in for media3's Format.Builder: only the fields the WAV writer sets. */
    public static final class Builder {
        public String sampleMimeType;
        public int averageBitrate;
        public int peakBitrate;
        public int maxInputSize;
        public int channelCount;
        public int sampleRate;
        public int pcmEncoding;
    }
}
