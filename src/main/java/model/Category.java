/*
 * Immutable value holding a category's id, name and content type, with field-by-field equality and
 * a matching hash so categories can be compared or used as map keys. name and type must be
 * non-null; id may be null.
 */
package model;

import helpers.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class Category {
    public final String id;
    public final String name;
    public final ContentType type;

    public Category(final String id, final String name, final ContentType type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.name = name;
        this.type = type;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        final Category other = (Category) o;
        // Intrinsics.areEqual treats two null ids as equal, so categories without ids compare by
        // name and type only.
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (this.type != other.type) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // A null id, which the constructor allows, adds 0. type's enum hash is identity-based and
        // changes between runs.
        int i = (this.id == null ? 0 : this.id.hashCode()) * 31;
        return this.type.hashCode() + ModelHelpers.mixHash(i, 31, this.name);
    }
    @Override
    public final String toString() {
        return "Category(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
    }
}
