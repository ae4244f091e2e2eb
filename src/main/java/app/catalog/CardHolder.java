package app.catalog;

import android.widget.LinearLayout;

import griditem.CardItemBinding;

import u1.U_2;

/**
 * The binding root must be a LinearLayout, or the cast throws.
 */
public final class CardHolder extends U_2 {
    public final CardItemBinding binding;
    public final ChannelAdapter parent;

    public CardHolder(ChannelAdapter parent, CardItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;
    }
}
