/*
 * Holds three views the caller has already found and does no lookup or inflation. Unlike the other
 * bindings here, the class is not final.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-text row: a player option (layout item_option) or an episode (layout item_episode,
 * primaryText = episodeMeta, secondaryText = episodeTitle).
 */
public class ItemOptionBinding {
    public final LinearLayout root;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ItemOptionBinding(LinearLayout root, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
