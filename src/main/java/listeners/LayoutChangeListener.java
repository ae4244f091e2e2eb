/*
 * The listener calls back into the activity only on real size changes, so moves alone cost no
 * relayout.
 */
package listeners;

import android.view.View;

import com.belvevo.iptv.ui.player.PlayerActivity;

/** Lays the player's video out again when its root changes size (kind 1). */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final PlayerActivity activity;

    public LayoutChangeListener(int kind, PlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A view moved from (0,0) to (10,0) at the same size is skipped; a rotation from 1920x1080
        // to 1080x1920 lays the video out again.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            activity.applyVideoLayout();
        }
    }
}
