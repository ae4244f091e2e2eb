/*
 * Holds one inflated home-tile binding plus its adapter, so binding code can read the adapter's
 * shared row height and list.
 */
package app.home;

import android.widget.LinearLayout;

import app.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TileViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final ItemBinding binding;

    public TileViewHolder(HomeAdapter adapter, ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
