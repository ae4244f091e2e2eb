/*
 * Both fields share one behaviour: kind is stored but does not change what happens.
 */
package login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvevo.iptv.ui.login.LoginActivity;

/** The keyboard action of the password (kind 0) and key (kind 1) fields: submits the form. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;
    public final int kind;

    public EditorActionListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any action id submits, with or without a key event; returning true marks the action
        // handled, so the field's default action does not run.
        activity.submit();
        return true;
    }
}
