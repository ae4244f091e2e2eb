/*
 * Drives one playback session on the main thread. load and changeMedia set the request and URL,
 * reset the recovery flags and remembered tracks, then open an engine. openEngine swaps engines
 * and schedules the actual load after a delay. Errors reported to onPlaybackError step through
 * recovery using the shared reconnectAttempts, fellBack and recoveryTried state. release sets
 * stopped and cancels pending work, which every posted task checks. Track picks made through
 * selectTrack are stored in trackChoices and can be reapplied to a new engine by
 * applyTrackChoices.
 */
package app.player;

import app.iptv.support.MultiAdapter;
import model.PlaybackRequest;
import logging.Logs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * App-level player controller: wires an engine to the SurfaceView,
 * implements the automatic recovery ladder for failing streams
 * (reconnect with backoff -> switch engine -> re-resolve URL), and
 * remembers the user's audio/subtitle choices, reapplying them with
 * language-first matching.
 */
public final class PlayerController {
    public final PlayerCallbacks callbacks;
    public SurfaceView surface;
    public final Context context;
    public PlaybackRequest request;
    /**
     * Reconnects tried on the current rung; it is reset to 0 by load, changeMedia, the engine
     * switch and a URL refresh.
     */
    public int reconnectAttempts;
    public final MultiAdapter eventListener;
    /**
     * Set by release and cleared only by load; changeMedia and delayed tasks do nothing while it
     * is true.
     */
    public boolean stopped;
    /**
     * Read when building the terminal error text, with duplicates dropped and first-use order
     * kept.
     */
    public final ArrayList engineHistory;
    public boolean fellBack;
    public final Handler handler;
    /**
     * Start offset passed to each engine load; it is forced to 0 for live requests.
     */
    public long startPosition;
    public String mediaUrl;
    public final EngineType preferredEngine;
    public boolean recoveryTried;
    /**
     * Keyed by TrackType with TrackChoice values; it is cleared whenever new media is loaded.
     */
    public final LinkedHashMap trackChoices;
    public String lastErrorCode;
    public PlaybackEngine engine;

    public PlayerController(Context context, PlayerCallbacks callbacks, EngineType preferredEngine) {
        this.context = context;
        this.callbacks = callbacks;
        this.preferredEngine = preferredEngine;
        // Bound to the main looper, so reconnects, engine switches and delayed loads all run on
        // the main thread in post order.
        this.handler = new Handler(Looper.getMainLooper());
        this.engineHistory = new ArrayList();
        this.trackChoices = new LinkedHashMap();
        // A single listener instance, attached to each engine in openEngine and detached in
        // release.
        this.eventListener = new MultiAdapter(this);
    }

