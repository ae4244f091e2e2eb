/*
 * A click handler bound to one tab position. A click on a different tab moves selectedIndex,
 * refreshes the old and new rows and reports the new category to onTabSelected. Every click,
 * including one on the tab already selected, then reports that category to onTabFocused.
 */
package app.catalog;

import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;
import model.Category;

public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final TabAdapter owner;

    public TabClickListener(TabAdapter tabAdapter, int position) {
        this.owner = tabAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        TabAdapter tabAdapter = this.owner;
        int selectedIndex = tabAdapter.selectedIndex;
        int position = this.position;
        if (position != selectedIndex) {
            tabAdapter.selectedIndex = position;
            // The old index was saved before the update, so both the old and new rows redraw their
            // selected state.
            tabAdapter.notifyItemChanged(selectedIndex);
            tabAdapter.notifyItemChanged(position);
            Category category = (Category) CollectionsKt.getOrNull((List) tabAdapter.items, position);
            tabAdapter.onTabSelected.invoke(category);
        }
        Category category2 = (Category) CollectionsKt.getOrNull((List) tabAdapter.items, position);
        tabAdapter.onTabFocused.invoke(category2);
    }
}
