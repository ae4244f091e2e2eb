package app.player;

/**
 * Kind of stream being played: live channel, movie or episode.
 */
public enum StreamType {
    LIVE,
    MOVIE,
    EPISODE;

    public static final Companion companion = new Companion();

    /** The companion the field above holds; it has no members. */
    public static final class Companion {
    }
}
