/*
 * Pairs a tab's binding with its TabAdapter and roots the RecyclerView row at the binding's
 * TextView so the adapter can bind it.
 */
package app.catalog;

import android.widget.TextView;

import databinding.TabItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TabItemBinding binding;
    public final TabAdapter adapter;

    public TabViewHolder(TabAdapter adapter, TabItemBinding binding) {
        super((TextView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
