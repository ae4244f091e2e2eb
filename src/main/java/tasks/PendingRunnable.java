/*
 * Each run refreshes progress once, without reposting itself.
 */
package tasks;

import com.belvevo.iptv.ui.player.PlayerActivity;

/** The player's deferred progress refresh (kind 16); onStop removes it with the ticker. */
public final class PendingRunnable implements Runnable {
    public final int kind;
    public final PlayerActivity activity;

    public PendingRunnable(int kind, PlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
    }
}
