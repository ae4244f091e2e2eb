/*
 * Immutable programme-guide entry with a title, optional description and start/end times in epoch
 * seconds. progress() reports how far through the entry the current wall clock is, and equals and
 * hashCode compare all four fields.
 */
package model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class EpgEntry {
    public final String title;
    public final String description;
    public final long startEpochSeconds;
    public final long endEpochSeconds;

    public EpgEntry(final String title, final String description, final long startEpochSeconds, final long endEpochSeconds) {
        this.title = title;
        this.description = description;
        this.startEpochSeconds = startEpochSeconds;
        this.endEpochSeconds = endEpochSeconds;
    }
    // Share of the programme already elapsed, clamped to 0..1.
    public final float progress() {
        final long s = this.startEpochSeconds;
        // The differences are taken in long before the cast, so float rounding only touches the
        // duration, not the large epoch values.
        final float total = (float) (this.endEpochSeconds - s);
        // A zero-length or inverted range (end at or before start) yields 0, so there is no
        // division by zero and no negative share.
        if (total <= 0.0f) return 0.0f;
        final float n = (float) (System.currentTimeMillis() / 1000 - s);
        final float i = 0.0f;
        // Example: start 1000, end 1600 and now 1300 give 300/600 = 0.5. Before the start, n is
        // negative and clamps to 0; after the end it clamps to 600, giving 1.0.
        return RangesKt.coerceIn(n, i, total) / total;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof EpgEntry)) return false;
        final EpgEntry other = (EpgEntry) o;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        if (!Intrinsics.areEqual(this.description, other.description)) return false;
        if (this.startEpochSeconds != other.startEpochSeconds) return false;
        if (this.endEpochSeconds != other.endEpochSeconds) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        final int hashCode = this.title.hashCode();
        final String description = this.description;
        int hashCode2;
        if (description == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = description.hashCode();
        }
        final int m = (hashCode * 31 + hashCode2) * 31;
        final long startEpochSeconds = this.startEpochSeconds;
        // Folds the long into an int the same way Long.hashCode does.
        final int n = (int) (startEpochSeconds ^ (startEpochSeconds >>> 32));
        final long endEpochSeconds = this.endEpochSeconds;
        return (m + n) * 31 + (int) (endEpochSeconds ^ (endEpochSeconds >>> 32));
    }
    @Override
    public final String toString() {
        return "EpgEntry(title=" + this.title + ", description=" + this.description + ", startEpochSeconds=" + this.startEpochSeconds + ", endEpochSeconds=" + this.endEpochSeconds + ")";
    }
}