    public static final void onPlaybackError(PlayerController playerController, boolean shouldAdvance) {
        if (playerController.stopped) {
            return;
        }
        // shouldAdvance true skips reconnecting and goes straight to the engine switch, or past it
        // if that was already used.
        if (!shouldAdvance) {
            /* -- Ladder rung 1: bounded reconnect with backoff -- */
            if (playerController.reconnectAttempts < 4) {
                playerController.reconnectAttempts++;
                // The delay doubles per attempt: attempts 1, 2, 3 and 4 wait 1000, 2000, 4000 and
                // 8000 ms. The cap is reached only at the fourth. A fifth error with the count at
                // 4 falls through to the engine switch.
                long backoffMs = Math.min(8000L, 1000L << (playerController.reconnectAttempts - 1));
                playerController.callbacks.onReconnecting();
                // Reconnects with a fresh engine of the preferred type, skipped if the controller
                // has stopped by then.
                playerController.handler.postDelayed(() -> {
                    if (!playerController.stopped) {
                        playerController.openEngine(playerController.createEngine());
                    }
                }, backoffMs);
                return;
            }
        }

        if (!playerController.fellBack) {
            /* -- Ladder rung 2: switch engines -- */
            playerController.fellBack = true;
            // The fallback engine gets its own four reconnect attempts.
            playerController.reconnectAttempts = 0;
            // The fallback is picked by preferredEngine, and any other type throws. AUTO plays on
            // ExoPlayer, so it falls back to VLC. preferredEngine stays unchanged, so later
            // reconnects go through createEngine and return to the preferred type.
            EngineType preferred = playerController.preferredEngine;
            Context context = playerController.context;
            PlaybackEngine fallback;
            if (preferred == EngineType.EXOPLAYER) {
                fallback = new VlcPlayer(context);
            } else if (preferred == EngineType.VLC) {
                fallback = new ExoPlayerEngine(context);
            } else {
                if (preferred != EngineType.AUTO) {
                    throw new NoWhenBranchMatchedException();
                }
                fallback = new VlcPlayer(context);
            }

            playerController.callbacks.onEngineChanged(fallback.getName());
            // Task kind 0 opens the fallback unless the controller has stopped by the time it
            // runs.
            playerController.handler.post(new EngineSwitchTask(playerController, fallback, 0));
            return;
        }
        // Runs at most once per loaded media, because recoveryTried is reset only by load and
        // changeMedia.
        if (!playerController.recoveryTried) {
            /* -- Ladder rung 3: re-resolve the URL -- */
            playerController.recoveryTried = true;
            String currentUrl = playerController.mediaUrl;
            String refreshUrl;
            if (currentUrl != null) {
                refreshUrl = playerController.callbacks.resolveFallbackUrl(currentUrl);
            } else {
                refreshUrl = null;
            }

            // A null result, or a null current URL, skips to the terminal error.
            if (refreshUrl != null) {
                playerController.mediaUrl = refreshUrl;
                // Clearing fellBack and the count lets the refreshed URL go through reconnects and
                // the engine switch again.
                playerController.fellBack = false;
                playerController.reconnectAttempts = 0;
                PlaybackEngine engine = playerController.createEngine();
                playerController.callbacks.onEngineChanged(engine.getName());
                playerController.handler.post(new EngineSwitchTask(playerController, engine, 1));
                return;
            }
        }
        /* -- Exhausted: terminal one-string error -- */
        Logs.log("PlayerController", "All recovery options exhausted", null);
        String host;
        try {
            String currentUrl2 = playerController.mediaUrl;
            // An empty or unparsable URL gives a null host, and the server line is then omitted.
            host = new URI(currentUrl2 != null ? currentUrl2 : "").getHost();
        } catch (Throwable th) {
            host = null;
        }
        StringBuilder errBuilder = new StringBuilder("engine: ");
        // Distinct engine names in first-use order.
        StringBuilder engineNames = new StringBuilder();
        int count = 0;
        for (Object name : new LinkedHashSet(playerController.engineHistory)) {
            if (count++ > 0) {
                engineNames.append(", ");
            }
            engineNames.append(name);
        }
        String engines = engineNames.toString();
        // A blank list prints "-", so the engine line is never empty.
        if (engines.trim().isEmpty()) {
            engines = "-";
        }
        errBuilder.append(engines);
        String errorCode = playerController.lastErrorCode;
        if (errorCode != null) {
            errBuilder.append("\ncode: ");
            errBuilder.append(errorCode);
        }
        if (host != null) {
            errBuilder.append("\nserver: ");
            errBuilder.append(host);
        }
        // The resulting text looks like "engine: A, B", then "code: X" and "server: h" when known,
        // then "attempts: 4", joined by newlines. The count is the current rung's, not a total.
        errBuilder.append("\nattempts: ").append(playerController.reconnectAttempts);
        String string = errBuilder.toString();
        playerController.callbacks.onError(string);
    }

