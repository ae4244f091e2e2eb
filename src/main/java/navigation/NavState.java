package navigation;

import playback.PlayerQueue;

/** The app-wide play queue. */
public final class NavState extends PlayerQueue {
}
