/*
 * Names the three engine choices; the declaration order fixes each constant's ordinal.
 */
package app.player;

/** The player engine the settings choose; AUTO starts on ExoPlayer. */
public enum EngineType {
    EXOPLAYER,
    VLC,
    AUTO;
}
