package app.util;

/** The app log under the name the player controller uses. */
public final class AppLog extends logging.Logs {
}
