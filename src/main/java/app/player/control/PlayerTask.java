/*
 * Runnable form of one of twelve player actions, chosen by kind, so an action can be posted to a
 * view and, as PlayerClickListener and PlayerCallback do, removed with removeCallbacks and run at
 * once. Most kinds move focus or show or hide part of PlayerActivity's binding. Kind 6 hides the
 * controls with a slide-out. Kind 10 handles the end of playback: it resets the resume position,
 * then either offers the next queued episode or closes the player. Each binding read throws while
 * the activity's binding is unset.
 */
package app.player.control;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.databinding.PlayerBinding;

import app.media.AnimatorEndAction;

import model.MediaItem;
import model.ContentType;

import app.player.PlayerController;
import app.player.StreamType;

import app.repository.ContentRepository;

import com.belvevo.iptv.ui.player.PlayerActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import support.CoroutineUtil;

public final class PlayerTask implements Runnable {
    public final PlayerActivity activity;
    // Selects which deferred player action this task performs.
    public final int kind;

    public PlayerTask(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                playerActivity.onDelayedUpdate();
                return;
            case 1: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Focus moves to play/pause before showControls is called.
                playerBinding.playPauseButton.requestFocus();
                playerActivity.showControls();
                return;
            }
            case 2: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When the start-over button holds focus, focus moves to the root before the hint
                // is hidden, so it is not left on that button.
                if (playerBinding.startOverButton.hasFocus()) {
                    PlayerBinding playerBinding2 = playerActivity.binding;
                    if (playerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding2.root.requestFocus();
                }
                PlayerBinding playerBinding3 = playerActivity.binding;
                if (playerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding3.resumeHint.setVisibility(View.GONE);
                return;
            }
            case 3: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding.channelList.requestFocus();
                return;
            }
            case 4: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null overlayText clears the text and hides the container; any other value is
                // shown.
                String statusMessage = playerActivity.overlayText;
                playerBinding.messageText.setText(statusMessage == null ? "" : statusMessage);
                PlayerBinding playerBinding2 = playerActivity.binding;
                if (playerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding2.messageContainer.setVisibility(playerActivity.overlayText != null ? View.VISIBLE : View.GONE);
                return;
            }
            case 5: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding.gestureIndicator.setVisibility(View.GONE);
                return;
            }
            case 6: {
                // The controls are marked inactive and the title bar is hidden at once, while the
                // controls bar, info bar, progress row and debug panel go through the callback
                // below.
                playerActivity.setControlsActive(false);
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding.titleBar.setVisibility(View.GONE);
                PlayerBinding playerBinding2 = playerActivity.binding;
                if (playerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View controlsBar = playerBinding2.controlsBar;
                PlayerCallback playerCallback = new PlayerCallback(playerActivity, 3);
                // Cancelling any running animation first keeps an earlier show or hide animation
                // from finishing after this one.
                controlsBar.animate().cancel();
                // A bar that is already hidden needs no animation, so the remaining overlays are
                // hidden right away.
                if (controlsBar.getVisibility() != View.VISIBLE) {
                    playerCallback.invoke();
                } else {
                    // Slide the bar out first and hide the remaining overlays when the animation ends.
                    controlsBar.animate().alpha(0.0f).translationY(24.0f).setDuration(160L)
                            .withEndAction(new AnimatorEndAction(controlsBar, 15, playerCallback)).start();
                }
                return;
            }
            case 7: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding.optionList.requestFocus();
                return;
            }
            case 8:
                PlayerActivity.showMessage(playerActivity, playerActivity.getString(2131820828));
                return;
            case 9: {
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only a still-visible seek overlay is hidden, so a run after it was already
                // hidden does nothing.
                if (playerBinding.seekOverlay.getVisibility() == View.VISIBLE) {
                    playerActivity.hideSeekOverlay();
                }
                return;
            }
            case 10: {
                // Playback has ended here, so the saved resume point for this item is set to 0
                // along with the controller's duration. Nothing is saved while either resumeType
                // or resumeId is null.
                ContentType currentItem = playerActivity.resumeType;
                if (currentItem != null) {
                    String currentItemId = playerActivity.resumeId;
                    if (currentItemId != null) {
                        ContentRepository repository = playerActivity.getRepository();
                        PlayerController playerController = playerActivity.controller;
                        if (playerController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        repository.saveResumePosition(currentItem, currentItemId, 0L, playerController.getDuration(), null);
                    }
                }
                // Offer the next episode of the queue when there is one, otherwise close the player.
                MediaItem nextItem;
                if (playerActivity.streamType == StreamType.EPISODE) {
                    List items = playerActivity.getApp().queue.items;
                    // getOrNull returns null past the end: with five queued items and index 4,
                    // index 5 gives null and the player finishes. Non-episode streams never read
                    // the queue.
                    nextItem = (MediaItem) CollectionsKt.getOrNull(items, playerActivity.getApp().queue.index + 1);
                } else {
                    nextItem = null;
                }
                if (nextItem != null) {
                    PlayerBinding playerBinding = playerActivity.binding;
                    if (playerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding.nextTitle.setText(playerActivity.getString(2131820842, nextItem.name));
                    PlayerBinding playerBinding2 = playerActivity.binding;
                    if (playerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding2.nextCard.setVisibility(View.VISIBLE);
                    PlayerBinding playerBinding3 = playerActivity.binding;
                    if (playerBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding3.nextButton.requestFocus();
                    // Any earlier countdown job is cancelled before a new one starts, so only one
                    // runs. The new job is launched in the activity's lifecycle scope and is
                    // cancelled when that lifecycle is destroyed.
                    Job nextEpisodeJob = playerActivity.hintJob;
                    if (nextEpisodeJob != null) {
                        nextEpisodeJob.cancel(null);
                    }
                    playerActivity.hintJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, new CountdownCoroutine(playerActivity, null), 3);
                } else {
                    playerActivity.finish();
                }
                return;
            }
            default:
                PlayerActivity.showMessage(playerActivity, playerActivity.getString(2131820849));
                return;
        }
    }
}