    /**
     * Reapplies each remembered choice to the current engine; it does nothing without one. A
     * disabled choice deselects the type. Otherwise the first track whose language matches
     * ignoring case wins, and failing that the remembered position. For example, with choice
     * (language "EN", index 2) and tracks [de, en], the "en" track is chosen; with tracks [de,
     * fr], index 2 is out of range and that type is left alone.
     */
    public static final void applyTrackChoices(PlayerController playerController) {
        PlaybackEngine playbackEngine = playerController.engine;
        if (playbackEngine == null) {
            return;
        }
        for (Object item : playerController.trackChoices.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            TrackType typeKey = (TrackType) entry.getKey();
            TrackChoice trackChoiceValue = (TrackChoice) entry.getValue();
            if (trackChoiceValue.disabled) {
                playbackEngine.selectTrack(typeKey, null);
                continue;
            }
            List tracks = playbackEngine.getTracks(typeKey);
            if (tracks.isEmpty()) {
                continue;
            }
            // Match by language (case-insensitive) first, then by remembered position.
            TrackOption rememberedTrack = null;
            if (trackChoiceValue.language != null) {
                Iterator iterator = tracks.iterator();
                while (iterator.hasNext()) {
                    TrackOption candidate = (TrackOption) iterator.next();
                    if (candidate.language != null && candidate.language.equalsIgnoreCase(trackChoiceValue.language)) {
                        rememberedTrack = candidate;
                        break;
                    }
                }
            }
            if (rememberedTrack == null) {
                int index = trackChoiceValue.index;
                rememberedTrack = index >= 0 && index < tracks.size() ? (TrackOption) tracks.get(index) : null;
                if (rememberedTrack == null) {
                    continue;
                }
            }
            // Skips the engine call when the matched track is already active.
            if (!rememberedTrack.selected) {
                playbackEngine.selectTrack(typeKey, rememberedTrack.trackId);
            }
        }
    }

