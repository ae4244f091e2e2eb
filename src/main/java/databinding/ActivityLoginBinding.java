/*
 * Inflates the login layout once and looks up each view by id, failing at once if one is missing,
 * so LoginActivity gets every view through a final field. inflate builds the binding; the
 * constructor only stores what it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvevo.iptv.R;

/** Views of the login screen (layout activity_login), for LoginActivity. */
public final class ActivityLoginBinding {
    public final LinearLayout root;
    public final TextView credentialsTab;
    public final TextView activationTab;
    public final TextView recoveryButton;
    public final TextView activationButton;
    public final EditText username;
    /** The password field (id password_input). */
    public final EditText webadresInput;
    public final EditText activationKey;
    public final TextView macAddressText;
    public final LinearLayout credentialsForm;
    public final LinearLayout activationForm;
    public final ProgressBar loadingBar;
    public final TextView errorText;

    public ActivityLoginBinding(LinearLayout root, TextView credentialsTab, TextView activationTab,
            TextView recoveryButton, TextView activationButton, EditText username,
            EditText webadresInput, EditText activationKey, TextView macAddressText,
            LinearLayout credentialsForm, LinearLayout activationForm, ProgressBar loadingBar,
            TextView errorText) {
        this.root = root;
        this.credentialsTab = credentialsTab;
        this.activationTab = activationTab;
        this.recoveryButton = recoveryButton;
        this.activationButton = activationButton;
        this.username = username;
        this.webadresInput = webadresInput;
        this.activationKey = activationKey;
        this.macAddressText = macAddressText;
        this.credentialsForm = credentialsForm;
        this.activationForm = activationForm;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes have no parent to apply to.
        // The layout's root must be a LinearLayout or the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        return new ActivityLoginBinding((LinearLayout) root,
                find(root, R.id.credentials_tab),
                find(root, R.id.activation_tab),
                find(root, R.id.recovery_button),
                find(root, R.id.activation_button),
                find(root, R.id.username),
                find(root, R.id.password_input),
                find(root, R.id.activation_key),
                find(root, R.id.mac_address_text),
                find(root, R.id.credentials_form),
                find(root, R.id.activation_form),
                find(root, R.id.loading_bar),
                find(root, R.id.error_text));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the id's full resource name, so the missing view can be found in
            // the layout.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked. T is inferred from the constructor parameter, so a view of the
        // wrong type fails with ClassCastException where the result is passed, not inside find.
        return (T) view;
    }
}
