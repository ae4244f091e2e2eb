/*
 * The constructor takes the five views in field order and stores them in final fields, so a
 * binding always refers to the same row views once it is built.
 */
package listitem;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A live channel row in the catalog (layout item_channel), looked up by ChannelAdapter. */
public final class ChannelItemBinding {
    public final LinearLayout root;
    public final ImageView favouriteIcon;
    public final ImageView logo;
    public final TextView name;
    public final TextView program;

    public ChannelItemBinding(LinearLayout root, ImageView favouriteIcon, ImageView logo,
            TextView name, TextView program) {
        this.root = root;
        this.favouriteIcon = favouriteIcon;
        this.logo = logo;
        this.name = name;
        this.program = program;
    }
}
