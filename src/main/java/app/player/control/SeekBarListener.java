/*
 * Connects the seek bar to the player in three stages. While the user drags, the position label
 * follows the thumb without seeking. At touch start the controls' pending hide task is removed and
 * seekInProgress is set. On release a single seek is issued, the flag is cleared and the controls
 * are shown again.
 */
package app.player.control;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import android.widget.SeekBar;

import com.belvevo.iptv.ui.player.PlayerActivity;
import databinding.ActivityPlayerBinding;
import app.player.PlayerController;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerActivity activity;

    public SeekBarListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "bar");
        // Progress changes made by code rather than by the user leave the label alone.
        if (!fromUser) {
            return;
        }
        PlayerController playerController = this.activity.controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        long duration = playerController.getDuration();
        // A zero or negative duration gives no position to show.
        if (duration <= 0) {
            return;
        }
        ActivityPlayerBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Progress is in thousandths of the duration.
        String formatted = PlayerActivity.formatDuration(duration * progress / 1000);
        binding.positionText.setText(formatted);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "bar");
        PlayerActivity playerActivity = this.activity;
        playerActivity.seekInProgress = true;
        ActivityPlayerBinding binding = playerActivity.binding;
        if (binding != null) {
            // Removing the pending hide task keeps the controls up for the whole drag.
            binding.controlsOverlay.removeCallbacks(playerActivity.hideControlsTask);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "bar");
        PlayerActivity playerActivity = this.activity;
        playerActivity.seekInProgress = false;
        PlayerController playerController = playerActivity.controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        long duration = playerController.getDuration();
        if (duration > 0) {
            // With a known duration, the stored seek position is cleared and any running seek job
            // is cancelled before this seek is issued.
            playerActivity.seekPositionMs = 0L;
            Job seekJob = playerActivity.seekJob;
            if (seekJob != null) {
                seekJob.cancel(null);
            }
            PlayerController playerController2 = playerActivity.controller;
            if (playerController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // A duration of 600000 and progress of 250 give 600000*250/1000 = 150000. Multiplying
            // first, in long, keeps the precision.
            playerController2.seekTo((((long) seekBar.getProgress()) * duration) / ((long) 1000));
        }
        // The controls are shown on release even when no seek happened.
        playerActivity.showControls();
    }
}
