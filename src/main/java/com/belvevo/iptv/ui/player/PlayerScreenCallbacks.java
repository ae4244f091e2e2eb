/*
 * Carries player engine events to PlayerActivity by posting a task for each one to the UI thread.
 * runOnUiThread runs the task at once when already on that thread and queues it otherwise, so
 * events posted from another thread keep their order. Every method casts target to PlayerActivity,
 * so only an instance built with the activity as its target works as these callbacks. Several
 * events share a task: opening and buffering post the same PlayerTask, and the error, status and
 * engine name all go to PlayerUiUpdater with different modes.
 */
package com.belvevo.iptv.ui.player;

import android.view.View;

import app.player.control.PlayerTask;
import app.player.control.PlayerUiUpdater;
import app.player.control.VideoSizeApplier;

import kotlin.jvm.internal.Intrinsics;
import model.PlaybackRequest;

import app.player.PlayerCallbacks;

// Shared callback: kind selects the behaviour, target holds the object it acts on.
public class PlayerScreenCallbacks implements PlayerCallbacks {
    /**
     * Fixed at construction. Each method casts target to the type it expects without checking, so an
     * instance only works for the methods matching its kind.
     */
    public final int kind;
    public final Object target;

    public PlayerScreenCallbacks(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Each player callback posts to the UI thread, since the activity's views may only be touched
     * there.
     */
    @Override
    public void onOpening() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 8));
    }

    @Override
    public void onError(String message) {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        // The same PlayerUiUpdater serves onStatus and onEngineChanged; its last argument picks
        // what it does with the message.
        playerActivity.runOnUiThread(new PlayerUiUpdater(playerActivity, message, 2));
    }

    @Override
    public void onStatus(String message) {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(new PlayerUiUpdater(playerActivity, message, 0));
    }

    @Override
    public void onPlaying() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        // Cleared outright, so a loading overlay still queued by setOverlayText never comes up.
        playerActivity.runOnUiThread(() -> PlayerActivity.setOverlayText(playerActivity, null));
    }

    @Override
    public void onEnded() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 10));
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        // Width and height are captured when the task is posted and applied when it runs, so a
        // quick run of size changes is applied in order.
        playerActivity.runOnUiThread(new VideoSizeApplier(playerActivity, width, height));
    }

    @Override
    public void onReconnecting() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 11));
    }

    /** A stall shows the loading message again, as opening does; playing hides it. */
    @Override
    public void onBuffering() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(new PlayerTask(playerActivity, 8));
    }

    /** An open options panel is rebuilt: ExoPlayer applies a chosen track only later. */
    @Override
    public void onTracksChanged() {
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(() -> {
            // Visibility is checked when the task runs, not when it is posted, so a panel closed
            // in between is not rebuilt.
            if (playerActivity.binding.optionsPanel.getVisibility() == View.VISIBLE) {
                playerActivity.buildOptionsRows();
            }
        });
    }

    @Override
    public void onEngineChanged(String engineName) {
        // A Java caller passing null gets a NullPointerException here, before anything is posted.
        Intrinsics.checkNotNullParameter(engineName, "engineName");
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.runOnUiThread(new PlayerUiUpdater(playerActivity, engineName, 1));
    }

    /**
     * Only live requests get a replacement URL (PlayerCallbacks.liveFallbackUrl). Non-live
     * requests and URLs with neither ending return null.
     */
    @Override
    public String resolveFallbackUrl(String currentUrl) {
        Intrinsics.checkNotNullParameter(currentUrl, "currentUrl");
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        // The request is read on the calling thread rather than posted, so the fallback answer
        // comes back synchronously.
        PlaybackRequest playbackRequest = playerActivity.request;
        // A missing request fails through Intrinsics.throwUninitializedPropertyAccessException before any URL check.
        if (playbackRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            throw null;
        }
        if (!playbackRequest.isLive) {
            return null;
        }
        return PlayerCallbacks.liveFallbackUrl(currentUrl);
    }
}
