/*
 * Holds the tile's root, icon and title so the adapter can fill a tile without looking its views
 * up again. The constructor only stores the references it is given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A home screen tile (layout item_home_tile), looked up by HomeAdapter. */
public final class ItemBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView titleView;

    /** kind: a tag the caller passes (always 22); nothing reads it. */
    public ItemBinding(LinearLayout root, ImageView iconView, TextView titleView, int kind) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
