/*
 * An immutable home-screen tile holding a content type, a route index, a title and an icon
 * resource. Equality compares all four fields, and the hash combines the same four, so equal tiles
 * hash alike.
 */
package app.home;

import helpers.ModelHelpers;

import kotlin.jvm.internal.Intrinsics;

import model.ContentType;

public final class HomeTile {
    public final int iconRes;
    public final int routeIndex;
    public final String title;
    public final ContentType type;

    /**
     * The title must not be null. The content type is stored unchecked.
     */
    public HomeTile(ContentType contentType, int routeIndex, String title, int iconRes) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = contentType;
        this.routeIndex = routeIndex;
        this.title = title;
        this.iconRes = iconRes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeTile)) {
            return false;
        }
        HomeTile homeTile = (HomeTile) other;
        if (this.type != homeTile.type) {
            return false;
        }
        if (this.routeIndex != homeTile.routeIndex) {
            return false;
        }
        // Type and routeIndex are compared first, as cheap checks, before the title string.
        return Intrinsics.areEqual(this.title, homeTile.title) && this.iconRes == homeTile.iconRes;
    }

    public int hashCode() {
        // Type and routeIndex are folded in with the multiplier 31 before the title is mixed in,
        // and the icon resource is added last.
        return ModelHelpers.mixHash((this.type.hashCode() * 31 + this.routeIndex) * 31, 31, this.title) + this.iconRes;
    }

    public String toString() {
        return "Tile(type=" + this.type + ", routeIndex=" + this.routeIndex + ", title=" + this.title + ", iconRes=" + this.iconRes + ")";
    }
}
