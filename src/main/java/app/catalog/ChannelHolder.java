/*
 * Holds a channel row binding and its owning ChannelAdapter, and roots the RecyclerView row at the
 * binding's LinearLayout so onBindViewHolder can fill it.
 */
package app.catalog;

import android.widget.LinearLayout;

import listitem.ChannelItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelHolder extends RecyclerView.ViewHolder {
    public final ChannelAdapter parent;
    public final ChannelItemBinding binding;

    public ChannelHolder(ChannelAdapter parent, ChannelItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;
    }
}
