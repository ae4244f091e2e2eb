/*
 * Holds one season row's binding and its HomeAdapter, through which the row's click goes. The
 * binding root is the item view.
 */
package app.series.loader;

import app.databinding.SeasonItemBinding;
import app.home.HomeAdapter;

import androidx.recyclerview.widget.RecyclerView;

/** A season row of HomeAdapter's season mode. */
public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final SeasonItemBinding binding;

    public SeasonViewHolder(HomeAdapter adapter, SeasonItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
