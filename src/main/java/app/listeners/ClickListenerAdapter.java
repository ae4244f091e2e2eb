/*
 * Forwards each click to the stored Runnable, without looking at the view or at kind. Any caller
 * that only needs "on click, run this" can therefore share the class.
 */
package app.listeners;

import android.view.View;

/** A click that runs an action; kind tags the caller (6: a season row). */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Runnable action;

    public ClickListenerAdapter(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.run();
    }
}
