// Stand-in for libVLC's MediaPlayer with only the members the app calls, so its VLC engine runs
// without native code. It stands for a renderer and decodes nothing: play() opens the media's URL
// over HTTP (with its ":http-user-agent" option) and reads the canonical 44-byte header of the PCM
// WAV the stand-in panel serves to learn the length; a failed request or any other content is an
// EncounteredError. While playing, the time runs with SystemClock.uptimeMillis up to the length,
// then EndReached. There is one audio track, no subtitles and no video. Events reach the listener
// on the main thread, as libVLC's do.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

public class MediaPlayer {
    public static class Event extends AbstractVLCEvent {
        public static final int Playing = 260;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int ESAdded = 276;

        Event(int type) {
            super(type);
        }

        /** The cache fill in percent; the stand-in sends no Buffering events. */
        public float getBuffering() {
            return 100f;
        }
    }

    public interface EventListener {
        void onEvent(AbstractVLCEvent event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::endReached;
    private final IVLCVout vout = new IVLCVout() {
        @Override public void setVideoView(SurfaceView view) {}
        @Override public void attachViews() {}
        @Override public void detachViews() {}
        @Override public void setWindowSize(int width, int height) {}
    };
    private Media media;
    private EventListener listener;
    private boolean opening;
    private boolean released;
    /** In ms; -1 until the media is open. */
    private long length = -1;
    /** The time when playback last started or paused. */
    private long time;
    /** Uptime when playback last started, -1 while not playing. */
    private long playingSince = -1;
    private int audioTrack = -1;

    /**
     * The LibVLC argument is ignored; libVLC builds its native player from it.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void play() {
        if (length >= 0) {
            if (playingSince < 0) start();
            return;
        }
        if (media == null || opening) return;
        opening = true;
        String url = media.uri.toString();
        String userAgent = media.option("http-user-agent");
        new Thread(() -> {
            long opened = open(url, userAgent);
            handler.post(() -> opened(opened));
        }, "vlc-stand-in").start();
    }

    /** The WAV's length in ms, or -1. */
    private static long open(String url, String userAgent) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("Range", "bytes=0-43");
            try (InputStream in = connection.getInputStream()) {
                byte[] header = in.readNBytes(44);
                ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                if (header.length < 44 || !new String(header, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                        || !new String(header, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
                    return -1;
                }
                long byteRate = b.getInt(28) & 0xffffffffL;
                // The length is the header's data size over its byte rate: 176400 bytes at 88200
                // bytes/s give 2000 ms. libVLC takes the length from its demuxer instead.
                return byteRate > 0 ? (b.getInt(40) & 0xffffffffL) * 1000 / byteRate : -1;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return -1;
        }
    }

    private void opened(long length) {
        opening = false;
        if (released) return;
        if (length < 0) {
            fire(Event.EncounteredError);
            return;
        }
        this.length = length;
        audioTrack = 1;
        fire(Event.ESAdded);
        start();
    }

    private void start() {
        schedule();
        fire(Event.Playing);
    }

    private void schedule() {
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        handler.postDelayed(end, length - time);
    }

    private void endReached() {
        time = length;
        playingSince = -1;
        fire(Event.EndReached);
    }

    private void fire(int type) {
        EventListener l = listener;
        if (l != null) l.onEvent(new Event(type));
    }

    /**
     * Sends no Paused event, while libVLC's pause reports Paused to the listener.
     */
    public void pause() {
        time = getTime();
        playingSince = -1;
        handler.removeCallbacks(end);
    }

    /**
     * Sends no Stopped event, unlike libVLC, and keeps the opened length, so a later play()
     * restarts from 0 without a new request.
     */
    public void stop() {
        pause();
        time = 0;
    }

    public void release() {
        released = true;
        stop();
        listener = null;
    }

    public long getLength() {
        return length;
    }

    public long getTime() {
        return playingSince < 0 ? time : Math.min(length, time + SystemClock.uptimeMillis() - playingSince);
    }

    public void setTime(long time) {
        boolean playing = playingSince >= 0;
        pause();
        this.time = Math.max(0, Math.min(time, length));
        if (playing) schedule();
    }

    public boolean isSeekable() {
        return length > 0;
    }

    public void setScale(float scale) {
    }

    public void setAspectRatio(String aspect) {
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setAudioTrack(int id) {
        audioTrack = id;
        return true;
    }

    public int getSpuTrack() {
        return -1;
    }

    public boolean setSpuTrack(int id) {
        return id == -1;
    }

    /**
     * This is a fixed list once the media is open, whatever the stream holds; libVLC lists the
     * media's own tracks.
     */
    public TrackDescription[] getAudioTracks() {
        return length < 0 ? null : new TrackDescription[] {new TrackDescription(-1, "Disable"), new TrackDescription(1, "Track 1")};
    }

    public TrackDescription[] getSpuTracks() {
        return null;
    }

    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }
}
