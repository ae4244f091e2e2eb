/*
 * Thin wrappers over android.util.Log at error, warning and info level, plus URL redaction for
 * text that goes into the log.
 */
package logging;

import android.util.Log;

/** The app's log calls. */
public class Logs {
    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void logWarning(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void log(String tag, String message, Throwable t) {
        Log.i(tag, message, t);
    }

    /** The URL without its path, query or credentials, for logs. */
    public static String redactUrl(String url) {
        int scheme = url.indexOf("://");
        int start = scheme < 0 ? 0 : scheme + 3;
        int at = url.indexOf('@', start);
        int slash = url.indexOf('/', start);
        if (at >= 0 && (slash < 0 || at < slash)) start = at + 1;
        String host = slash < 0 ? url.substring(start) : url.substring(start, slash);
        return (scheme < 0 ? "" : url.substring(0, scheme + 3)) + host;
    }
}
