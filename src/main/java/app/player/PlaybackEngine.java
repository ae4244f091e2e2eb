/*
 * Contract for a player backend: load a URL with start position, user agent and live flag, control
 * playback and seeking, list and select audio and subtitle tracks, report stats, and deliver
 * events to a MultiAdapter.
 */
package app.player;

import app.iptv.support.MultiAdapter;

import android.view.SurfaceView;

import java.util.List;

public interface PlaybackEngine {
    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    PlaybackStats getPlaybackStats();

    String getName();

    List getTracks(TrackType trackType);

    void load(long startPositionMs, String url, String userAgent, boolean live);

    void pause();

    void play();

    void release();

    void seekTo(long positionMs);

    void selectTrack(TrackType trackType, String trackId);

    void setListener(MultiAdapter listener);

    void setSurfaceView(SurfaceView surfaceView);
}
