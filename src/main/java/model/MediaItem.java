/*
 * Immutable catalogue item typed by ContentType. It carries display fields (name, logo, rating,
 * plot, year), a category id, the container extension, an archive flag, an optional direct URL and
 * an episode marker; only id and name are required. The constructor's final int is a bit mask that
 * replaces the last three arguments with their defaults before the fields are set. equals and
 * hashCode then compare every stored field, but the mask itself is not kept.
 */
package model;

import helpers.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItem {
    public final String id;
    public final String name;
    public final ContentType type;
    public final String logoUrl;
    public final String categoryId;
    public final String containerExtension;
    public final String rating;
    public final String plot;
    public final String year;
    public final boolean hasArchive;
    public final String directUrl;
    public final boolean isEpisode;

    public MediaItem(final String id, final String name, final ContentType type, final String logoUrl, final String categoryId, final String containerExtension, final String rating, final String plot, final String year, final boolean hasArchive, final String directUrl, final boolean isEpisode, final int n) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        // Bits in n mark trailing parameters that take their default value.
        final boolean hasArchive2 = (n & 512) != 0 ? false : hasArchive;
        final String directUrl2 = (n & 1024) != 0 ? null : directUrl;
        final boolean isEpisode2 = (n & 2048) != 0 ? false : isEpisode;
        this.id = id;
        this.name = name;
        // type is not checked here; hashCode counts a null type as 0.
        this.type = type;
        this.logoUrl = logoUrl;
        this.categoryId = categoryId;
        this.containerExtension = containerExtension;
        this.rating = rating;
        this.plot = plot;
        this.year = year;
        this.hasArchive = hasArchive2;
        this.directUrl = directUrl2;
        this.isEpisode = isEpisode2;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        final MediaItem other = (MediaItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        // type is compared by reference, which is enough for enum constants and also lets two null
        // types match.
        if (this.type != other.type) return false;
        if (!Intrinsics.areEqual(this.logoUrl, other.logoUrl)) return false;
        if (!Intrinsics.areEqual(this.categoryId, other.categoryId)) return false;
        if (!Intrinsics.areEqual(this.containerExtension, other.containerExtension)) return false;
        if (!Intrinsics.areEqual(this.rating, other.rating)) return false;
        if (!Intrinsics.areEqual(this.plot, other.plot)) return false;
        if (!Intrinsics.areEqual(this.year, other.year)) return false;
        // Flags produced by the mask take part in equality, so an item built with bit 512 equals
        // one built with hasArchive passed explicitly as false.
        if (this.hasArchive != other.hasArchive) return false;
        if (!Intrinsics.areEqual(this.directUrl, other.directUrl)) return false;
        if (this.isEpisode != other.isEpisode) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // id is non-null because of the constructor check, so its hashCode is taken directly; name
        // goes through the helper.
        final int m = ModelHelpers.mixHash(this.id.hashCode() * 31, 31, this.name);
        // Enum hashes are identity-based, so the result is only stable within one process.
        final int tHc = this.type == null ? 0 : this.type.hashCode();
        final String logoUrl = this.logoUrl;
        int logoHc;
        if (logoUrl == null) {
            logoHc = 0;
        } else {
            logoHc = logoUrl.hashCode();
        }
        // Unlike the later steps, type is added to the running value before the multiply by 31,
        // and then logoUrl's hash is added.
        final int m2 = (tHc + m) * 31 + logoHc;
        final String categoryId = this.categoryId;
        int catHc;
        if (categoryId == null) {
            catHc = 0;
        } else {
            catHc = categoryId.hashCode();
        }
        final int i = (m2 * 31 + catHc) * 31;
        final String containerExtension = this.containerExtension;
        int extHc;
        if (containerExtension == null) {
            extHc = 0;
        } else {
            extHc = containerExtension.hashCode();
        }
        final int n = (i + extHc) * 31;
        final String rating = this.rating;
        int ratingHc;
        if (rating == null) {
            ratingHc = 0;
        } else {
            ratingHc = rating.hashCode();
        }
        final int n2 = (n + ratingHc) * 31;
        final String plot = this.plot;
        int plotHc;
        if (plot == null) {
            plotHc = 0;
        } else {
            plotHc = plot.hashCode();
        }
        final int i2 = (n2 + plotHc) * 31;
        final String year = this.year;
        int yearHc;
        if (year == null) {
            yearHc = 0;
        } else {
            yearHc = year.hashCode();
        }
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        final int m3 = (((i2 + yearHc) * 31 + (this.hasArchive ? 1231 : 1237)) * 31);
        final String directUrl = this.directUrl;
        int n3;
        if (directUrl != null) {
            n3 = directUrl.hashCode();
        } else {
            n3 = 0;
        }
        final int n4 = (m3 + n3) * 31;
        int n5;
        if (this.isEpisode) {
            n5 = 1231;
        } else {
            n5 = 1237;
        }
        return n4 + n5;
    }
    @Override
    public final String toString() {
        return "MediaItem(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", logoUrl=" + this.logoUrl + ", categoryId=" + this.categoryId + ", containerExtension=" + this.containerExtension + ", rating=" + this.rating + ", plot=" + this.plot + ", year=" + this.year + ", hasArchive=" + this.hasArchive + ", directUrl=" + this.directUrl + ", isEpisode=" + this.isEpisode + ")";
    }
}
