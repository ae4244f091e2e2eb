/*
 * Immutable account profile with an id, name, portal kind, optional expiry in epoch seconds, an
 * active flag and an optional connection limit. isActive() combines the stored flag with the
 * expiry and the current clock, so its answer can change over time even though the object does
 * not. equals and hashCode compare only the stored fields.
 */
package model;

import helpers.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class Profile {
    public final String id;
    public final String name;
    public final PortalKind kind;
    /**
     * Boxed so that a profile with no expiry can store null.
     */
    public final Long expiresAtEpochSeconds;
    public final boolean active;
    public final Integer maxConnections;

    public Profile(final String id, final String name, final PortalKind kind, final Long expiresAtEpochSeconds, final boolean active, final Integer maxConnections) {
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.expiresAtEpochSeconds = expiresAtEpochSeconds;
        this.active = active;
        this.maxConnections = maxConnections;
    }

    // Active flag set and either no expiry or expiry not yet reached.
    public final boolean isActive() {
        if (this.active) {
            final Number value = this.expiresAtEpochSeconds;
            // Seconds are scaled to milliseconds to match currentTimeMillis. The comparison is
            // inclusive, so a profile expiring at 1700000000 still counts as active at
            // 1700000000000 ms and stops one millisecond later.
            if (value == null || value.longValue() * 1000L >= System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;
        final Profile other = (Profile) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (this.kind != other.kind) return false;
        if (!Intrinsics.areEqual(this.expiresAtEpochSeconds, other.expiresAtEpochSeconds))
            return false;
        if (this.active != other.active) return false;
        if (!Intrinsics.areEqual(this.maxConnections, other.maxConnections)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int m = ModelHelpers.mixHash(this.id.hashCode() * 31, 31, this.name);
        final int hashCode = this.kind.hashCode();
        int hashCode2;
        if (this.expiresAtEpochSeconds == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.expiresAtEpochSeconds.hashCode();
        }
        final int i = (m + hashCode) * 31;
        // Example: with expiresAtEpochSeconds null and active true, this step is ((i + 0) * 31 +
        // 1231) * 31.
        final int n = ((i + hashCode2) * 31 + (this.active ? 1231 : 1237)) * 31;
        final Integer maxConnections = this.maxConnections;
        return n + (maxConnections != null ? maxConnections.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Profile(id=" + this.id + ", name=" + this.name + ", kind=" + this.kind + ", expiresAtEpochSeconds=" + this.expiresAtEpochSeconds + ", active=" + this.active + ", maxConnections=" + this.maxConnections + ")";
    }
}