    public final void setSurface(SurfaceView view) {
        // Kept so engines opened later get the same view in openEngine.
        this.surface = view;
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine != null) {
            playbackEngine.setSurfaceView(view);
        }
    }

    public final long getDuration() {
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine != null) {
            // The engine's duration (this read the position, which blocked forward seeks).
            return playbackEngine.getDuration();
        }
        return 0L;
    }

    public final boolean isSeekable() {
        PlaybackRequest playbackRequest = this.request;
        // Live requests and a zero or unknown duration both make seeking unavailable.
        return playbackRequest != null && !playbackRequest.isLive && getDuration() > 0L;
    }

    public final PlaybackEngine createEngine() {
        Context context = this.context;
        // Only a VLC preference yields VlcPlayer; AUTO and EXOPLAYER both yield ExoPlayerEngine.
        return this.preferredEngine == EngineType.VLC ? new VlcPlayer(context) : new ExoPlayerEngine(context);
    }

    /**
     * Passes the surface's pixel size to the VLC video output and resets
     * scale and aspect ratio. Does nothing for non-VLC engines or while the
     * surface has no real size.
     */
    public final void setWindowSize(int width, int height) {
        VlcPlayer vlcPlayer;
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine instanceof VlcPlayer) {
            vlcPlayer = (VlcPlayer)playbackEngine;
        } else {
            vlcPlayer = null;
        }
        if (vlcPlayer != null && width > 0 && height > 0) {
            try {
                MediaPlayer mediaPlayer = vlcPlayer.mediaPlayer;
                if (mediaPlayer != null) {
                    IVLCVout iVLCVout = mediaPlayer.getVLCVout();
                    if (iVLCVout != null) {
                        iVLCVout.setWindowSize(width, height);
                    }
                }
            } catch (Throwable th2) {
                // Failures are ignored.
            }
            // Kept in a separate try so the scale and aspect reset still runs when the window-size
            // call fails.
            try {
                MediaPlayer mediaPlayer2 = vlcPlayer.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setScale(0.0f);
                    mediaPlayer2.setAspectRatio(null);
                }
            } catch (Throwable th) {
                // Failures are ignored.
            }
        }
    }

    /**
     * Needs both request and mediaUrl set, otherwise it returns without touching the current
     * engine. The old engine is released before the new one is attached, so only one engine is
     * live at a time.
     */
    public final void openEngine(PlaybackEngine newEngine) {
        PlaybackRequest requestVar = this.request;
        if (requestVar == null) {
            return;
        }
        String url = this.mediaUrl;
        if (url == null) {
            return;
        }
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine != null) {
            playbackEngine.release();
        }
        newEngine.setListener(this.eventListener);
        SurfaceView surfaceVar = this.surface;
        if (surfaceVar != null) {
            newEngine.setSurfaceView(surfaceVar);
        }
        this.engine = newEngine;
        this.callbacks.onOpening();
        // The URL and request are captured now, but startPosition is read when the task runs.
        // release and changeMedia cancel the load if they run within the 900 ms.
        this.handler.postDelayed(() -> newEngine.load(this.startPosition, url, requestVar.referer, requestVar.isLive), 900L);
    }

    public final void release() {
        this.stopped = true;
        // Cancels pending reconnects, engine switches and delayed loads before the engine is
        // dropped.
        this.handler.removeCallbacksAndMessages(null);
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine != null) {
            playbackEngine.setListener(null);
        }
        PlaybackEngine currentEngine = this.engine;
        if (currentEngine != null) {
            currentEngine.release();
        }
        this.engine = null;
    }

    public final void seekTo(long position) {
        if (!isSeekable()) {
            return;
        }
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine != null) {
            long duration = getDuration();
            // Clamped to 0..duration: with duration 60000, -5 seeks to 0 and 90000 seeks to 60000.
            playbackEngine.seekTo(position < 0L ? 0L : Math.min(position, duration));
        }
    }

    /**
     * Records the choice before applying it. The index is the id's position in the current list,
     * or 0 if it is absent. The language comes from the matching option. A null id means disabled.
     * For example, for tracks [a, b, c] and id "b", the choice is index 1 with b's language. For a
     * null id, it is index 0, no language, disabled.
     */
    public final void selectTrack(TrackType trackType, String selectedTrackId) {
        PlaybackEngine playbackEngine = this.engine;
        if (playbackEngine == null) {
            return;
        }
        List tracks = playbackEngine.getTracks(trackType);
        TrackOption trackOption = null;
        for (Object item : tracks) {
            TrackOption candidate = (TrackOption) item;
            if (Objects.equals(candidate.trackId, selectedTrackId)) {
                trackOption = candidate;
                break;
            }
        }
        int i = -1;
        int position = 0;
        for (Object item : tracks) {
            if (Objects.equals(((TrackOption) item).trackId, selectedTrackId)) {
                i = position;
                break;
            }
            position++;
        }
        TrackChoice choice = new TrackChoice(i < 0 ? 0 : i, trackOption != null ? trackOption.language : null, selectedTrackId == null);
        trackChoices.put(trackType, choice);
        playbackEngine.selectTrack(trackType, selectedTrackId);
    }

    /**
     * A full reset: recovery flags, stopped and remembered tracks are all cleared before the
     * preferred engine is opened.
     */
    public final void load(PlaybackRequest request, long startPositionMs) {
        this.request = request;
        this.mediaUrl = request.url;
        this.reconnectAttempts = 0;
        this.fellBack = false;
        this.recoveryTried = false;
        this.stopped = false;
        this.trackChoices.clear();
        this.startPosition = request.isLive ? 0 : startPositionMs;
        openEngine(createEngine());
    }

    public final void changeMedia(PlaybackRequest newRequest, long resumeFromMs) {
        // Unlike load, it leaves a released controller released.
        if (this.stopped) {
            return;
        }
        this.request = newRequest;
        this.mediaUrl = newRequest.url;
        this.reconnectAttempts = 0;
        this.recoveryTried = false;
        this.fellBack = false;
        this.trackChoices.clear();
        this.startPosition = newRequest.isLive ? 0 : resumeFromMs;
        // Drops work still pending for the previous media, such as a delayed load or reconnect.
        this.handler.removeCallbacksAndMessages(null);
        PlaybackEngine playbackEngine2 = this.engine;
        if (playbackEngine2 != null) {
            // AUTO expects ExoPlayerEngine, matching createEngine. The class must match exactly,
            // so a fallback engine of the other type is replaced.
            Class expectedClass = this.preferredEngine == EngineType.VLC ? VlcPlayer.class : ExoPlayerEngine.class;
            // Reuse the running engine when it is already of the preferred type.
            if (playbackEngine2.getClass().equals(expectedClass)) {
                this.callbacks.onOpening();
                playbackEngine2.load(this.startPosition, newRequest.url, newRequest.referer, newRequest.isLive);
                return;
            }
        }
        openEngine(createEngine());
    }
}
