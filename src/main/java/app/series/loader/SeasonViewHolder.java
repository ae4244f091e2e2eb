package app.series.loader;

import app.databinding.SeasonItemBinding;
import app.home.HomeAdapter;

import u1.U_2;

/** A season row of HomeAdapter's season mode. */
public final class SeasonViewHolder extends U_2 {
    public final HomeAdapter adapter;
    public final SeasonItemBinding binding;

    public SeasonViewHolder(HomeAdapter adapter, SeasonItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
