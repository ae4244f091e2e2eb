package app.home;

import android.widget.LinearLayout;

import app.binding.ItemBinding;

import u1.U_2;

public final class TileViewHolder extends U_2 {
    public final HomeAdapter adapter;
    public final ItemBinding binding;

    public TileViewHolder(HomeAdapter adapter, ItemBinding binding) {
        // binding.root must be a LinearLayout or this cast throws.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
