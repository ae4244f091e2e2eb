/*
 * Builds a series episode URL from the panel credentials. It strips every trailing slash from the
 * portal so the path joins with exactly one slash; a portal ending in two slashes loses both.
 */
package app.repository;

import model.PlaybackCredentials;

/** The stream URLs the app builds itself. */
public final class StreamUrls {
    /** "<portal>/series/<user>/<password>/<id>.<extension>", mp4 when the extension is blank. */
    public static String seriesEpisodeUrl(PlaybackCredentials creds, String episodeId, String extension) {
        String base = creds.portal;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        // Blank means null, empty or only whitespace. A non-blank extension is used untrimmed, so
        // " mkv" keeps its space.
        String ext = extension == null || extension.trim().isEmpty() ? "mp4" : extension;
        return base + "/series/" + creds.username + "/" + creds.password + "/" + episodeId + "." + ext;
    }
}
