/*
 * Wraps a Map and hands equals, hashCode and toString to it, so two wrappers match whenever their
 * maps do.
 */
package app.drm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FrozenMap {
    public static final FrozenMap EMPTY = new FrozenMap(Collections.unmodifiableMap(new HashMap()));
    public final Map entries;

    public FrozenMap(Map map) {
        // The given map is stored as passed, with no copy made here.
        this.entries = map;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FrozenMap)) {
            return false;
        }
        return this.entries.equals(((FrozenMap) obj).entries);
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }

    public final String toString() {
        return this.entries.toString();
    }
}
