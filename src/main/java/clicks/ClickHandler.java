/*
 * Dispatches a view click on kind. Only kind 4 does anything here, and it treats target as a
 * CatalogActivity.
 */
package clicks;

import android.view.View;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

/** A click chosen by kind; kind 4 opens the item playing in the catalog's preview box. */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any other kind ignores the click. The cast is unchecked, so kind 4 with a target other
        // than a CatalogActivity throws ClassCastException.
        if (kind == 4) {
            CatalogActivity activity = (CatalogActivity) target;
            // Nothing is previewed while the box only shows a message.
            if (activity.selectedItem != null) {
                activity.open(activity.selectedItem);
            }
        }
    }
}
