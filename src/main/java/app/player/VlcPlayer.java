/*
 * Plays a URL through libVLC. load first calls release, then builds a fresh LibVLC and
 * MediaPlayer, attaches the surface view if one was set, sets up the Media and starts playback.
 * Every query reads the current mediaPlayer field and falls back to zero, null or an empty list
 * when there is no player or a libVLC call throws. release frees the player before the LibVLC
 * instance, so one pair lives at a time. updateVideoSize reports the frame size to the
 * PlayerController behind the listener, retrying on the main-thread handler until the size is
 * known.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import common.Action;
import app.iptv.support.MultiAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * VLC-backed playback engine ({@link #getName()} = "VLC").
 *
 * <p>Owns its own {@link LibVLC} and {@link MediaPlayer} and exposes the load/play/pause/seek/track
 * API of {@link PlaybackEngine}. The video size is polled through {@link #updateVideoSize()}.
 */
public final class VlcPlayer implements PlaybackEngine {

    public final Context context;
    /**
     * Bound to the main looper, so the delayed size retries in updateVideoSize run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public LibVLC vlc;
    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;
    public MultiAdapter listener;
    /**
     * load resets prepared, rotation and stopped for each new stream; rotation is what
     * getPlaybackStats reports.
     */
    public boolean prepared;
    public int rotation;
    public boolean stopped;
    public long startTime; // resume position, 0 for live streams

    public VlcPlayer(Context context) {
        this.context = context;
    }

    /**
     * Counts consecutive failed size lookups in updateVideoSize and drops back to 0 once a size is
     * read.
     */
    public int retryCount;

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void setListener(MultiAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void load(long startPosition, String url, String userAgent, boolean isLive) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Tears down the previous player and LibVLC before new ones are made, so a second load
        // leaves only the latest pair alive.
        release();
        prepared = false;
        rotation = 0;
        stopped = false;
        startTime = isLive ? 0 : startPosition;

        // The network-caching option is the only one that depends on the stream kind: 1500 for
        // live, 3000 for VOD.
        ArrayList<String> options = new ArrayList<>(ArraysKt.asList(new String[]{
                "--no-sub-autodetect-file",
                "--audio-time-stretch",
                "--verbose=0",
                "--http-reconnect",
                "--aout=android_audiotrack",
                "--stereo-mode=1",
                // Smaller network cache for live streams, larger for VOD.
                isLive ? "--network-caching=1500" : "--network-caching=3000"}));
        LibVLC libVlc = new LibVLC(context, options);
        MediaPlayer player = new MediaPlayer(libVlc);

        // The surface is attached only if setSurfaceView ran before load; a view set later is not
        // attached to this player.
        SurfaceView sv = surfaceView;
        if (sv != null) {
            IVLCVout vout = player.getVLCVout();
            Intrinsics.checkNotNullExpressionValue(vout, "getVLCVout(...)");
            vout.setVideoView(sv);
            vout.attachViews();
        }

        Media media = new Media(libVlc, Uri.parse(url));
        media.setHWDecoderEnabled(true, true);
        // A null userAgent falls back to the built-in default string.
        media.addOption(":http-user-agent=" + (userAgent != null ? userAgent : "ExamplePlayer/1.0 (Android)"));
        // Live streams ignore startPosition. For VOD, a position of 0 or less adds no start
        // option, while 90500 gives start-time=90 because integer division drops the 500 ms.
        if (isLive) {
            media.addOption(":live-caching=1500");
        } else if (startPosition > 0) {
            // VOD resume: start at the requested offset, given in seconds.
            media.addOption(":start-time=" + (startPosition / 1000));
        }
        player.setMedia(media);
        // The player keeps the media after setMedia, so this local reference is released here.
        media.release();

        player.setEventListener(new EngineEventListener(10, this));

        // The fields are assigned only after setup is complete, and only then does play start.
        vlc = libVlc;
        mediaPlayer = player;
        player.play();
    }

    @Override
    public long getCurrentPosition() {
        try {
            // A negative time from libVLC is clamped to 0.
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // The playing time.
            return RangesKt.coerceAtLeast(mediaPlayer != null ? mediaPlayer.getTime() : 0L, 0L);
        } catch (Throwable th) {
            // createFailure always yields a Result.Failure, so any exception from getTime makes
            // this method return 0.
            Object result = ResultKt.createFailure(th);
            return RangesKt.coerceAtLeast(((Number) (result instanceof Result.Failure ? 0L : result)).longValue(), 0L);
        }
    }

