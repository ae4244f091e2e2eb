/*
 * Touch listener for the player that runs every event through a GestureDetector driving
 * GestureListener, which reads and changes the gesture fields here. After the detector has run, a
 * lift or cancel calls the end callback if a swipe had started and then clears the gesture state.
 * Brightness and volume use -1 to mean not yet read.
 */
package app.player.control;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belvevo.iptv.ui.player.PlayerActivity;

public final class TouchController implements View.OnTouchListener {

    public final PlayerActivity activity;
    public final AudioManager audioManager;
    /**
     * This is not reset when a touch ends, so later brightness swipes continue from the last
     * level.
     */
    public float brightness;

    public final PlayerValueListener brightnessListener;

    public final PlayerCallback endListener;

    public GestureType gestureType;

    public boolean gestureActive;

    public final PlayerCallback gestureEnabled;

    public final GestureDetector detector;
    public final int maxVolume;

    public final PlayerCallback tapListener;
    public float volume;

    public final PlayerValueListener volumeListener;

    public TouchController(PlayerActivity playerActivity, PlayerCallback gestureEnabled, PlayerCallback tapListener, PlayerValueListener brightnessListener, PlayerValueListener volumeListener, PlayerCallback endListener) {
        this.activity = playerActivity;
        this.gestureEnabled = gestureEnabled;
        this.tapListener = tapListener;
        this.brightnessListener = brightnessListener;
        this.volumeListener = volumeListener;
        this.endListener = endListener;
        Object systemService = playerActivity.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
        this.audioManager = audioManager;
        // 15 is used when no AudioManager is available, though the volume branch is skipped in
        // that case anyway.
        this.maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
        this.brightness = -1.0f;
        this.detector = new GestureDetector(playerActivity, new GestureListener(this));
        this.volume = -1.0f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The detector handles this event with the current gesture state before that state is
        // cleared below.
        boolean handled = this.detector.onTouchEvent(motionEvent);
        // ACTION_UP or ACTION_CANCEL ends the gesture.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Only swipes that passed the start test call the end callback; taps and short moves
            // do not.
            if (this.gestureActive) {
                this.endListener.invoke();
            }
            this.gestureActive = false;
            this.gestureType = null;
            // Resetting this makes the volume get re-read from the stream at the next volume
            // swipe.
            this.volume = -1.0f;
        }
        return handled;
    }
}
