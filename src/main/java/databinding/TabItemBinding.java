/*
 * Each call inflates one item_tab against parent without attaching it, so parent's layout params
 * apply and the caller adds the view. root and title are the same TextView, and a non-TextView
 * root throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevo.iptv.R;

/** A catalog category tab (layout item_tab): the root TextView is also the title. */
public final class TabItemBinding {
    public final TextView root;
    public final TextView title;

    public TabItemBinding(TextView root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        TextView root = (TextView) inflater.inflate(R.layout.item_tab, parent, false);
        return new TabItemBinding(root, root);
    }
}