    @Override
    public long getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // A negative length, such as for a stream with no known duration, is reported as 0.
        return mediaPlayer != null ? RangesKt.coerceAtLeast(mediaPlayer.getLength(), 0L) : 0L;
    }

    /** libVLC gives no buffer level, so the buffered position is the playing time. */
    @Override
    public long getBufferedPosition() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            return RangesKt.coerceAtLeast(mediaPlayer != null ? mediaPlayer.getTime() : 0L, 0L);
        } catch (Throwable th) {
            Object result = ResultKt.createFailure(th);
            return RangesKt.coerceAtLeast(((Number) (result instanceof Result.Failure ? 0L : result)).longValue(), 0L);
        }
    }

    @Override
    public PlaybackStats getPlaybackStats() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return new PlaybackStats("VLC", null, 0, 0, 0.0f, 0, 8190);
        }
        Object videoTrack;
        try {
            videoTrack = mediaPlayer.getCurrentVideoTrack();
        } catch (Throwable th) {
            videoTrack = ResultKt.createFailure(th);
        }
        // If the track lookup threw, the track is treated as absent.
        IMedia.VideoTrack track = (IMedia.VideoTrack) (videoTrack instanceof Result.Failure ? null : videoTrack);
        Object codec;
        if (track != null) {
            try {
                codec = track.codec;
            } catch (Throwable th) {
                codec = ResultKt.createFailure(th);
            }
        } else {
            codec = null;
        }
        String codecName = (String) (codec instanceof Result.Failure ? null : codec);
        if (codecName != null) {
            // Locale.ROOT keeps the upper-casing independent of the device language; for example,
            // "h264" becomes "H264".
            codecName = codecName.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(codecName, "toUpperCase(...)");
        }

        int width = track != null ? track.width : 0;
        int height = track != null ? track.height : 0;

        Object frameRate;
        try {
            int frameRateNum = track != null ? track.frameRateNum : 0;
            int frameRateDen = track != null ? track.frameRateDen : 0;
            // Example: 30000/1001 gives about 29.97 fps. A zero or negative part, or no track at
            // all, gives 0.
            frameRate = frameRateNum > 0 && frameRateDen > 0
                    ? (float) frameRateNum / frameRateDen
                    : 0.0f;
        } catch (Throwable th) {
            frameRate = ResultKt.createFailure(th);
        }
        return new PlaybackStats("VLC", codecName, width, height,
                ((Number) (frameRate instanceof Result.Failure ? 0.0f : frameRate)).floatValue(),
                rotation, 6112);
    }

    @Override
    public void play() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    @Override
    public void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        MediaPlayer player = mediaPlayer;
        // Does nothing when there is no player or the stream is not seekable. A negative target is
        // clamped to 0, and a libVLC exception is swallowed.
        if (player == null || !player.isSeekable()) return;
        try {
            player.setTime(RangesKt.coerceAtLeast(positionMs, 0L));
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override
    public void selectTrack(TrackType kind, String trackId) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // A null or non-numeric trackId becomes -1. The ids come from getTracks as decimal
        // strings, so a listed "2" parses back to 2.
        Integer idInt = trackId != null ? StringsKt.toIntOrNull(trackId) : null;
        int id = idInt != null ? idInt.intValue() : -1;
        try {
            // Any other kind throws and is caught, so nothing changes.
            if (kind == TrackType.AUDIO) {
                mediaPlayer.setAudioTrack(id);
            } else if (kind == TrackType.SUBTITLE) {
                mediaPlayer.setSpuTrack(id);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override
    public List<TrackOption> getTracks(TrackType kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The empty list is returned when there is no player, when the track query throws, or when
        // it returns null.
        List emptyList = Collections.EMPTY_LIST;
        if (mediaPlayer == null) {
            return emptyList;
        }
        Object tracks;
        try {
            if (kind == TrackType.AUDIO) {
                tracks = mediaPlayer.getAudioTracks();
            } else if (kind == TrackType.SUBTITLE) {
                tracks = mediaPlayer.getSpuTracks();
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Throwable th) {
            tracks = ResultKt.createFailure(th);
        }
        MediaPlayer.TrackDescription[] descs =
                (MediaPlayer.TrackDescription[]) (tracks instanceof Result.Failure ? null : tracks);
        if (descs == null) {
            return emptyList;
        }

        Object selected;
        try {
            if (kind == TrackType.AUDIO) {
                selected = mediaPlayer.getAudioTrack();
            } else if (kind == TrackType.SUBTITLE) {
                selected = mediaPlayer.getSpuTrack();
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } catch (Throwable th) {
            selected = ResultKt.createFailure(th);
        }
        // If reading the selected track fails, -1 is used; negative ids are filtered out below, so
        // no option is then marked as selected.
        int selectedId = ((Number) (selected instanceof Result.Failure ? -1 : selected)).intValue();

        // Negative ids (such as "disable") are not offered as options.
        List<MediaPlayer.TrackDescription> real = new ArrayList<>();
        for (MediaPlayer.TrackDescription t : descs) {
            if (t.id >= 0) {
                real.add(t);
            }
        }
        // The list is sized to the number of kept tracks.
        List<TrackOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(real, 10));
        Iterator<MediaPlayer.TrackDescription> it = real.iterator();
        // trackIndex counts only the kept tracks, so the index passed to labelFor runs 0, 1, 2…
        // with no gaps where negative ids were skipped.
        int trackIndex = 0;
        while (it.hasNext()) {
            MediaPlayer.TrackDescription t = it.next();
            // The id is stored as a decimal string, which selectTrack parses back with
            // toIntOrNull.
            options.add(new TrackOption(String.valueOf(t.id),
                    TrackOption.labelFor(null, t.name, trackIndex, kind),
                    null, t.id == selectedId));
            trackIndex++;
        }
        return options;
    }

    @Override
    public String getName() {
        return "VLC";
    }

    @Override
    public void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // The event listener is cleared first, so no events reach this engine during teardown.
            // Each step has its own catch, so a failure in one step does not skip the ones after
            // it.
            try {
                mediaPlayer.setEventListener(null);
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
            try {
                mediaPlayer.stop();
            } catch (Throwable th3) {
                ResultKt.createFailure(th3);
            }
            try {
                // Views are detached before the player is released; this undoes attachViews from
                // load.
                mediaPlayer.getVLCVout().detachViews();
            } catch (Throwable th4) {
                ResultKt.createFailure(th4);
            }
            try {
                mediaPlayer.release();
            } catch (Throwable th5) {
                ResultKt.createFailure(th5);
            }
        }
        // The field is cleared even if a release step threw, so later calls see no player.
        this.mediaPlayer = null;
        // The LibVLC instance is freed only after the player built on it has been released.
        LibVLC vlc = this.vlc;
        if (vlc != null) {
            try {
                vlc.release();
            } catch (Throwable th6) {
                ResultKt.createFailure(th6);
            }
        }
        this.vlc = null;
    }

    // Reports the current video size (corrected by the sample aspect ratio) to the listener;
    // while it is not known yet, retries up to 5 times, 200 ms apart.
    public void updateVideoSize() {
        Object videoTrack;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            videoTrack = mediaPlayer != null ? mediaPlayer.getCurrentVideoTrack() : null;
        } catch (Throwable th) {
            videoTrack = ResultKt.createFailure(th);
        }
        IMedia.VideoTrack track = (IMedia.VideoTrack) (videoTrack instanceof Result.Failure ? null : videoTrack);
        // The size counts as known only when both dimensions are positive.
        if (track != null && track.width > 0 && track.height > 0) {
            retryCount = 0;
            int width = track.width;
            int height = track.height;
            if (track.sarNum > 0 && track.sarDen > 0) {
                // Corrects for non-square pixels using integer math. Example: 720x576 with a
                // sample aspect ratio of 16/15 gives 720*16/15 = 768, so 768x576 is reported.
                width = (width * track.sarNum) / track.sarDen;
            }
            MultiAdapter l = listener;
            if (l != null) {
                // The listener's target is cast to PlayerController, and the size is only
                // forwarded while that controller is not stopped.
                PlayerController controller = (PlayerController) l.target;
                if (!controller.stopped) {
                    controller.callbacks.onVideoSizeChanged(width, height);
                }
            }
            return;
        }
        retryCount++;
        // Failures 1 to 5 each post one retry. The sixth consecutive failure posts nothing, so
        // polling stops until updateVideoSize is called again.
        if (retryCount <= 5) {
            handler.postDelayed(new Action(16, this), 200L);
        }
    }

}
