package app.player;

import kotlin.text.StringsKt;

public interface PlayerCallbacks {
    void onPlaying();

    void onOpening();

    void onEnded();

    void onStatus(String string);

    void onEngineChanged(String string);

    void onVideoSizeChanged(int width, int height);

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

    /**
     * A live stream's other address: an .m3u8 ending is swapped for ts, and a .ts ending for
     * m3u8. A URL with neither ending gives null.
     */
    static String liveFallbackUrl(String url) {
        if (StringsKt.endsWith(url, ".m3u8", true)) {
            // dropLast(4) keeps the dot (5 dropped it, giving "...xts").
            return StringsKt.dropLast(url, 4).concat("ts");
        }
        if (StringsKt.endsWith(url, ".ts", true)) {
            return StringsKt.dropLast(url, 2).concat("m3u8");
        }
        return null;
    }
}
