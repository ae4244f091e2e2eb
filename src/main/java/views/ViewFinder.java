package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/**
 * The app's name for ViewBindings.findChildViewById.
 */
public final class ViewFinder {
    public static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
