/*
 * Forwards a value from player controls to PlayerActivity by kind. Kind 0 shows a float on the
 * volume indicator and kind 1 on the brightness indicator. Any other kind treats the value as a
 * MediaItem to switch playback to.
 */
package app.player.control;

import model.MediaItem;

import com.belvevo.iptv.R;
import com.belvevo.iptv.ui.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class PlayerValueListener implements Function1 {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerValueListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                playerActivity.showIndicator(((Float) obj).floatValue(), R.string.player_volume, R.drawable.ic_volume);
                return unit;
            case 1:
                playerActivity.showIndicator(((Float) obj).floatValue(), R.string.player_brightness, R.drawable.ic_brightness);
                return unit;
            default:
                MediaItem mediaItem = (MediaItem) obj;
                Intrinsics.checkNotNullParameter(mediaItem, "item");
                // Hides the channel panel, resets queueOffset to 0 and cancels any pending queue
                // job, so an earlier queued change cannot run afterwards. The entry is loaded only
                // when the queue accepts the selection.
                playerActivity.hideChannelPanel();
                playerActivity.queueOffset = 0;
                Job job = playerActivity.queueJob;
                if (job != null) {
                    job.cancel(null);
                }
                if (playerActivity.getApp().queue.select(mediaItem)) {
                    playerActivity.loadEntry(mediaItem);
                }
                return unit;
        }
    }
}
