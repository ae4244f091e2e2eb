/*
 * Two track kinds, used as keys for remembered track choices.
 */
package app.player;

public enum TrackType {
    AUDIO,
    SUBTITLE
}
