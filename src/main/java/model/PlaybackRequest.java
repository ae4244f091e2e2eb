/*
 * Immutable request to play a titled URL, flagged as live or not, with an optional referer; title
 * and url are required. toString leaves the URL out.
 */
package model;

import helpers.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRequest {
    public final String title;
    public final String url;
    public final boolean isLive;
    public final String referer;

    /**
     * The parameters take referer before isLive, which differs from the field order used by equals
     * and hashCode.
     */
    public PlaybackRequest(final String title, final String url, final String referer, final boolean isLive) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.url = url;
        this.isLive = isLive;
        this.referer = referer;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackRequest)) return false;
        final PlaybackRequest other = (PlaybackRequest) o;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        if (this.isLive != other.isLive) return false;
        if (!Intrinsics.areEqual(this.referer, other.referer)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Example: once title and url are combined, isLive adds 1231 if true and 1237 if false.
        // The sum is then multiplied by 31, and the referer's hash, or 0, is added.
        final int i = (ModelHelpers.mixHash(this.title.hashCode() * 31, 31, this.url) + (this.isLive ? 1231 : 1237)) * 31;
        final String referer = this.referer;
        int refHc;
        if (referer == null) {
            refHc = 0;
        } else {
            refHc = referer.hashCode();
        }
        return i + refHc;
    }
    @Override
    public final String toString() {
        return "PlaybackRequest(title=" + this.title + ", isLive=" + this.isLive + ", url=<redacted>)";
    }
}
