package app.player;

public interface PlayerCallbacks {
    void onPlaying();

    void onOpening();

    void onEnded();

    void onStatus(String string);

    void onEngineChanged(String string);

    void onVideoSizeChanged(int i, int i2);

    void onReconnecting();

    /** Playback stalled to buffer after it was playing. */
    void onBuffering();

    /** The engine's audio or subtitle tracks changed. */
    void onTracksChanged();

    void onError(String string);

    /**
     * Returning null ends recovery and leads to onError.
     */
    String resolveFallbackUrl(String string);
}
