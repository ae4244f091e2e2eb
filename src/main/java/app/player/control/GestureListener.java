/*
 * Turns vertical swipes into brightness or volume changes, and taps into a callback. All of its
 * state lives on the owning TouchController, which feeds it events through a GestureDetector. A
 * swipe starts only after passing the distance and direction test. The side chosen then stays
 * fixed until the owner resets the gesture when the finger lifts. Each step adds a height-scaled
 * fraction to the stored level, clamps it, applies it and reports it to a listener.
 */
package app.player.control;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TouchController owner;

    public GestureListener(TouchController touchController) {
        this.owner = touchController;
    }

    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent event, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(event, "event");
        TouchController touchController = this.owner;
        // While the owner's enable callback yields false, scroll events are not consumed and no
        // gesture starts.
        if (!((Boolean) touchController.gestureEnabled.invoke()).booleanValue()) {
            return false;
        }
        if (downEvent == null) {
            return false;
        }
        boolean active = touchController.gestureActive;
        Activity activity = touchController.activity;
        if (!active) {
            // Only a mostly vertical move of at least 24px starts a gesture.
            if (Math.abs(event.getY() - downEvent.getY()) < 24.0f
                    || Math.abs(event.getX() - downEvent.getX()) > Math.abs(event.getY() - downEvent.getY())) {
                return false;
            }
            touchController.gestureActive = true;
            // Left half adjusts brightness, right half volume.
            touchController.gestureType = downEvent.getX() < activity.getWindow().getDecorView().getWidth() / 2.0f
                    ? GestureType.BRIGHTNESS
                    : GestureType.VOLUME;
        }
        int height = activity.getWindow().getDecorView().getHeight();
        // Heights under 1 become 1, which avoids dividing by zero. With a height of 1000 the
        // divisor is 660, so 66px of upward motion (distanceY 66) adds 0.1.
        float delta = distanceY / ((height < 1 ? 1 : height) * 0.66f);
        GestureType gestureType = touchController.gestureType;
        if (gestureType != null) {
            switch (gestureType) {
                case BRIGHTNESS: {
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // A negative stored brightness means it has not been read yet. It is seeded
                    // from the window, or set to 0.5 when the window has no override (negative
                    // screenBrightness).
                    if (touchController.brightness < 0.0f) {
                        float screenBrightness = attributes.screenBrightness;
                        touchController.brightness = screenBrightness >= 0.0f ? screenBrightness : 0.5f;
                    }
                    touchController.brightness = RangesKt.coerceIn(touchController.brightness + delta, 0.02f, 1.0f);
                    attributes.screenBrightness = touchController.brightness;
                    activity.getWindow().setAttributes(attributes);
                    touchController.brightnessListener.invoke(Float.valueOf(touchController.brightness));
                    break;
                }
                case VOLUME: {
                    AudioManager audioManager = touchController.audioManager;
                    if (audioManager != null) {
                        int maxVolume = touchController.maxVolume;
                        // A negative stored volume means it has not been read yet. It is seeded as
                        // the current music stream level over the maximum, so 6 of 15 gives 0.4.
                        if (touchController.volume < 0.0f) {
                            touchController.volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        }
                        touchController.volume = RangesKt.coerceIn(touchController.volume + delta, 0.0f, 1.0f);
                        // Converts the fraction back to a volume step: 0.5 of 15 is 7.5, which
                        // rounds to 8.
                        int iRound = Math.round(touchController.volume * maxVolume);
                        // The stream is only written when the step changes, and flags 0 sets it
                        // without showing the system volume panel.
                        if (iRound != audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iRound, 0);
                        }
                        touchController.volumeListener.invoke(Float.valueOf(touchController.volume));
                    }
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.owner.tapListener.invoke();
        return true;
    }

    /**
     * Returning true makes the down event count as handled, so the touch listener keeps getting
     * the rest of the stream.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
