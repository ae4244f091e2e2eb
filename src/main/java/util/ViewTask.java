/*
 * The check runs when the post runs, not when it was made.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Posted by a focused text field; kind 3 shows the soft keyboard for it. */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If focus has moved elsewhere by then, no keyboard is shown; SHOW_IMPLICIT makes it an
        // implicit request rather than a forced one.
        if (imm != null && view.hasFocus()) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
