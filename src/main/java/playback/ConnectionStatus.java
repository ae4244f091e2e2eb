package playback;

/** The result of the VOD connection probe (SpeedTester), shown in the stats panel. */
public abstract class ConnectionStatus {
}
