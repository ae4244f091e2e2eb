/*
 * A RecyclerView adapter for category tabs. Each bind sets the tab's title, marks the tab at
 * selectedIndex as selected and attaches a TabClickListener for that position. setItems stores the
 * categories and preselects the favourites category if there is one, otherwise the first tab. When
 * pendingScroll is set, the next bind of the selected tab posts an Action for its holder once,
 * then clears the flag.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import common.Action;

import databinding.TabItemBinding;

import model.Category;

public final class TabAdapter extends RecyclerView.Adapter {
    public final CatalogFunction onTabSelected;
    public final CatalogFunction onTabFocused;
    public int selectedIndex;
    /**
     * Declared as Object, but the constructor and setItems store a List in it, and getItemCount
     * and binding cast it back.
     */
    public Object items;
    public boolean pendingScroll;

    public TabAdapter(CatalogFunction onTabSelected, CatalogFunction onTabFocused) {
        super();
        this.onTabSelected = onTabSelected;
        this.onTabFocused = onTabFocused;

        List emptyList = Collections.EMPTY_LIST;

        this.items = emptyList;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return ((List) this.items).size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        TabAdapter tabAdapter = tabViewHolder.adapter;
        // getOrNull gives null for an out-of-range position, which shows as an empty title instead
        // of throwing.
        Category category = (Category) CollectionsKt.getOrNull((List) tabAdapter.items, position);
        TabItemBinding binding = tabViewHolder.binding;
        TextView title = (TextView) binding.title;

        String name;
        if (category != null) {
            name = category.name;
        } else {
            name = null;
        }

        String text = name;
        if (name == null) {
            text = "";
        }

        title.setText(text);
        boolean isSelected = position == tabAdapter.selectedIndex;
        ((TextView) binding.title).setSelected(isSelected);
        TabClickListener clickListener = new TabClickListener(tabAdapter, position);
        View root = (TextView) binding.root;
        root.setOnClickListener(clickListener);
        // The flag is cleared before posting, so the Action is posted for only one bind even if
        // the row binds again.
        if (tabAdapter.pendingScroll && position == tabAdapter.selectedIndex) {
            tabAdapter.pendingScroll = false;
            root.post(new Action(17, tabViewHolder));
        }

        // The kind 0 handler ignores focus changes; it replaces any listener left from an earlier
        // bind.
        root.setOnFocusChangeListener(new FocusChangeHandler(0));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TabItemBinding binding = TabItemBinding.inflate(inflater, parent);
        return new TabViewHolder(this, binding);
    }

    public final void setItems(ArrayList list) {
        this.items = list;
        Iterator iterator = list.iterator();

        // Preselect the favourites tab when present, otherwise the first tab.
        int index = 0;
        boolean found;
        while (true) {
            if (iterator.hasNext()) {
                String id = ((Category) iterator.next()).id;
                if (!id.equals("__favourites__")) {
                    index++;
                    continue;
                }

                found = true;
                break;
            }

            found = false;
            break;
        }

        if (!found) {
            // For example, ids [a, __favourites__, b] stop at index 1. With no match, index
            // becomes -1 and selectedIndex falls back to 0, which is also what an empty list gets.
            index = -1;
        }

        this.selectedIndex = index >= 0 ? index : 0;
        // selectedIndex changes without per-item notifications, so every row is rebound.
        this.notifyDataSetChanged();
    }

    /** setItems for any List, as the category loader passes them. */
    public final void setItems(List list) {
        // Copies the list into a new ArrayList, so later changes to the caller's list do not reach
        // the adapter.
        setItems(new ArrayList(list));
    }
}
