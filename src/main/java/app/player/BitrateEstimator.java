/*
 * Holds state shared between the bandwidth listener's thread and the readers of bitrate. The
 * sample deque is guarded by locking on the deque itself, and bitrate is volatile so readers see
 * the latest value without taking that lock.
 */
package app.player;

import kotlin.collections.ArrayDeque;

/**
 * What the bandwidth listener (EngineEventListener's kind 9) fills for ExoPlayerEngine: the transfer samples of
 * the last second and the bitrate they give, in kbps.
 */
public abstract class BitrateEstimator {
    public final ArrayDeque samples = new ArrayDeque();
    public volatile int bitrate;
}
