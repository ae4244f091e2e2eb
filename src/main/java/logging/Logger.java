package logging;

/** The app's log calls under the name the catalog uses. */
public final class Logger extends Logs {
}
