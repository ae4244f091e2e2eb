package app.settings.logout;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.support.MultiAdapter;

/** A settings section header; the binding's target is the title TextView. */
public final class LogoutHeaderViewHolder extends RecyclerView.ViewHolder {
    public final MultiAdapter binding;

    public LogoutHeaderViewHolder(MultiAdapter binding) {
        super((TextView) binding.target);
        this.binding = binding;
    }
}
