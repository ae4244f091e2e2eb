/*
 * Each run reposts itself, so once started it keeps ticking until its callbacks are removed from
 * activity.handler.
 */
package ticker;

import android.view.View;

import com.belvevo.iptv.ui.player.PlayerActivity;

/**
 * Refreshes the player's position, duration and buffer every second while the controls show, and
 * the stats text while it is turned on; it posts itself again on the activity's handler.
 */
public final class ProgressTicker implements Runnable {
    private static final long INTERVAL_MS = 1000L;
    public final PlayerActivity activity;

    public ProgressTicker(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Progress is skipped while the controls are hidden.
        if (activity.binding.controlsOverlay.getVisibility() == View.VISIBLE) {
            activity.updateProgress();
        }
        // Visibility follows statsVisible on every tick, so a change shows within a second.
        activity.binding.statsText.setVisibility(activity.statsVisible ? View.VISIBLE : View.GONE);
        if (activity.statsVisible) {
            activity.updateStatsText();
        }
        activity.handler.postDelayed(this, INTERVAL_MS);
    }
}
