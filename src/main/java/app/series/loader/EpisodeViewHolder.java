/*
 * Keeps an episode row's ItemOptionBinding together with the ContentAdapter that a click is
 * reported to. The binding's root serves as the item view.
 */
package app.series.loader;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemOptionBinding;
import app.player.control.ContentAdapter;

/** An episode row of ContentAdapter's episode list; listener is that adapter. */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter listener;
    public final ItemOptionBinding binding;

    public EpisodeViewHolder(ContentAdapter listener, ItemOptionBinding binding) {
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
