/*
 * One listener class serves four buttons, and the kind passed at construction decides which login
 * action a click performs.
 */
package login;

import android.view.View;

import com.belvevo.iptv.ui.login.LoginActivity;

/**
 * The login screen's buttons: 0 the credentials tab, 1 the key tab, 2 recovery (a forgotten
 * username or password: sign in with the activation key instead), 3 submit.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public ModeClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: activity.setMode(LoginMode.CREDENTIALS); break;
            case 3: activity.submit(); break;
            // Kinds 1 and 2, and any other value, switch to the key form, which is how recovery
            // works here.
            default: activity.setMode(LoginMode.ACTIVATION_KEY); break;
        }
    }
}
