/*
 * A list row carrying only a title. Two sections are equal exactly when their titles are equal.
 */
package app.player.control;

import kotlin.jvm.internal.Intrinsics;
import helpers.ModelHelpers;

import playerui.OptionRow;

public final class SectionItem extends OptionRow {

    public final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SectionItem) && Intrinsics.areEqual(this.title, ((SectionItem) obj).title));
    }

    @Override
    public final int hashCode() {
        // This matches equals, since equal titles give equal hash codes.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return ModelHelpers.appendAndBuild(new StringBuilder("Section(title="), this.title, ")");
    }
}
