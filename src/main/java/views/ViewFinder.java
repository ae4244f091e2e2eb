package views;

import android.view.View;

/**
 * The app's name for ViewBindings.findChildViewById, the same as k4.d_2.k0.
 */
public final class ViewFinder {
    public static View findChild(View rootView, int id) {
        return k4.d_2.k0(rootView, id);
    }
}
