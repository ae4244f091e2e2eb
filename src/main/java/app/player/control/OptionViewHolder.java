/*
 * Holds one inflated option row, handing its root view to RecyclerView and keeping the binding and
 * a ContentAdapter reference together.
 */
package app.player.control;

import databinding.ItemOptionBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {

    public final ContentAdapter listener;

    public final ItemOptionBinding optionBinding;

    public OptionViewHolder(ContentAdapter contentAdapter, ItemOptionBinding itemOptionBinding) {
        super(itemOptionBinding.root);
        this.listener = contentAdapter;
        this.optionBinding = itemOptionBinding;
    }
}
