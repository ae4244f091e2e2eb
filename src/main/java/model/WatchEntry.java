/*
 * Immutable record of viewing progress for one item: its id and content type, display name, logo
 * and container extension, the playback position and total duration in milliseconds, and an update
 * timestamp. itemId is required. equals and hashCode compare all eight fields, so two entries for
 * the same item with different positions are distinct.
 */
package model;

import helpers.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class WatchEntry {
    public final String itemId;
    public final ContentType type;
    public final String name;
    public final String logoUrl;
    public final String containerExtension;
    /**
     * Position and duration share the millisecond unit, so positionMs / durationMs gives the share
     * watched when durationMs is positive.
     */
    public final long positionMs;
    public final long durationMs;
    public final long updatedAt;

    public WatchEntry(final String itemId, final ContentType type, final String name, final String logoUrl, final String containerExtension, final long positionMs, final long durationMs, final long updatedAt) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        this.itemId = itemId;
        this.type = type;
        this.name = name;
        this.logoUrl = logoUrl;
        this.containerExtension = containerExtension;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof WatchEntry)) return false;
        final WatchEntry other = (WatchEntry) o;
        if (!Intrinsics.areEqual(this.itemId, other.itemId)) return false;
        if (this.type != other.type) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.logoUrl, other.logoUrl)) return false;
        if (!Intrinsics.areEqual(this.containerExtension, other.containerExtension)) return false;
        if (this.positionMs != other.positionMs) return false;
        if (this.durationMs != other.durationMs) return false;
        if (this.updatedAt != other.updatedAt) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Unlike in the other classes, type's hash is added to itemId's before the first multiply,
        // and then name is mixed in through the helper.
        final int m = ModelHelpers.mixHash((this.type.hashCode() + this.itemId.hashCode() * 31) * 31, 31, this.name);
        final String logoUrl = this.logoUrl;
        int hashCode;
        if (logoUrl == null) {
            hashCode = 0;
        } else {
            hashCode = logoUrl.hashCode();
        }
        final int i = (m + hashCode) * 31;
        final String containerExtension = this.containerExtension;
        int hashCode2;
        if (containerExtension == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = containerExtension.hashCode();
        }
        final int n = (i + hashCode2) * 31;
        final long positionMs = this.positionMs;
        // Each long is folded as in Long.hashCode. For example, a positionMs of 90000 fits in 32
        // bits, so it contributes 90000 unchanged.
        final int n2 = (((n + (int) (positionMs ^ (positionMs >>> 32))) * 31) + (int) (this.durationMs ^ (this.durationMs >>> 32))) * 31;
        final long updatedAt = this.updatedAt;
        return n2 + (int) (updatedAt ^ (updatedAt >>> 32));
    }
    @Override
    public final String toString() {
        return "WatchEntry(itemId=" + this.itemId + ", type=" + this.type + ", name=" + this.name + ", logoUrl=" + this.logoUrl + ", containerExtension=" + this.containerExtension + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", updatedAt=" + this.updatedAt + ")";
    }
}
