package android.support.v4.media.session;

import model.PlaybackCredentials;

/** Number clamps and the episode stream URL, under the names the app's files call them by. */
public final class b_2 {
    public static long h(long value, long minimum) {
        return Math.max(value, minimum);
    }

    public static float i(float value, float minimum, float maximum) {
        return Math.min(Math.max(value, minimum), maximum);
    }

    public static int j(int value, int minimum, int maximum) {
        return Math.min(Math.max(value, minimum), maximum);
    }

    public static long k(long value, long minimum, long maximum) {
        return Math.min(Math.max(value, minimum), maximum);
    }

    /** "<portal>/series/<user>/<password>/<id>.<extension>", mp4 when the extension is blank. */
    public static String p(PlaybackCredentials creds, String episodeId, String extension) {
        String base = creds.portal;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        String ext = extension == null || extension.trim().isEmpty() ? "mp4" : extension;
        return base + "/series/" + creds.username + "/" + creds.password + "/" + episodeId + "." + ext;
    }
}
