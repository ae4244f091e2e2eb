/*
 * Adapts a Function0 to Runnable: run() invokes the stored action and ignores view and kind. This
 * lets the action go anywhere a Runnable is taken, such as a view animation's end action.
 */
package app.media;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Runs an action when a view's animation ends (kind 15: PlayerTask hiding the overlay). */
public final class AnimatorEndAction implements Runnable {
    public final View view;
    public final int kind;
    public final Function0 action;

    public AnimatorEndAction(View view, int kind, Function0 action) {
        this.view = view;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
