/*
 * The catalog screen's player reports its events here. Each reaction becomes a numbered
 * CatalogRunnable step that is run on the main thread, so the preview message changes only there.
 * Ending, buffering, status, engine, size and track changes leave the preview as it is.
 */
package handlers;

import app.catalog.CatalogRunnable;
import app.player.PlayerCallbacks;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

/**
 * The catalog preview's player callbacks: opening and playing hide the preview message, a reconnect
 * shows the no-internet text (CatalogRunnable 1) and a final error the unavailable text (3).
 */
public final class ActivityHandler implements PlayerCallbacks {
    public final CatalogActivity activity;

    public ActivityHandler(CatalogActivity activity) {
        this.activity = activity;
    }

    // A step that runs after releaseResources() finds no player and does nothing, so the box stays hidden.
    private void post(int step) {
        // runOnUiThread runs the step at once when already on the main thread, else posts it
        // there; the player check happens when the step runs, not when it is posted.
        activity.runOnUiThread(() -> { if (activity.player != null) new CatalogRunnable(activity, step).run(); });
    }

    @Override
    public final void onPlaying() {
        post(2);
    }

    /** A new load starts without the previous channel's message. */
    @Override
    public final void onOpening() {
        post(2);
    }

    @Override
    public final void onEnded() {
    }

    @Override
    public final void onStatus(String status) {
    }

    @Override
    public final void onEngineChanged(String engine) {
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public final void onReconnecting() {
        post(1);
    }

    @Override
    public final void onBuffering() {
    }

    @Override
    public final void onTracksChanged() {
    }

    /**
     * Only a final error reaches this; reconnect attempts arrive through onReconnecting first.
     */
    @Override
    public final void onError(String message) {
        post(3);
    }

    /** The preview plays live channels only, so every address gets the live fallback. */
    @Override
    public final String resolveFallbackUrl(String url) {
        return PlayerCallbacks.liveFallbackUrl(url);
    }
}
