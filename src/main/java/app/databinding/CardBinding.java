/*
 * Holds the root and three text views of one row so adapters fill it without repeated lookups. For
 * the action layout, each view's role follows the class comment's mapping, not the field names.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A three-text row: a profile (layout item_profile) or a settings action (layout
 * item_account_action: badge = actionDetail, caption = actionLabel, heading = actionSubtitle).
 */
public final class CardBinding {
    public final LinearLayout root;
    public final TextView badge;
    public final TextView caption;
    public final TextView heading;

    public CardBinding(LinearLayout root, TextView badge, TextView caption, TextView heading) {
        this.root = root;
        this.badge = badge;
        this.caption = caption;
        this.heading = heading;
    }
}
