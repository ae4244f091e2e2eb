/*
 * Immutable episode record holding an id, title, season and episode numbers, container extension,
 * plot and an optional duration. title is required and every other reference may be null. equals,
 * hashCode and toString cover all eight fields, so two episodes are equal only when each field
 * matches.
 */
package model;

import helpers.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class Episode {
    public final String id;
    public final String title;
    public final int episodeNumber;
    public final int seasonNumber;
    public final String containerExtension;
    public final String plot;
    /**
     * Boxed so that an unknown duration can be null; it is compared with areEqual rather than ==.
     */
    public final Integer durationSeconds;
    public final String directUrl;

    public Episode(final String id, final String title, final int episodeNumber, final int seasonNumber, final String containerExtension, final String plot, final Integer durationSeconds) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.containerExtension = containerExtension;
        this.plot = plot;
        this.durationSeconds = durationSeconds;
        // The constructor takes no URL, so every Episode built here has a null directUrl.
        this.directUrl = null;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Episode)) return false;
        final Episode other = (Episode) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (this.episodeNumber != other.episodeNumber) return false;
        if (this.seasonNumber != other.seasonNumber) return false;
        if (!Intrinsics.areEqual(this.containerExtension, other.containerExtension)) return false;
        if (!Intrinsics.areEqual(this.plot, other.plot)) return false;
        if (!Intrinsics.areEqual(this.durationSeconds, other.durationSeconds)) return false;
        if (!Intrinsics.areEqual(this.directUrl, other.directUrl)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // The constructor does not check id, so a null id adds 0 like the other nullable fields.
        final int m = ModelHelpers.mixHash((this.id == null ? 0 : this.id.hashCode()) * 31, 31, this.title) + this.episodeNumber;
        final int sn = this.seasonNumber;
        final String ext = this.containerExtension;
        int ehc;
        if (ext == null) {
            ehc = 0;
        } else {
            ehc = ext.hashCode();
        }
        // Example: with m = 10, seasonNumber 2 and a null extension, m2 is (10*31 + 2)*31 + 0 =
        // 9672.
        final int m2 = (m * 31 + sn) * 31 + ehc;
        final String plot = this.plot;
        int phc;
        if (plot == null) {
            phc = 0;
        } else {
            phc = plot.hashCode();
        }
        final int i = (m2 * 31 + phc) * 31;
        final Integer dur = this.durationSeconds;
        int durHc;
        if (dur == null) {
            durHc = 0;
        } else {
            // Integer.hashCode is the int value itself, so a duration of 1800 seconds adds 1800.
            durHc = dur.hashCode();
        }
        final int n = (i + durHc) * 31;
        final String d = this.directUrl;
        return n + (d != null ? d.hashCode() : 0);
    }
    @Override
    public final String toString() {
        // The builder stops at "directUrl=", and the helper receives directUrl and the closing
        // parenthesis separately.
        return ModelHelpers.appendAndBuild(new StringBuilder("Episode(id=").append(this.id).append(", title=").append(this.title).append(", episodeNumber=").append(this.episodeNumber).append(", seasonNumber=").append(this.seasonNumber).append(", containerExtension=").append(this.containerExtension).append(", plot=").append(this.plot).append(", durationSeconds=").append(this.durationSeconds).append(", directUrl="), this.directUrl, ")");
    }
}
