/*
 * Holds one profile card's binding and the adapter that a click is reported to. The card's root
 * becomes the item view.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardBinding;
import app.player.control.ContentAdapter;

/** A profile row of the picker; listener is the adapter whose owner receives the click. */
public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter listener;
    public final CardBinding binding;

    public ProfileViewHolder(ContentAdapter listener, CardBinding binding) {
        // RecyclerView requires a non-null item view, so the binding's root must exist before
        // construction.
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
