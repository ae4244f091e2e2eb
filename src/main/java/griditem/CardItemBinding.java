/*
 * The fields start null and stay so until something assigns them after inflating the card, so a
 * binding must be filled before the adapter reads it.
 */
package griditem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A movie or series card in the catalog (layout item_card); ChannelAdapter fills the fields. */
public final class CardItemBinding {
    public LinearLayout root;
    public ImageView favouriteIcon;
    public ImageView image;
    public TextView title;
}
