/*
 * Wraps a season row whose layout root is itself the TextView. inflate therefore casts the
 * inflated root and passes it as both root and label. Passing false to inflate uses the parent
 * only for layout parameters, which leaves attaching the row to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevo.iptv.R;

/** A season on the series screen (layout item_season): the root TextView is also the label. */
public final class SeasonItemBinding {
    public final TextView root;
    public final TextView label;

    public SeasonItemBinding(TextView root, TextView label) {
        this.root = root;
        this.label = label;
    }

    public static SeasonItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast throws ClassCastException if the layout's root is ever not a TextView.
        TextView root = (TextView) inflater.inflate(R.layout.item_season, parent, false);
        return new SeasonItemBinding(root, root);
    }
}
