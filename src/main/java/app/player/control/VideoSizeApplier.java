/*
 * A Runnable that stores a video width and height on the player activity and then reruns its video
 * layout, so the layout step sees the new size.
 */
package app.player.control;

import com.belvevo.iptv.ui.player.PlayerActivity;

public final class VideoSizeApplier implements Runnable {
    public final int height;

    public final PlayerActivity activity;
    public final int width;

    public VideoSizeApplier(PlayerActivity playerActivity, int width, int height) {
        this.activity = playerActivity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        this.activity.videoWidth = this.width;
        this.activity.videoHeight = this.height;
        this.activity.applyVideoLayout();
    }
}
