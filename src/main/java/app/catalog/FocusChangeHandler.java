package app.catalog;

import android.view.View;

import com.belvevo.iptv.ui.login.LoginActivity;

import util.ViewTask;

/**
 * Kind 0 does nothing on focus change.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                int index = TabViewHolder.DEFAULT_INDEX;
                break;
            }
            default:
                int flag = LoginActivity.defaultFlag;
                // On gaining focus, ViewTask step 3 is posted to run after 250 ms; losing focus
                // posts nothing.
                if (hasFocus) {
                    view.postDelayed(new ViewTask(view, 3), 250L);
                    break;
                }
                break;
        }
    }
}
