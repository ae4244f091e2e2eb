package util;

import android.view.View;

/** ContentAdapter's name for views.ViewFinder.findChild. */
public final class ViewBindings {
    public static View findChildViewById(View rootView, int id) {
        return views.ViewFinder.findChild(rootView, id);
    }
}
