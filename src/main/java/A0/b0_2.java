package A0;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import app.player.BitrateEstimator;
import app.player.PlayerController;
import app.player.VlcPlayer;
import engine.EngineCallback;
import logging.Sets;
import model.PlaybackRequest;

/**
 * The kind field picks which branch each interface method takes, and target is cast per branch, so
 * a kind must be paired with a target of the type its branch expects.
 */
public final class b0_2 implements D0.q_2, I0.f_2, W2.e, k0.c_2, E0.d_2, MediaPlayer.EventListener, k0.h_2, x0.y_2 {
    public final int kind;
    public final Object target;

    public b0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object o) {
        int kind = this.kind;
        f1.b_2 cue = (f1.b_2) o;
        switch (kind) {
            // Every cue goes into output.c, but output.a sees it only when no start time is set or
            // the cue does not begin before it.
            case 6:
                {
                    f1.i output = (f1.i) this.target;
                    f1.h_2 entry = new f1.h_2(cue.b, f1.a_2.z(cue.a, cue.c));
                    output.c.add(entry);
                    long startTime = output.j;
                    // -9223372036854775807L marks an unset start time
                    if (startTime == -9223372036854775807L || cue.b >= startTime) {
                        output.a(entry);
                    }
                    return;
                }
            default:
                ((X2.D_2) this.target).a(cue);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        return (c1.q_2) o;
    }

    @Override
    public void b(Object o) {
        switch (kind) {
            case 11:
                ((h0.J_2) o).q((h0.B_2) this.target);
                return;
            case 12:
                ((h0.J_2) o).t((h0.e) this.target);
                return;
            case 13:
                ((h0.J_2) o).o((h0.W_2) this.target);
                return;
            case 14:
                ((h0.J_2) o).d((j0.c_2) this.target);
                return;
            case 15:
                ((h0.J_2) o).q(((o0.x_2) this.target).l.U);
                return;
            case 16:
                ((h0.J_2) o).w((h0.D_2) this.target);
                return;
            case 17:
                ((h0.J_2) o).v((List) this.target);
                return;
            case 19:
                ((p0.i) o).n = (h0.G_2) this.target;
                return;
            case 20:
                {
                    p0.i listener = (p0.i) o;
                    // Counters add up across calls: a p0.i with x = 3 fed counters with g = 2 ends
                    // with x = 5.
                    int x = listener.x;
                    o0.f_2 counters = (o0.f_2) this.target;
                    listener.x = x + counters.g;
                    listener.y += counters.e;
                    return;
                }
            case 21:
                {
                    p0.i listener = (p0.i) o;
                    listener.v = ((B_2) this.target).a;
                    return;
                }
            default:
                {
                    return;
                }
        }
    }

    @Override
    public long c(long timeUs) {
        I0.u_2 metadata = (I0.u_2) this.target;
        // Scales microseconds by metadata.e per second, then passes bounds 0 and j - 1. For
        // example, 2,000,000 us with e = 44,100 gives 88,200.
        return k0.u_2.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public int d(Object o) {
        x0.l_2 candidate = (x0.l_2) o;
        h0.o_2 format = (h0.o_2) this.target;
        String mimeType = format.m;
        String candidateMimeType = candidate.b;
        // A candidate matches on format.m or on the alternate type from x0.z_2.b. It still scores
        // 0 unless candidate.c accepts the format.
        boolean mimeMatches = candidateMimeType.equals(mimeType) || candidateMimeType.equals(x0.z_2.b(format));
        return mimeMatches && candidate.c(format, false) ? 1 : 0;
    }

    @Override
    public void e(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        BitrateEstimator estimator = (BitrateEstimator) this.target;
        // A non-positive elapsedMs or byte count leaves the previous bitrate in place.
        if (elapsedMs > 0) {
            long totalBytes = 0L;
            if (bytesTransferred > 0L) {
                // The lock on samples keeps pruning, summing and reading the oldest entry as one
                // step against other threads.
                synchronized (estimator.samples) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    A3.g_2 samples = estimator.samples;
                    Long sampleTime = elapsedRealtime;
                    Long sampleBytes = bytesTransferred;
                    samples.addLast(new z3.d_2(sampleTime, sampleBytes));
                    // keep only the samples of the last second
                    long windowStart = elapsedRealtime - 1000L;
                    // The sample just added is stamped at windowStart + 1000, so pruning always
                    // stops before it, and the deque cannot be empty below.
                    while (!estimator.samples.isEmpty()) {
                        A3.g_2 queue = estimator.samples;
                        if (queue.isEmpty()) {
                            throw new NoSuchElementException("ArrayDeque is empty.");
                        }
                        if (((Number) ((z3.d_2) queue.m[queue.l]).l).longValue() >= windowStart) {
                            break;
                        }
                        estimator.samples.removeFirst();
                    }
                    Iterator iterator = estimator.samples.iterator();
                    while (iterator.hasNext()) {
                        totalBytes += ((Number) ((z3.d_2) iterator.next()).m).longValue();
                    }
                    A3.g_2 queue = estimator.samples;
                    if (queue.isEmpty()) {
                        throw new NoSuchElementException("ArrayDeque is empty.");
                    }
                    // Bits in the window divided by the divisor b_2.h builds from the oldest
                    // sample's age and elapsedMs. For example, 250,000 bytes give 2,000,000 bits,
                    // and a divisor of 1000 gives 2000.
                    estimator.bitrate = (int) (totalBytes * 8L / android.support.v4.media.session.b_2.h(elapsedRealtime
                            - ((Number) ((z3.d_2) queue.m[queue.l]).l).longValue(), elapsedMs));
                    return;
                }
            }
        }
    }

    @Override
    public X2.Y_2 f(int rendererIndex, h0.S_2 group, int[] support) {
        X2.D_2 builder = X2.G_2.m();
        // The support array is indexed per track, so it needs at least group.a entries.
        for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
            int trackSupport = support[trackIndex];
            D0.l_2 parameters = (D0.l_2) this.target;
            builder.a(new D0.i(rendererIndex, group, trackIndex, parameters, trackSupport));
        }
        return builder.g();
    }

    public boolean g(C0.e inputContent, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Bit 1 of flags is the request for read permission on the content URI, which is only
        // honoured from API 25.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((R.g_2) inputContent.m).e();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, the content is reported as not handled.
                return handled;
            }
            Parcelable parcelable = (Parcelable) ((R.g_2) inputContent.m).k();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The caller's Bundle is copied rather than written to.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        R.g_2 contentInfo = (R.g_2) inputContent.m;
        ClipData data = new ClipData(contentInfo.h(), new ClipData.Item(contentInfo.l()));
        M.c_2 builder;
        if (sdkInt >= 31) {
            builder = new C0.e(data, 2);
        } else {
            M.d_2 legacyBuilder = new M.d_2();
            builder = legacyBuilder;
            legacyBuilder.m = data;
            legacyBuilder.n = 2;
        }
        builder.h(contentInfo.f());
        builder.g(opts);
        M.f_2 payload = builder.c();
        // The content counts as handled only when M.S_2.l returns null.
        if (M.S_2.l((n.v_2) this.target, payload) == null) {
            handled = true;
        }
        return handled;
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
                            player.updateVideoSize();
                        }
                    } else if (!player.errorReported) {
                        player.errorReported = true;
                        Sets.logError("VlcEngine", "VLC encountered an error", null);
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
                                    PlayerController.onPlaybackError(controller, false);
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
                player.started = true;
                long pendingSeekTime = player.pendingSeekTime;
                if (pendingSeekTime > 0L) {
                    player.pendingSeekTime = 0L;
                    try {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.setTime(pendingSeekTime);
                        }
                    } catch (Throwable t) {
                        z3.g_2.a(t);
                    }
                }
                try {
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.setScale(0.0F);
                        mediaPlayer.setAspectRatio(null);
                    }
                } catch (Throwable t) {
                    z3.g_2.a(t);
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
                                    mediaPlayer.setAudioTrack(audioTrack.id);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        z3.g_2.a(t);
                    }
                }
                EngineCallback callback = player.listener;
                if (callback != null) {
                    callback.onEngineReady();
                }
                player.updateVideoSize();
            }
        } else if (vlcEvent.getBuffering() < 100.0F) {
            // A rebuffer is counted only after playback has started, so the initial load is not
            // counted.
            if (player.started) {
                player.rebufferCount++;
            }
            EngineCallback callback = player.listener;
            if (callback != null) {
                PlayerController controller = (PlayerController) callback.controller;
                if (!controller.stopped) {
                    controller.callbacks.onBuffering();
                }
            }
        } else if (player.started) {
            EngineCallback callback = player.listener;
            if (callback != null) {
                callback.onEngineReady();
            }
            player.updateVideoSize();
        }
    }

    public b0_2(p0.a_2 eventTime, w_2 loadEventInfo, B_2 target, IOException error, boolean wasCanceled) {
        // The kind is fixed at 21, so b copies B_2.a into the listener's v field.
        kind = 21;
        this.target = target;
    }

    public b0_2(p0.a_2 eventTime, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public b0_2(p0.a_2 eventTime, Object target, long value) {
        this.kind = 22;
        this.target = target;
    }
}
