/*
 * A row of the option list holding its group, an optional value, a required label and whether it
 * is selected. Two items are equal only when all four fields match. hashCode uses the same four
 * fields, so equal items hash alike.
 */
package app.player.control;

import kotlin.jvm.internal.Intrinsics;
import helpers.ModelHelpers;

import playerui.OptionRow;

public final class OptionItem extends OptionRow {

    public final OptionGroup group;

    public final String value;

    public final String label;

    public final boolean selected;

    public OptionItem(OptionGroup optionGroup, String value, String label, boolean selected) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.group = optionGroup;
        // The value may be null, and both equals and hashCode accept that.
        this.value = value;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionItem)) {
            return false;
        }
        OptionItem optionItem = (OptionItem) obj;
        return this.group == optionItem.group && Intrinsics.areEqual(this.value, optionItem.value) && Intrinsics.areEqual(this.label, optionItem.label) && this.selected == optionItem.selected;
    }

    @Override
    public final int hashCode() {
        // The group hash times 31, plus the value hash (0 when null), is scaled by 31 and combined
        // with the label by the helper. The selected flag's hash is added last.
        int iHashCode = this.group.hashCode() * 31;
        String str = this.value;
        return Boolean.hashCode(this.selected) + ModelHelpers.mixHash((iHashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.label);
    }

    @Override
    public final String toString() {
        return "Option(group=" + this.group + ", value=" + this.value + ", label=" + this.label + ", selected=" + this.selected + ")";
    }
}
