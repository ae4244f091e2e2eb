/*
 * Uses the MultiAdapter's target as the header's item view and keeps the adapter for binding the
 * title.
 */
package app.settings;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.support.MultiAdapter;

/** A settings section header; the binding's target is the title TextView. */
public final class SettingsHeaderViewHolder extends RecyclerView.ViewHolder {
    public final MultiAdapter binding;

    public SettingsHeaderViewHolder(MultiAdapter binding) {
        // The cast throws ClassCastException unless target is a TextView.
        super((TextView) binding.target);
        this.binding = binding;
    }
}
