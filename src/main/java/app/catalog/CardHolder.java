/*
 * Holds a card item binding and its owning ChannelAdapter, and roots the RecyclerView row at the
 * binding's LinearLayout so the adapter can fill it when it binds.
 */
package app.catalog;

import android.widget.LinearLayout;

import griditem.CardItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;
    public final ChannelAdapter parent;

    public CardHolder(ChannelAdapter parent, CardItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;
    }
}
