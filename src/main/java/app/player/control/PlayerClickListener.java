/*
 * Turns a click into a PlayerActivity action chosen by kind, ignoring which view was clicked.
 * Several kinds run the same action: 0 and 20 skip one channel forward, 19 and 21 skip one back,
 * 13 and 16 play the next queue entry, and 2/3, 4/5, 6/7 and 9/10 are matching pairs. The default
 * kind restarts the current item from the beginning.
 */
package app.player.control;

import android.view.View;

import app.databinding.PlayerBinding;

import app.player.PlayerController;

import com.belvevo.iptv.ui.player.PlayerActivity;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import playerui.TimeDisplayMode;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerClickListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                playerActivity.skipChannel(1);
                return;
            case 1:
                // Controls are shown again after pausing or resuming.
                playerActivity.togglePause();
                playerActivity.showControls();
                return;
            case 2:
                playerActivity.toggleChannelPanel();
                return;
            case 3:
                playerActivity.toggleChannelPanel();
                return;
            case 4:
                playerActivity.toggleOptionsPanel();
                return;
            case 5:
                playerActivity.toggleOptionsPanel();
                return;
            case 6:
                playerActivity.cycleAspectMode();
                return;
            case 7:
                playerActivity.cycleAspectMode();
                return;
            case 8:
                playerActivity.startPlayer();
                return;
            case 9:
                playerActivity.toggleFavourite();
                return;
            case 10:
                playerActivity.toggleFavourite();
                return;
            case 11:
                // Seek offsets are in milliseconds: 10000 is ten seconds back here and ten seconds
                // forward in case 12.
                playerActivity.seekBy(-10000L);
                return;
            case 12:
                playerActivity.seekBy(10000L);
                return;
            case 13:
                playerActivity.playQueueOffset(1);
                return;
            case 14:
                // Opens the options panel on its subtitle group.
                playerActivity.showOptions(OptionGroup.SUBTITLE);
                return;
            case 15: {
                // Step to the next time display mode, wrapping around after the last one.
                EnumEntries entries = TimeDisplayMode.ENTRIES;
                // For example, with three modes and current ordinal 2, (2 + 1) % 3 = 0 picks the
                // first mode again; updateProgress is then called so the new mode takes effect.
                playerActivity.timeDisplayMode = (TimeDisplayMode) entries.get((playerActivity.timeDisplayMode.ordinal() + 1) % entries.size());
                playerActivity.updateProgress();
                playerActivity.showControls();
                return;
            }
            case 16:
                playerActivity.playQueueOffset(1);
                return;
            case 17:
                playerActivity.finish();
                return;
            case 18:
                // Case 18 hides the countdown before finishing, while case 17 finishes directly.
                playerActivity.hideCountdown();
                playerActivity.finish();
                return;
            case 19:
                playerActivity.skipChannel(-1);
                return;
            case 20:
                playerActivity.skipChannel(1);
                return;
            case 21:
                playerActivity.skipChannel(-1);
                return;
            default: {
                // Start over: cancel the pending hide-hint task and run it at once, cancel the
                // hint's job, then seek to 0 (or load again from 0 while nothing can seek yet).
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View resumeHint = playerBinding.resumeHint;
                PlayerTask hideHintTask = playerActivity.hideHintTask;
                resumeHint.removeCallbacks(hideHintTask);
                // Removing the callback before running the task makes the hide happen now and only
                // once.
                hideHintTask.run();
                Job resumeHintJob = playerActivity.resumeHintJob;
                if (resumeHintJob != null) {
                    resumeHintJob.cancel(null);
                }
                PlayerController playerController = playerActivity.controller;
                if (playerController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                if (playerController.isSeekable()) {
                    playerController.seekTo(0L);
                } else {
                    // changeMedia reloads the current request from position 0.
                    playerController.changeMedia(playerActivity.request, 0L);
                }
                playerActivity.showControls();
                return;
            }
        }
    }
}
