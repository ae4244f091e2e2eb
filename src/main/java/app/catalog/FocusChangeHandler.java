/*
 * A focus listener: kind 0 does nothing, and any other kind, when its view gains focus, posts a
 * ViewTask with code 3 to that view after 250 ms.
 */
package app.catalog;

import android.view.View;

import util.ViewTask;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                break;
            default:
                if (hasFocus) {
                    view.postDelayed(new ViewTask(view, 3), 250L);
                    break;
                }
                break;
        }
    }
}
