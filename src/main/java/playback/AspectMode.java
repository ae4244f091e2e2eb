package playback;

/** How the video fills the screen. */
public enum AspectMode {
    FIT,
    FILL,
    STRETCH,
    RATIO_16_9,
    RATIO_4_3;
}
