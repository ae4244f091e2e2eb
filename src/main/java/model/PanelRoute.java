/*
 * Immutable pair of a URL and an optional label, compared and hashed on both fields.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class PanelRoute {
    public final String url;
    public final String label;

    public PanelRoute(final String url, final String label) {
        this.url = url;
        this.label = label;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PanelRoute)) return false;
        final PanelRoute other = (PanelRoute) o;
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        if (!Intrinsics.areEqual(this.label, other.label)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // The result is url's hash times 31 plus label's hash, and a null label counts as 0; for
        // example, a null label gives url.hashCode()*31.
        final int hashCode = this.url.hashCode();
        final String label = this.label;
        int hashCode2;
        if (label == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = label.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }
    @Override
    public final String toString() {
        return "PanelRoute(url=" + this.url + ", label=" + this.label + ")";
    }
}
