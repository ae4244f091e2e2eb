/*
 * Turns media3 player events into calls on the engine's MultiAdapter and its PlayerController, the
 * same calls the VLC path makes. Every handler reads engine.listener and does nothing while it is
 * null. The handlers share engine.prepared and engine.skippedFrames on the engine, plus the
 * seeking flag, which onPositionDiscontinuity sets and onPlaybackStateChanged reads. They also
 * check controller.stopped, which silences events after a stop.
 */
package app.player;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;

import app.iptv.support.MultiAdapter;

/** ExoPlayerEngine's media3 listener: the player's events passed on as EngineEventListener.onEvent does for VLC. */
public final class PlayerListener implements Player.Listener {
    public final ExoPlayerEngine engine;
    /** Set by a seek, so the buffering it brings is not counted as a stall. */
    private boolean seeking;

    public PlayerListener(ExoPlayerEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        MultiAdapter callback = engine.listener;
        if (callback == null) {
            return;
        }
        PlayerController controller = (PlayerController) callback.controller;
        if (state == Player.STATE_READY) {
            // prepared is set before onEngineReady, so buffering after the first READY counts as a
            // stall, while buffering during the opening load never reaches onBuffering.
            engine.prepared = true;
            // Clearing the flag only here means every buffering state between a seek and the next
            // READY is exempt, and the first stall after that counts again.
            seeking = false;
            callback.onEngineReady();
        } else if (state == Player.STATE_BUFFERING && engine.prepared && !controller.stopped) {
            // Buffering after playback was ready is a stall, unless a seek caused it.
            if (!seeking) {
                engine.skippedFrames++;
            }
            controller.callbacks.onBuffering();
        } else if (state == Player.STATE_ENDED && !controller.stopped && controller.request != null) {
            // At the end, a live stream goes down the error path and anything else has ended.
            if (controller.request.isLive) {
                callback.onEngineError("STREAM_ENDED", false);
            } else {
                controller.callbacks.onEnded();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Every discontinuity overwrites the flag, so a non-seek one, such as an automatic
        // transition, clears a pending seek.
        seeking = reason == Player.DISCONTINUITY_REASON_SEEK;
    }

    /** An HTTP status in NO_RETRY_CODES skips the reconnects. */
    @Override
    public void onPlayerError(PlaybackException error) {
        MultiAdapter callback = engine.listener;
        if (callback == null) {
            return;
        }
        Throwable cause = error.getCause();
        // Only an HTTP response error yields a status and anything else gives 0. For example, a
        // 404 from the server skips reconnects exactly when NO_RETRY_CODES contains 404.
        int status = cause instanceof HttpDataSource.InvalidResponseCodeException ? ((HttpDataSource.InvalidResponseCodeException) cause).responseCode : 0;
        callback.onEngineError(error.getErrorCodeName(), ExoPlayerEngine.NO_RETRY_CODES.contains(status));
    }

    /** The size with the pixel aspect ratio applied to the width, as VlcPlayer reports it. */
    @Override
    public void onVideoSizeChanged(VideoSize size) {
        MultiAdapter callback = engine.listener;
        // A zero width or height, which media3 uses for an unknown size, is skipped. Example:
        // 960x1080 with a ratio of 2.0 is reported as 1920x1080, and the int cast drops any
        // fraction.
        if (callback != null && size.width > 0 && size.height > 0 && !((PlayerController) callback.controller).stopped) {
            ((PlayerController) callback.controller).callbacks.onVideoSizeChanged((int) (size.width * size.pixelWidthHeightRatio), size.height);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        MultiAdapter callback = engine.listener;
        if (callback != null && !((PlayerController) callback.controller).stopped) {
            PlayerController controller = (PlayerController) callback.controller;
            // Track choices are applied first, so the screen is told of the change only after
            // applyTrackChoices has run.
            PlayerController.applyTrackChoices(controller);
            controller.callbacks.onTracksChanged();
        }
    }
}
