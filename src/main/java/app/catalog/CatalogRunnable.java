/*
 * A Runnable posted against a CatalogActivity, with step choosing one action. Step 0 focuses the
 * content list, and steps 1 and 3 show the no-internet and unavailable player messages. Step 2
 * passes null to showMessage instead of a string.
 */
package app.catalog;

import com.belvevo.iptv.R;
import com.belvevo.iptv.ui.catalog.CatalogActivity;

import databinding.CatalogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogRunnable implements Runnable {
    public final int step;
    public final CatalogActivity activity;

    public CatalogRunnable(CatalogActivity catalogActivity, int step) {
        this.step = step;
        this.activity = catalogActivity;
    }

    @Override
    public final void run() {
        CatalogActivity catalogActivity = this.activity;
        switch (this.step) {
            case 0:
                // If the activity's binding is still unset, Kotlin's uninitialized-property
                // exception is thrown instead of a NullPointerException.
                CatalogBinding binding = catalogActivity.binding;
                if (binding != null) {
                    binding.contentList.requestFocus();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                String string = catalogActivity.getString(R.string.player_no_internet);
                catalogActivity.showMessage(string);
                break;
            case 2:
                catalogActivity.showMessage(null);
                break;
            case 3:
                String string2 = catalogActivity.getString(R.string.player_unavailable);
                catalogActivity.showMessage(string2);
                break;
            // Any step other than 0 to 3 falls back to the same no-internet message as step 1.
            default:
                String string3 = catalogActivity.getString(R.string.player_no_internet);
                catalogActivity.showMessage(string3);
                break;
        }
    }
}
