/*
 * Feeds two engines' events into the player. media3 bandwidth samples update a BitrateEstimator's
 * one-second rolling bitrate. libVLC MediaPlayer events drive a VlcPlayer and its EngineCallback:
 * Playing marks it prepared, applies any pending start seek and a first audio track, and reports
 * ready. Buffering below 100 percent reports buffering and counts rebuffers, and end of stream,
 * errors, video output and track changes each take their own branch. Callbacks reach the
 * PlayerController through the player's listener, and most branches check its stopped flag first.
 */
package app.player;

import android.os.SystemClock;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;
import kotlin.ranges.RangesKt;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import engine.EngineCallback;
import logging.Logs;
import model.PlaybackRequest;

/**
 * The kind field picks which branch each interface method takes, and target is cast per branch, so
 * a kind must be paired with a target of the type its branch expects.
 */
public class EngineEventListener implements BandwidthMeter.EventListener, MediaPlayer.EventListener {
    public final int kind;
    /**
     * This is a BitrateEstimator for bandwidth samples and a VlcPlayer for VLC events. Any other
     * pairing makes the cast in that method throw ClassCastException.
     */
    public final Object target;

    public EngineEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** media3's bandwidth sample, handed to recordSample(). */
    @Override
    public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        recordSample(elapsedMs, bytesTransferred, bitrateEstimate);
    }

    /**
     * Bytes are summed over the whole one-second window, and bits per millisecond equal kbps. For
     * example, at now = 10,000 the window may hold samples from 9,100, 9,600 and 10,000 totalling
     * 500,000 bytes, with elapsedMs 500. Then 4,000,000 bits are divided by the larger of 900 and
     * 500, giving 4444.
     */
    public void recordSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        BitrateEstimator estimator = (BitrateEstimator) this.target;
        // A non-positive elapsedMs or byte count leaves the previous bitrate in place.
        if (elapsedMs > 0) {
            long totalBytes = 0L;
            if (bytesTransferred > 0L) {
                // The lock on samples keeps pruning, summing and reading the oldest entry as one
                // step against other threads.
                synchronized (estimator.samples) {
                    // SystemClock's elapsed real time keeps running through sleep and ignores
                    // wall-clock changes, so sample ages stay consistent.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ArrayDeque samples = estimator.samples;
                    Long sampleTime = elapsedRealtime;
                    Long sampleBytes = bytesTransferred;
                    samples.addLast(new Pair(sampleTime, sampleBytes));
                    // keep only the samples of the last second
                    long windowStart = elapsedRealtime - 1000L;
                    // The sample just added is stamped at windowStart + 1000, so pruning always
                    // stops before it, and the deque cannot be empty below.
                    while (!estimator.samples.isEmpty()) {
                        ArrayDeque queue = estimator.samples;
                        if (queue.isEmpty()) {
                            throw new NoSuchElementException("ArrayDeque is empty.");
                        }
                        // A sample stamped exactly at windowStart stays; only strictly older ones
                        // are removed.
                        if (((Number) ((Pair) queue.first()).getFirst()).longValue() >= windowStart) {
                            break;
                        }
                        estimator.samples.removeFirst();
                    }
                    Iterator iterator = estimator.samples.iterator();
                    while (iterator.hasNext()) {
                        totalBytes += ((Number) ((Pair) iterator.next()).getSecond()).longValue();
                    }
                    ArrayDeque queue = estimator.samples;
                    if (queue.isEmpty()) {
                        throw new NoSuchElementException("ArrayDeque is empty.");
                    }
                    // Bits in the window divided by the divisor coerceAtLeast builds from the oldest
                    // sample's age and elapsedMs. For example, 250,000 bytes give 2,000,000 bits,
                    // and a divisor of 1000 gives 2000.
                    estimator.bitrate = (int) (totalBytes * 8L / RangesKt.coerceAtLeast(elapsedRealtime
                            - ((Number) ((Pair) queue.first()).getFirst()).longValue(), elapsedMs));
                    return;
                }
            }
        }
    }

    @Override
    public void onEvent(AbstractVLCEvent event) {
        MediaPlayer.Event vlcEvent = (MediaPlayer.Event) event;
        int type = vlcEvent.type;
        VlcPlayer player = (VlcPlayer) this.target;
        // Event types are libVLC MediaPlayer.Event constants: 259 Buffering, 260 Playing, 265
        // EndReached, 266 EncounteredError, 274 Vout, 276/277 ESAdded/ESDeleted.
        if (type != 259) {
            int index = 0;
            MediaPlayer.TrackDescription audioTrack = null;
            if (type != 260) {
                if (type != 265) {
                    if (type != 266) {
                        if (type != 274) {
                            // A track list change re-applies the controller's track choices,
                            // unless the controller has stopped.
                            if (type == 276 || type == 277) {
                                EngineCallback callback = player.listener;
                                if (callback != null) {
                                    PlayerController controller = (PlayerController) callback.controller;
                                    if (!controller.stopped) {
                                        PlayerController.applyTrackChoices(controller);
                                        controller.callbacks.onTracksChanged();
                                    }
                                }
                            }
                        } else {
                            // Vout, a video output change, re-runs updateVideoSize so the display
                            // follows the new output.
                            player.updateVideoSize();
                        }
                    } else if (!player.stopped) {
                        player.stopped = true;
                        Logs.logError("VlcEngine", "VLC encountered an error", null);
                        EngineCallback callback = player.listener;
                        if (callback != null) {
                            callback.onEngineError("VLC_ERROR", true);
                        }
                    }
                } else {
                    EngineCallback callback = player.listener;
                    if (callback != null) {
                        PlayerController controller = (PlayerController) callback.controller;
                        if (!controller.stopped) {
                            PlaybackRequest request = controller.request;
                            if (request != null) {
                                // At end of stream, a live request goes down the error path, while
                                // other requests are reported as ended.
                                if (request.isLive) {
                                    callback.onEngineError("STREAM_ENDED", false);
                                } else {
                                    controller.callbacks.onEnded();
                                }
                            }
                        }
                    }
                }
            } else {
                // The seek is cleared before setTime runs, so it is attempted at most once even if
                // setTime throws.
                player.prepared = true;
                long pendingSeekTime = player.startTime;
                if (pendingSeekTime > 0L) {
                    player.startTime = 0L;
                    try {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setTime(pendingSeekTime);
                        }
                    } catch (Throwable t) {
                        // The Throwable is wrapped and discarded, so a failed seek does not stop
                        // the scaling and track steps below.
                        ResultKt.createFailure(t);
                    }
                }
                try {
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null) {
                        // A scale of 0 and a null aspect ratio put VLC back on automatic fitting
                        // each time a Playing event arrives.
                        mediaPlayer.setScale(0.0F);
                        mediaPlayer.setAspectRatio(null);
                    }
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        // no audio track selected yet: pick the first real one
                        if (mediaPlayer.getAudioTrack() < 0) {
                            MediaPlayer.TrackDescription[] audioTracks = mediaPlayer.getAudioTracks();
                            if (audioTracks != null) {
                                int length = audioTracks.length;
                                for (; index < length; index++) {
                                    MediaPlayer.TrackDescription description = audioTracks[index];
                                    if (description.id >= 0) {
                                        audioTrack = description;
                                        break;
                                    }
                                }
                                if (audioTrack != null) {
                                    // A track is set only when one with a non-negative id exists.
                                    // If every id is negative, the audio selection is left alone.
                                    mediaPlayer.setAudioTrack(audioTrack.id);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        ResultKt.createFailure(t);
                    }
                }
                EngineCallback callback = player.listener;
                if (callback != null) {
                    // Ready is reported after the default audio track is set, so the
                    // applyTrackChoices in the callback can replace it with the remembered choice.
                    callback.onEngineReady();
                }
                player.updateVideoSize();
            }
        } else if (vlcEvent.getBuffering() < 100.0F) {
            // A rebuffer is counted only after playback has started, so the initial load is not
            // counted.
            if (player.prepared) {
                // Example: two drops below 100 percent after Playing raise rotation by 2, while
                // drops before Playing leave it unchanged.
                player.rotation++;
            }
            EngineCallback callback = player.listener;
            if (callback != null) {
                PlayerController controller = (PlayerController) callback.controller;
                if (!controller.stopped) {
                    controller.callbacks.onBuffering();
                }
            }
        } else if (player.prepared) {
            EngineCallback callback = player.listener;
            if (callback != null) {
                callback.onEngineReady();
            }
            player.updateVideoSize();
        }
    }
}
