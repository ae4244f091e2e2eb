package playback;

/** The result of the VOD connection probe (SpeedTester), shown in the stats panel; also named SpeedTestResult. */
public abstract class ConnectionStatus {
}
