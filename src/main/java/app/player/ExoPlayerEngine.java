/*
 * Plays media through a media3 ExoPlayer behind the PlaybackEngine contract, building the player
 * inside load and reusing it while the requested live flag and user agent match the ones it was
 * built with. Each new player is tuned from the device class and the enhanced-playback preference:
 * buffer sizes, audio channel cap, tunnelling, extension decoders, and an HTTP source with fixed
 * timeouts and a user agent. The process-wide bandwidth meter is handed to the player and also
 * feeds the bandwidth listener, which is added at construction and on each rebuilding load and
 * removed by release. getTracks produces "group:track" ids from positions in the current track
 * groups, and selectTrack parses the same form back. Queries made before load or after release
 * return zero, an empty list or default stats.
 */
package app.player;

import device.DeviceUtil;
import app.iptv.support.MultiAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ExoPlayerEngine extends BitrateEstimator implements PlaybackEngine {
    public static final Set NO_RETRY_CODES = SetsKt.setOf(new Integer[]{401, 403, 404, 410});
    /**
     * Process-wide singleton meter; the same instance goes to every player this engine builds.
     */
    public final DefaultBandwidthMeter appComponent;
    public final Context context;
    public MultiAdapter listener;
    /**
     * Live flag and user agent (as passed, possibly null) that the current player was built with;
     * load compares them to decide between reuse and rebuild, and release clears them.
     */
    public Boolean live;
    public ExoPlayer player;
    public boolean prepared;
    /** The bandwidth listener: EngineEventListener's BitrateEstimator role, filling samples and bitrate. */
    public final EngineEventListener bandwidthListener;
    /**
     * Reset to zero by every load and reported in the playback stats.
     */
    public int skippedFrames;
    /**
     * Kept across release so the next player built by load attaches to the same view.
     */
    public SurfaceView surfaceView;
    public String userAgent;

    public ExoPlayerEngine(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        DefaultBandwidthMeter singleton = DefaultBandwidthMeter.getSingletonInstance(context);
        Intrinsics.checkNotNullExpressionValue(singleton, "getSingletonInstance(...)");
        this.appComponent = singleton;
        // The listener is registered on the main looper, so its callbacks run on the UI thread.
        EngineEventListener playerEventListener = new EngineEventListener(9, this);
        this.bandwidthListener = playerEventListener;
        this.appComponent.addEventListener(new Handler(Looper.getMainLooper()), playerEventListener);
    }

    @Override // app.player.PlaybackEngine
    public final long getDuration() {
        ExoPlayer playerImpl = this.player;
        if (playerImpl == null) {
            return 0L;
        }
        Long duration = Long.valueOf(playerImpl.getDuration());
        // A media3 player reports C.TIME_UNSET (this value) when the duration is unknown, as is
        // common for live streams; that and any non-positive value both come out as 0.
        if (duration.longValue() == -9223372036854775807L || duration.longValue() <= 0) {
            duration = null;
        }
        if (duration != null) {
            return duration.longValue();
        }
        return 0L;
    }

    @Override // app.player.PlaybackEngine
    public final void setListener(MultiAdapter multiAdapter) {
        this.listener = multiAdapter;
    }

    @Override // app.player.PlaybackEngine
    public final void load(long startPositionMs, String url, String userAgent, boolean live) {
        Intrinsics.checkNotNullParameter(url, "url");
        ExoPlayer playerImpl = this.player;
        // Reuse path: an existing player keeps its data source, buffers and track selector, so
        // only the item, start position and prepare are redone. After release live is null, so
        // this test fails and the player is rebuilt.
        if (playerImpl != null && Intrinsics.areEqual(this.live, Boolean.valueOf(live)) && Intrinsics.areEqual(this.userAgent, userAgent)) {
            if (!setMedia(playerImpl, url)) {
                return;
            }
            // Start positions apply only to non-live items; a live load or a start of 0 begins at
            // the player's default position.
            if (!live && startPositionMs > 0) {
                playerImpl.seekTo(startPositionMs);
            }
            this.skippedFrames = 0;
            this.prepared = false;
            playerImpl.prepare();
            playerImpl.setPlayWhenReady(true);
            return;
        }
        // release removes the bandwidth listener, so the next line adds it back exactly once for
        // the new player.
        release();
        this.appComponent.addEventListener(new Handler(Looper.getMainLooper()), this.bandwidthListener);
        this.skippedFrames = 0;
        this.prepared = false;
        this.live = Boolean.valueOf(live);
        this.userAgent = userAgent;
        DefaultHttpDataSource.Factory httpRequestConfig = new DefaultHttpDataSource.Factory();
        // The stored userAgent stays null, so a later load with a null agent still matches and
        // reuses this player.
        if (userAgent == null) {
            userAgent = "MediaViewer/1.0 (Android)";
        }
        httpRequestConfig.setUserAgent(userAgent);
        httpRequestConfig.setConnectTimeoutMs(15000);
        httpRequestConfig.setReadTimeoutMs(30000);
        httpRequestConfig.setAllowCrossProtocolRedirects(true);
        boolean lowEndDevice = DeviceUtil.isLowEndDevice(this.context);
        // Example: a live stream on a low-end device buffers 8000 ms, a movie on another device
        // 50000 ms; min and max are the same value, so the buffer target is fixed rather than a
        // range.
        int minBufferMs = live ? lowEndDevice ? 8000 : 15000 : lowEndDevice ? 20000 : 50000;
        // Playback starts after 1500 ms (live) or 2500 ms buffered, and resumes after a rebuffer
        // at 4000 ms or 5000 ms.
        int bufferForPlaybackMs = live ? 1500 : 2500;
        int bufferAfterRebufferMs = live ? 4000 : 5000;
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, minBufferMs, bufferForPlaybackMs, bufferAfterRebufferMs)
                .setPrioritizeTimeOverSizeThresholds(true).build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder parametersBuilder = parameters.buildUpon();
        // Without the enhanced preference, the selector is constrained to audio tracks of at most
        // two channels.
        parametersBuilder.setMaxAudioChannelCount(isEnhancedPlaybackEnabled() ? Integer.MAX_VALUE : 2);
        // Tunnelled playback: high-end devices only.
        parametersBuilder.setTunnelingEnabled(isEnhancedPlaybackEnabled() && DeviceUtil.isHighEndDevice(this.context));
        trackSelector.setParameters(parametersBuilder.build());
        DefaultRenderersFactory rendererConfig = new DefaultRenderersFactory(this.context);
        // If a decoder fails to initialise, the renderer may try the next decoder that supports
        // the format.
        rendererConfig.setEnableDecoderFallback(true);
        // PREFER places extension decoders ahead of the platform ones; ON keeps them only as a
        // fallback after the platform decoders.
        rendererConfig.setExtensionRendererMode(isEnhancedPlaybackEnabled() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this.context, rendererConfig);
        // Every item is loaded through the HTTP factory above, so the user agent, timeouts and
        // cross-protocol redirects apply to all requests.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(httpRequestConfig, new DefaultExtractorsFactory());
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        playerBuilder.setLoadControl(loadControl);
        playerBuilder.setTrackSelector(trackSelector);
        DefaultBandwidthMeter appComponent = this.appComponent;
        playerBuilder.setBandwidthMeter(appComponent);
        ExoPlayer newPlayer = playerBuilder.build();
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
        // The player handles audio focus for these attributes.
        newPlayer.setAudioAttributes(audioAttributes, true);
        newPlayer.addListener(new PlayerListener(this));
        // Attaches a view set before this load; views set later are attached by setSurfaceView.
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) {
            newPlayer.setVideoSurfaceView(surfaceView);
        }
        // The field is set first, so release() frees a player whose media was refused.
        this.player = newPlayer;
        if (!setMedia(newPlayer, url)) {
            return;
        }
        if (!live && startPositionMs > 0) {
            newPlayer.seekTo(startPositionMs);
        }
        newPlayer.prepare();
        newPlayer.setPlayWhenReady(true);
    }

    @Override // app.player.PlaybackEngine
    public final List getTracks(TrackType kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        ExoPlayer playerImpl = this.player;
        if (playerImpl == null) {
            return Collections.EMPTY_LIST;
        }
        // AUDIO maps to media3's audio tracks, SUBTITLE to its text tracks. Any other kind throws.
        int trackType = C.TRACK_TYPE_TEXT;
        if (kind != TrackType.AUDIO) {
            if (kind != TrackType.SUBTITLE) {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            trackType = C.TRACK_TYPE_AUDIO;
        }
        ArrayList arrayList = new ArrayList();
        Iterable trackGroups = playerImpl.getCurrentTracks().getGroups();
        // groupIndex counts every group of every type, so ids stay valid indices into getGroups()
        // for selectTrack.
        int groupIndex = 0;
        for (Object element : trackGroups) {
            int nextGroupIndex = groupIndex + 1;
            if (groupIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Tracks.Group group = (Tracks.Group) element;
            if (group.getType() == trackType) {
                int trackIndex = 0;
                while (trackIndex < group.length) {
                    // Unsupported tracks are skipped; the label number is arrayList.size(), so
                    // labels count only listed tracks. Example: group 2 holding a supported then
                    // an unsupported then a supported track yields ids "2:0" and "2:2".
                    if (group.isTrackSupported(trackIndex)) {
                        Format trackFormat = group.getTrackFormat(trackIndex);
                        arrayList.add(new TrackOption(groupIndex + ":" + trackIndex, TrackOption.labelFor(trackFormat.language, trackFormat.label, arrayList.size(), kind), trackFormat.language, group.isTrackSelected(trackIndex)));
                    }
                    trackIndex++;
                }
            }
            groupIndex = nextGroupIndex;
        }
        return arrayList;
    }

    @Override // app.player.PlaybackEngine
    public final long getCurrentPosition() {
        ExoPlayer playerImpl = this.player;
        if (playerImpl != null) {
            // Clamped so a transiently negative position is reported as 0.
            return RangesKt.coerceAtLeast(playerImpl.getCurrentPosition(), 0L);
        }
        return 0L;
    }

    @Override // app.player.PlaybackEngine
    public final long getBufferedPosition() {
        ExoPlayer playerImpl = this.player;
        return playerImpl != null ? RangesKt.coerceAtLeast(playerImpl.getBufferedPosition(), 0L) : 0L;
    }

    /**
     * Sets the item; false when no media source takes its URL (HLS is not built in here, so an .m3u8
     * URL is refused). That is reported as an error that skips the reconnects.
     */
    private boolean setMedia(ExoPlayer player, String url) {
        try {
            player.setMediaItem(MediaItem.fromUri(url));
            return true;
        } catch (IllegalStateException e) {
            // The player is stopped before the error is reported, so it does not keep a previous
            // item playing.
            player.stop();
            // Posted to the main looper so the listener is called after load returns; the identity
            // check drops the report if release or a newer rebuilding load replaced this player
            // meanwhile.
            new Handler(Looper.getMainLooper()).post(() -> {
                MultiAdapter callback = this.listener;
                if (callback != null && this.player == player) {
                    callback.onEngineError(PlaybackException.getErrorCodeName(PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED), true);
                }
            });
            return false;
        }
    }

    @Override // app.player.PlaybackEngine
    public final void seekTo(long positionMs) {
        ExoPlayer basePlayer = this.player;
        // A seek is ignored when there is no player or the item is not seekable.
        if (basePlayer == null || !basePlayer.isCurrentMediaItemSeekable()) {
            return;
        }
        basePlayer.seekTo(RangesKt.coerceAtLeast(positionMs, 0L));
    }

    @Override // app.player.PlaybackEngine
    public final void selectTrack(TrackType kind, String trackId) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        ExoPlayer player = this.player;
        if (player == null) {
            return;
        }
        int trackType = C.TRACK_TYPE_TEXT;
        if (kind != TrackType.AUDIO) {
            if (kind != TrackType.SUBTITLE) {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            trackType = C.TRACK_TYPE_AUDIO;
        }
        // A null id turns the type off: its overrides are cleared and the type is disabled in the
        // selection parameters.
        if (trackId == null) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .clearOverridesOfType(trackType).setTrackTypeDisabled(trackType, true).build());
            return;
        }
        // Only numeric parts are kept and exactly two are needed: "1:2" selects group 1, track 1
        // index 2, while "1" or "1:2:3" leaves the selection unchanged.
        Iterable parts = StringsKt.split(trackId, new char[]{':'}, false, 0);
        ArrayList arrayList = new ArrayList();
        Iterator it = parts.iterator();
        while (true) {
            Object integer = null;
            if (!it.hasNext()) {
                break;
            }
            Integer parsed = StringsKt.toIntOrNull((String) it.next());
            if (parsed != null) {
                integer = Integer.valueOf(parsed.intValue());
            }
            if (integer != null) {
                arrayList.add(integer);
            }
        }
        if (arrayList.size() != 2) {
            arrayList = null;
        }
        if (arrayList == null) {
            return;
        }
        int groupIndex = ((Number) arrayList.get(0)).intValue();
        int trackIndex = ((Number) arrayList.get(1)).intValue();
        List trackGroups = player.getCurrentTracks().getGroups();
        // An out-of-range group index yields null and the call does nothing.
        Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(trackGroups, groupIndex);
        if (group == null) {
            return;
        }
        TrackSelectionOverride trackOverride = new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex);
        // Re-enabling the type undoes an earlier null selection; the override replaces any
        // previous override for the same track group.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(trackType, false).setOverrideForType(trackOverride).build());
    }

    @Override // app.player.PlaybackEngine
    public final void setSurfaceView(SurfaceView surfaceView) {
        // Stored even with no player, so load can attach it to the player it builds.
        Intrinsics.checkNotNullParameter(surfaceView, "surfaceView");
        this.surfaceView = surfaceView;
        ExoPlayer playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.setVideoSurfaceView(surfaceView);
        }
    }

    @Override // app.player.PlaybackEngine
    public final void play() {
        ExoPlayer playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.setPlayWhenReady(true);
        }
    }

    @Override // app.player.PlaybackEngine
    public final PlaybackStats getPlaybackStats() {
        ExoPlayer playerImpl = this.player;
        if (playerImpl == null) {
            return new PlaybackStats("ExoPlayer", (String) null, 0, 0, 0.0f, 0, 8190);
        }
        Format videoFormat = playerImpl.getVideoFormat();
        Format audioFormat = playerImpl.getAudioFormat();
        DecoderCounters videoDecoderCounters = playerImpl.getVideoDecoderCounters();
        long bufferedPosition = playerImpl.getBufferedPosition();
        // Forward buffer, clamped at 0. Example: buffered 12000 ms and position 9500 ms gives 2500
        // ms, reported as 2.5 seconds.
        long bufferAhead = RangesKt.coerceAtLeast(bufferedPosition - playerImpl.getCurrentPosition(), 0L);
        String audioCodec = null;
        String videoMimeType;
        String videoCodec;
        if (videoFormat != null && (videoMimeType = videoFormat.sampleMimeType) != null) {
            // The codec is the MIME subtype upper-cased: "video/avc" becomes "AVC"; a MIME type
            // without '/' is used whole.
            videoCodec = StringsKt.substringAfterLast(videoMimeType, '/', videoMimeType).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(videoCodec, "toUpperCase(...)");
        } else {
            videoCodec = null;
        }
        int width = videoFormat != null ? videoFormat.width : 0;
        int height = videoFormat != null ? videoFormat.height : 0;
        float frameRate = videoFormat != null ? videoFormat.frameRate : 0.0f;
        Integer bitrate = Integer.valueOf(videoFormat != null ? videoFormat.bitrate : 0);
        // A format with no known bitrate (negative or zero) is reported as 0; 4500000 bit/s
        // becomes 4500 kbps.
        if (bitrate.intValue() <= 0) {
            bitrate = null;
        }
        int bitrateKbps = bitrate != null ? bitrate.intValue() / 1000 : 0;
        if (audioFormat != null) {
            String audioMimeType = audioFormat.sampleMimeType;
            if (audioMimeType != null) {
                audioCodec = StringsKt.substringAfterLast(audioMimeType, '/', audioMimeType).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(audioCodec, "toUpperCase(...)");
            }
        }
        int channelCount = audioFormat != null ? audioFormat.channelCount : 0;
        int sampleRate = audioFormat != null ? audioFormat.sampleRate : 0;
        float bufferSeconds = bufferAhead / 1000.0f;
        int droppedFrames = this.bitrate;
        // Taken from the video decoder counters, which are null when no video decoder is active,
        // giving 0.
        int decoderCount = videoDecoderCounters != null ? videoDecoderCounters.droppedBufferCount : 0;
        return new PlaybackStats("ExoPlayer", videoCodec, width, height, frameRate, bitrateKbps, audioCodec, channelCount, sampleRate, bufferSeconds, decoderCount, this.skippedFrames, droppedFrames);
    }

    @Override // app.player.PlaybackEngine
    public final String getName() {
        return "ExoPlayer";
    }

    /**
     * Reads the preference on every call, so a change applies to the next player that load builds;
     * any failure while reading gives false.
     */
    public final boolean isEnhancedPlaybackEnabled() {
        Object result;
        try {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("fivestar_user_data", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            result = Boolean.valueOf(sharedPreferences.getBoolean("enhanced_playback", false));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            return false;
        }
        return ((Boolean) result).booleanValue();
    }

    @Override // app.player.PlaybackEngine
    public final void pause() {
        ExoPlayer playerImpl = this.player;
        if (playerImpl != null) {
            playerImpl.setPlayWhenReady(false);
        }
    }

    @Override // app.player.PlaybackEngine
    public final void release() {
        ExoPlayer playerImpl = this.player;
        // The bandwidth listener is removed too; a later load adds it again.
        this.appComponent.removeEventListener(this.bandwidthListener);
        if (playerImpl != null) {
            // The player is stopped and detached from the surface before release; afterwards the
            // fields are cleared so the next load rebuilds.
            playerImpl.stop();
            playerImpl.clearVideoSurface();
            playerImpl.release();
        }
        this.player = null;
        this.live = null;
        this.userAgent = null;
    }
}
