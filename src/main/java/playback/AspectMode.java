package playback;

/** How the video fills the screen. */
public enum AspectMode {
    FIT,
    FILL,
    STRETCH,
    RATIO_16_9,
    RATIO_4_3;

    /** The modes in order, as the aspect cycle and the options list step through them. */
    public static final F3.a_2 ENTRIES = new F3.a_2(values());
}
