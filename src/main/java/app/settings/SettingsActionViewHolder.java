/*
 * Holds one settings action card's binding and the ContentAdapter its click goes to. The card's
 * root is the item view.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardBinding;
import app.player.control.ContentAdapter;

/** A settings action row; listener is the adapter whose owner receives the click. */
public final class SettingsActionViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter listener;
    public final CardBinding binding;

    public SettingsActionViewHolder(ContentAdapter listener, CardBinding binding) {
        // RecyclerView requires a non-null item view, so the binding's root must exist before
        // construction.
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
