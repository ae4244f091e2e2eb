/*
 * Holds a header row for ContentAdapter; the binding's target, cast to TextView, becomes the item
 * view that receives the section title.
 */
package app.player.control;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.support.MultiAdapter;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final MultiAdapter binding;

    public HeaderViewHolder(MultiAdapter binding) {
        super((TextView) binding.target);
        this.binding = binding;
    }
}
