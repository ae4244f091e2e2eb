/*
 * Passes its bound MediaItem to the adapter's onItemFocus callback each time the view gains focus;
 * losing focus is ignored.
 */
package app.catalog;

import android.view.View;

import model.MediaItem;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final ChannelAdapter adapter;
    public final MediaItem item;

    public ItemFocusListener(ChannelAdapter channelAdapter, MediaItem mediaItem) {
        this.adapter = channelAdapter;
        this.item = mediaItem;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.adapter.onItemFocus.invoke(this.item);
        }
    }
}
