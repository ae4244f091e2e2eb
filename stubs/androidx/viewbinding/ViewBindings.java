// Stand-in for androidx.viewbinding.ViewBindings, which no registry reached here serves: findChildViewById written out.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    /**
     * The first view with this id found below rootView: each direct child and its subtree, in
     * child order. rootView itself is not matched; a rootView that is no ViewGroup gives null.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
