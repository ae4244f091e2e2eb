/*
 * Runs the stored action each time the view gains focus and does nothing when focus is lost.
 * Neither the view nor kind is consulted, so every focus gain runs the action again.
 */
package app.listeners;

import android.view.View;

/** Runs an action when the view gains focus; kind tags the caller (2: a season row). */
public final class FocusListenerAdapter implements View.OnFocusChangeListener {
    public final int kind;
    public final Runnable action;

    public FocusListenerAdapter(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            action.run();
        }
    }
}
