package app.player;

/**
 * What the bandwidth listener (A0.b0_2's kind 9) fills for ExoPlayerEngine: the transfer samples of
 * the last second and the bitrate they give, in kbps.
 */
public abstract class BitrateEstimator {
    public final A3.g_2 samples = new A3.g_2();
    public volatile int bitrate;
}
