/*
 * A long-press handler that passes its bound MediaItem to the adapter's onToggleFavourite
 * callback, then returns true so the long click counts as handled.
 */
package app.catalog;

import android.view.View;

import model.MediaItem;

public final class FavouriteLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final MediaItem item;

    public FavouriteLongClickListener(ChannelAdapter channelAdapter, MediaItem mediaItem) {
        this.adapter = channelAdapter;
        this.item = mediaItem;
    }

    @Override
    public final boolean onLongClick(View it) {
        this.adapter.onToggleFavourite.invoke(this.item);
        return true;
    }
}
