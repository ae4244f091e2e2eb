package com.belvevo.iptv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belvevo.iptv.StandInServers.backend
import com.belvevo.iptv.StandInServers.panel
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.launcher.LauncherActivity
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.profile.ProfileActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import errors.InfoError
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import standin.BackendServer

/** The shell screens' test steps: waiting on the stand-ins, where a screen went, a signed-in app. */
object Shell {
    /**
     * Runs every task queued on Robolectric's paused main looper, so work posted by click handlers
     * or dispatched to the main thread has run before the next assertion.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, condition: () -> Boolean) = StandInServers.waitFor(what, 0, condition)

    /** The screen [activity] went to, once it has started one. */
    fun next(activity: Activity): Intent {
        // peekNextStartedActivity leaves the intent in the shadow's queue, so the wait does not
        // use it up. nextStartedActivity below then takes it off, which means a second call for
        // the same activity waits for a further start.
        waitFor("a new screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Compares class names taken from the started intent's component. If the intent has no
     * explicit component, the call ends with a NullPointerException from the !! rather than an
     * assertion message.
     */
    fun assertWent(activity: Activity, screen: Class<*>) = assertEquals(screen.name, next(activity).component!!.className)

    /** The app with demo signed in on the stand-in backend. */
    fun signedIn(user: String = "demo", password: String = "demo123"): FiveStarApp = StandInServers.app().also {
        // The login runs to completion under runBlocking before the app is returned, so any screen
        // built afterwards sees an account already signed in. The defaults are the demo account
        // that the launcher and picker tests sign into.
        assertEquals(Result.Success(Unit), runBlocking { it.remoteSource.login(user, password) })
    }

    /**
     * commit() writes synchronously, so the mode is stored before the next activity is built. The
     * TV test passes "TELEVISION" here and then finds a television configuration on the login
     * screen.
     */
    fun setUiMode(mode: String) = StandInServers.app().userData.prefs.edit().putString("ui_mode", mode).commit()

    /**
     * Reads a TextView by id as a plain String, so assertions can compare it with literals.
     */
    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}

/** The launcher's routes, the login screen and the screens' base, used as a user does. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * setup() takes the launcher through create, start, resume and visible, so whatever it decides
     * at start-up is under way when the activity is returned.
     */
    private fun launcher() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    /**
     * The looper is run once after setup, so posts made while the screen was created have run
     * before a test reads focus or types into the fields.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { Shell.idle() }

    private fun LoginActivity.field(id: Int) = findViewById<EditText>(id)

    /**
     * Returns the error text only while error_text is VISIBLE and null otherwise, so a hidden view
     * that still holds old text counts as no error.
     */
    private fun LoginActivity.error() = findViewById<TextView>(R.id.error_text).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    private fun LoginActivity.signIn(user: String, password: String) {
        field(R.id.username).setText(user)
        field(R.id.password_input).setText(password)
        // Only the click triggers the sign-in here. The keyboard-action path is driven separately
        // through onEditorAction in the password and key tests.
        findViewById<View>(R.id.activation_button).performClick()
    }

    /**
     * The app is created first and [prepare] seeds its session and preferences. Only then is the
     * launcher built, because the launcher reads that state as it starts. The route checks both
     * the screen the launcher started and that the launcher finished itself, then returns the app
     * so a test can check what the launcher changed.
     */
    private fun route(prepare: (FiveStarApp) -> Unit, screen: Class<*>): FiveStarApp {
        val app = StandInServers.app()
        prepare(app)
        val launcher = launcher()
        Shell.assertWent(launcher, screen)
        assertTrue(launcher.isFinishing)
        return app
    }

    @Test
    fun theLauncherSendsANewUserToLogin() {
        route({}, LoginActivity::class.java)
    }

    @Test
    fun theLauncherSendsARefusedTokenToLoginAndWipesTheStore() {
        val app = route({ it.remoteSource.preferences.prefs.edit().putString("refresh_token", "revoked").putString("last_profile", "p-demo-main").commit() }, LoginActivity::class.java)
        assertTrue(app.remoteSource.preferences.prefs.all.isEmpty())
    }

    @Test
    fun theLauncherSelectsTheRememberedActiveProfileAndOpensHome() {
        // The session comes from a real login, and only last_profile is overwritten. The launcher
        // must select that profile on the backend and open home rather than the picker.
        val app = route({ Shell.signedIn(); it.remoteSource.preferences.prefs.edit().putString("last_profile", "p-demo-life").commit() }, HomeActivity::class.java)
        assertEquals("p-demo-life", app.remoteSource.activeProfile!!.id)
    }

    @Test
    fun theLauncherOpensThePickerWithoutAUsableRememberedProfile() {
        // Three remembered values the launcher must not treat as usable. A null passed to
        // putString removes the key, and the two ids are not selectable for the demo account. Each
        // pass builds a fresh app and launcher through route.
        for (remembered in listOf(null, "p-demo-old", "p-gone")) {
            route({ Shell.signedIn(); it.remoteSource.preferences.prefs.edit().putString("last_profile", remembered).commit() }, ProfileActivity::class.java)
        }
    }

    @Test
    fun theLauncherOpensThePickerWhenTheRememberedProfileCannotBeSelected() {
        // A second backend is started from backend.json, with one credentials text replaced by
        // empty strings and with the shared panel's URL. With it, the remembered p-demo-life can't
        // be selected, so the launcher must fall back to the picker.
        val broken = BackendServer.start(0, StandInServers.data("backend.json",
            "{\"username\": \"demo_life\", \"password\": \"life123\"}" to "{\"username\": \"\", \"password\": \"\"}"), panel.url())
        try {
            route({
                // The app is pointed at the broken backend inside prepare, before the login. This
                // is needed because route has already created the app with StandInServers.app().
                StandInServers.app(broken.url())
                runBlocking { it.remoteSource.login("demo", "demo123") }
                it.remoteSource.preferences.prefs.edit().putString("last_profile", "p-demo-life").commit()
            }, ProfileActivity::class.java)
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the extra
            // backend running into later tests.
            broken.stop()
        }
    }

    @Test
    fun signsInWithTheButtonAndOpensThePickerForSeveralActiveProfiles() {
        StandInServers.app()
        val login = login()
        // The demo account has several active profiles, so a successful click sign-in must start
        // the picker and finish the login screen.
        login.signIn("demo", "demo123")
        Shell.assertWent(login, ProfileActivity::class.java)
        assertTrue(login.isFinishing)
    }

    @Test
    fun signsInWithThePasswordKeyboardActionAndOpensHomeForTheOnlyProfile() {
        val app = StandInServers.app()
        val login = login()
        login.field(R.id.username).setText("family")
        // IME_ACTION_DONE passed to onEditorAction stands in for the keyboard's done key on the
        // password field. The family account's only profile ends up as the active one, and home
        // opens without the picker.
        login.field(R.id.password_input).apply { setText("family456") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Shell.assertWent(login, HomeActivity::class.java)
        assertEquals("p-family-tv", app.remoteSource.activeProfile!!.id)
    }

    @Test
    fun theKeyTabSignsInWithTheKeyboardAction() {
        val app = StandInServers.app()
        val login = login()
        // Switching to the key tab hides the credentials form, shows the key form and moves focus
        // to the key field, all once the looper has run.
        login.findViewById<View>(R.id.activation_tab).performClick()
        Shell.idle()
        assertEquals(View.GONE, login.findViewById<View>(R.id.credentials_form).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.activation_form).visibility)
        val key = login.field(R.id.activation_key)
        assertTrue(key.isFocused)
        key.setText("FAMILY-KEY-0002")
        key.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Shell.assertWent(login, HomeActivity::class.java)
        // A key sign-in is remembered as login_mode "key" in the remote source's preferences.
        assertEquals("key", app.remoteSource.preferences.prefs.getString("login_mode", null))
        // The tabs still answer after home has been started. Switching back gives the credentials
        // form and focus on the username field.
        login.findViewById<View>(R.id.credentials_tab).performClick()
        Shell.idle()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.credentials_form).visibility)
        assertTrue(login.field(R.id.username).isFocused)
    }

    @Test
    fun emptyFieldsAskForTheirValues() {
        StandInServers.app()
        val login = login()
        // An empty password is enough to stop the sign-in and show login_enter_credentials.
        login.signIn("demo", "")
        assertEquals(login.getString(R.string.login_enter_credentials), login.error())
        login.findViewById<View>(R.id.activation_tab).performClick()
        // The message is optional, so the assertion passes only if switching tabs hid the error
        // view.
        assertNull("a switch clears the error", login.error())
        login.field(R.id.activation_key).onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The key form's done action with an empty key shows its own message. The next line
        // confirms that neither empty submission started a screen.
        assertEquals(login.getString(R.string.login_enter_key), login.error())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun aRefusalShowsTheBackendsMessageAndUnlocksTheForm() {
        StandInServers.app()
        val login = login()
        login.signIn("demo", "wrong")
        val button = login.findViewById<TextView>(R.id.activation_button)
        // The click disables the button at once, before the backend answers. The refusal arrives
        // later, hence the wait that follows.
        assertFalse("locked while signing in", button.isEnabled)
        Shell.waitFor("the refusal") { login.error() != null }
        // After the refusal the form is back as it was: the UNAUTHORIZED error's string, the
        // button enabled with its normal label, the loading bar gone and the screen still open.
        assertEquals(login.getString(InfoError.UNAUTHORIZED.messageRes), login.error())
        assertTrue(button.isEnabled)
        assertEquals(login.getString(R.string.activation_login_button), button.text.toString())
        assertEquals(View.GONE, login.findViewById<View>(R.id.loading_bar).visibility)
        assertFalse(login.isFinishing)
    }

    @Test
    fun anAccountWithoutProfilesIsToldSo() {
        // Reads the stubs' backend.json relative to the working directory. It empties the profiles
        // of the second account in the list, the one signed into below as family, and writes the
        // result to a temp file for a separate backend.
        val data = JsonParser.parseString(Files.readString(Path.of("stubs/data/backend.json"))).asJsonObject
        data.getAsJsonArray("accounts")[1].asJsonObject.add("profiles", JsonArray())
        val file = Files.createTempFile("backend", ".json").also { Files.writeString(it, data.toString()) }
        val empty = BackendServer.start(0, file, panel.url())
        try {
            StandInServers.app(empty.url())
            val login = login()
            login.signIn("family", "family456")
            Shell.waitFor("the message") { login.error() != null }
            assertEquals(login.getString(R.string.login_no_profiles), login.error())
            // After the no-profiles message, the button is enabled again so the user can try
            // another account.
            assertTrue(login.findViewById<View>(R.id.activation_button).isEnabled)
        } finally {
            empty.stop()
        }
    }

    @Test
    fun recoveryOffersTheKeyFormAndBackLeaves() {
        StandInServers.app()
        val login = login()
        // Recovery opens the key form directly. Back then finishes the login screen rather than
        // returning to the credentials form.
        login.findViewById<View>(R.id.recovery_button).performClick()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.activation_form).visibility)
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }

    @Test
    fun onAPhoneAFocusedFieldOpensTheKeyboardAndTheScreenIsLandscape() {
        StandInServers.app()
        val login = login()
        // In the default configuration the screen asks for sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, login.requestedOrientation)
        assertTrue("the root field has the focus", login.field(R.id.username).isFocused)
        login.field(R.id.password_input).requestFocus()
        // idleFor moves the looper's clock 300 ms on and runs posts due in that time. A keyboard
        // request posted with a delay of up to 300 ms after the focus change has therefore run
        // before the input method is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(shadowOf(login.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
    }

    @Test
    fun onATvAFocusedFieldOpensNoKeyboardAndTheOrientationIsFree() {
        // setUiMode itself creates the app through StandInServers.app(), so this test needs no
        // separate call. The mode is stored before the activity is built.
        Shell.setUiMode("TELEVISION")
        val login = login()
        // The stored mode appears in the activity's own configuration as UI_MODE_TYPE_TELEVISION,
        // and the orientation is left unspecified.
        assertEquals(Configuration.UI_MODE_TYPE_TELEVISION, login.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, login.requestedOrientation)
        login.field(R.id.password_input).requestFocus()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(shadowOf(login.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
    }

    @Test
    fun theSystemBarsPadTheScreen() {
        StandInServers.app()
        val content = login().findViewById<View>(android.R.id.content)
        // Insets of 24 at the top and 48 at the bottom, applied to the content view, must come
        // back as padding on exactly those sides.
        ViewCompat.dispatchApplyWindowInsets(content, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build())
        assertEquals(listOf(0, 24, 0, 48), listOf(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom))
    }
}
