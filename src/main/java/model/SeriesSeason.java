/*
 * Immutable pairing of a season number with its list of episodes. Equality needs the same number
 * and equal lists, which for standard lists means the same episodes in the same order.
 */
package model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesSeason {
    public final int seasonNumber;
    public final List<Episode> episodes;

    public SeriesSeason(final int seasonNumber, final List<Episode> episodes) {
        this.seasonNumber = seasonNumber;
        this.episodes = episodes;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof SeriesSeason)) return false;
        final SeriesSeason other = (SeriesSeason) o;
        if (this.seasonNumber != other.seasonNumber) return false;
        if (!Intrinsics.areEqual(this.episodes, other.episodes)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Example: season 2 with an empty ArrayList gives 1 + 62 = 63, because an empty list
        // hashes to 1.
        return this.episodes.hashCode() + this.seasonNumber * 31;
    }
    @Override
    public final String toString() {
        return "SeriesSeason(seasonNumber=" + this.seasonNumber + ", episodes=" + this.episodes + ")";
    }
}
