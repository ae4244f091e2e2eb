/*
 * Swipe kinds: left-half swipes pick BRIGHTNESS, right-half swipes pick VOLUME.
 */
package app.player.control;

public enum GestureType {
    BRIGHTNESS,
    VOLUME
}
