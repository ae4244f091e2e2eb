/*
 * Gives both catalog layout managers one focus rule, so the grid and the list agree on when focus
 * leaves for the categories and how off-screen items are reached.
 */
package com.belvevo.iptv.ui.catalog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The catalog lists' focus move, shared by their two layout managers. */
public final class CatalogFocus {
    /**
     * The focus move to the item at target: that item when it is laid out; when it is not yet,
     * the list scrolls to it and focus stays put. Leaving (left out of the first grid column) or
     * a target outside the list gives null, so the normal focus search moves on, out of the list
     * to the categories.
     */
    public static View moveTo(RecyclerView.LayoutManager layout, View focused, int target, boolean leaving) {
        if (leaving || target < 0 || target >= layout.getItemCount()) {
            return null;
        }
        View view = layout.findViewByPosition(target);
        if (view == null) {
            layout.scrollToPosition(target);
            // Returning the focused view keeps focus in place while the scroll lays the target
            // out, and the next key press then finds it. Example: target 12 in a list of 12 items
            // is out of range and gives null.
            return focused;
        }
        return view;
    }
}
