/*
 * The view to focus is fixed at construction, and run only asks it for focus, so posting this
 * delays the request until the handler runs it.
 */
package focus;

import android.view.View;

/** Posted to give a screen's root or first field the focus; kind 2 is the only kind. */
public class RootFocusTracker implements Runnable {
    public final View view;
    public final int kind;

    public RootFocusTracker(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
