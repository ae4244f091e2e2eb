/*
 * LoginActivity.setMode switches between these two forms.
 */
package login;

/** The login form shown: username and password, or an activation key. */
public enum LoginMode {
    CREDENTIALS,
    ACTIVATION_KEY
}
