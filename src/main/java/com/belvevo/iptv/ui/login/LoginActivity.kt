/*
 * Runs sign-in in one of two modes. setMode swaps which form, tab and fields are live. submit
 * reads the live form, rejects empty input, turns on the loading state and calls session.login or
 * session.activate in a coroutine. Success hands off to proceedAfterLogin, which picks the next
 * screen from session.profiles; failure clears loading and shows the refusal text. The binding,
 * the mode and the loading flag are the state every method shares.
 */
package com.belvevo.iptv.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import result.Failure
import result.Success
import app.base.ThemedActivity
import app.catalog.FocusChangeHandler
import com.belvevo.iptv.R
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.profile.ProfileActivity
import common.Action
import databinding.ActivityLoginBinding
import focus.RootFocusTracker
import kotlinx.coroutines.launch
import login.EditorActionListener
import login.LoginMode
import login.ModeClickListener

/**
 * The login screen. Two ways in: username and password, or an activation key.
 */
class LoginActivity : ThemedActivity() {

    /**
     * Assigned first thing in onCreate; getRootView, setMode and the other view methods read it,
     * so calling them before that throws.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Read by getRootView and submit to decide which form's fields count; changed only through
     * setMode.
     */
    private var mode = LoginMode.CREDENTIALS
    /**
     * Set only through setLoading; while true, submit returns at once, so a second press cannot
     * start another request.
     */
    private var loading = false

    /** The text of a refused login. */
    private val Failure.message: String get() = errorMessage(reason)

    companion object {
        private const val DEFAULT_MAC_HINT = ""
    }

    /**
     * Gives the first field of the active form, which setMode then hands to RootFocusTracker.
     */
    override fun getRootView(): View =
            if (mode == LoginMode.CREDENTIALS) {

                binding.username

            } else {

                binding.activationKey

            }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding =
            ActivityLoginBinding.inflate(
                layoutInflater,
            )

        setContentView(
            binding.root,
        )

        binding.credentialsTab.setOnClickListener(
            ModeClickListener(this, 0),
        )

        binding.activationTab.setOnClickListener(
            ModeClickListener(this, 1),
        )

        binding.recoveryButton.setOnClickListener(
            ModeClickListener(this, 2),
        )

        binding.activationButton.setOnClickListener(
            ModeClickListener(this, 3),
        )

        // On a television the per-field focus handlers are not attached; instead an Action is
        // posted to the root so it runs after the current onCreate pass.
        if (!isTelevision()) {

            listOf<View>(
                binding.username,
                binding.webadresInput,
                binding.activationKey,
            ).forEach { view ->
                view.setOnFocusChangeListener(FocusChangeHandler(1))
            }

        } else {

            binding.root.post(
                Action(20, this),
            )

        }

        binding.webadresInput.setOnEditorActionListener(
            EditorActionListener(this, 0),
        )

        binding.activationKey.setOnEditorActionListener(
            EditorActionListener(this, 1),
        )

        session.preferences.prefs.getString("refresh_token", null)

        // Applies the starting mode to every form, tab and field, so the views match mode no
        // matter how the layout declares them.
        setMode(mode)

        if (DEFAULT_MAC_HINT.isNotBlank()) {

            binding.macAddressText.visibility =
                View.VISIBLE

            binding.macAddressText.text =
                getString(
                    R.string.brand_activation_uid,
                    DEFAULT_MAC_HINT,
                )
        }

    }

    /**
     * With exactly one active profile, it is selected and Home opens. With two active profiles, or
     * one whose selection fails, the user reaches the picker. If the list is not empty but holds
     * no active profile, the picker opens too. Only an empty list keeps the user on this screen.
     */
    private suspend fun proceedAfterLogin() {

        val profiles =
            session.profiles

        val activeProfiles =
            profiles.filter { profile ->
                profile.isActive()
            }

        if (activeProfiles.size == 1) {

            when (session.selectProfile(activeProfiles.first())) {

                is Success -> {

                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()

                    @Suppress("DEPRECATION")
                    overridePendingTransition(0, 0)

                    return

                }

                is Failure -> Unit

            }

        }

        // Reached on every path but Home, so the error path leaves the screen usable for another
        // try.
        setLoading(false)

        if (profiles.isEmpty()) {

            showError(getString(2131820870))

        } else {

            startActivity(Intent(this, ProfileActivity::class.java))
            finish()

            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)

        }

    }

    /**
     * The two forms and the two tabs are always set opposite each other; any mode other than
     * CREDENTIALS shows the activation form.
     */
    fun setMode(newMode: LoginMode) {

        mode = newMode

        val isCredentials =
            newMode == LoginMode.CREDENTIALS

        binding.credentialsForm.visibility =
            if (isCredentials) View.VISIBLE else View.GONE

        binding.activationForm.visibility =
            if (isCredentials) View.GONE else View.VISIBLE

        binding.credentialsTab.isSelected =
            isCredentials

        binding.activationTab.isSelected =
            !isCredentials

        binding.username.isFocusable = isCredentials

        binding.webadresInput.isFocusable = isCredentials

        binding.activationKey.isFocusable = !isCredentials

        // Switching mode clears an error left over from the other form.
        showError(null)

        // Focus is restored once the chosen mode's fields have become focusable.
        val view = getRootView()
        view.post(RootFocusTracker(view, 2))

    }

    fun submit() {

        if (loading) {

            return

        }

        when (mode) {
            LoginMode.CREDENTIALS -> {

                // The username is trimmed but the password is not, so spaces in a password are
                // kept. A password of only spaces is not empty and passes the check.
                val username =
                    binding.username.text
                        .toString()
                        .trim()

                val password =
                    binding.webadresInput.text.toString()

                // A username of "  " trims to "" and is refused here before any request; loading
                // is never set.
                if (username.isEmpty() || password.isEmpty()) {

                    showError(
                        getString(2131820711),
                    )

                    return

                }

                val task =
                    suspend {
                        session.login(username, password)
                    }

                // Loading is set before the coroutine starts, so a repeat submit in between hits
                // the guard.
                setLoading(true)

                showError(null)

                lifecycleScope.launch {

                    when (val result = task()) {
                        is Success -> proceedAfterLogin()
                        is Failure -> {
                            setLoading(false)
                            showError(result.message)
                        }
                    }

                }

            }
            LoginMode.ACTIVATION_KEY -> {

                // Trimmed like the username, so a key with stray spaces at either end still
                // matches.
                val key =
                    binding.activationKey.text
                        .toString()
                        .trim()

                if (key.isEmpty()) {

                    showError(
                        getString(2131820712),
                    )

                    return

                }

                val task =
                    suspend {
                        session.activate(key)
                    }

                setLoading(true)

                showError(null)

                lifecycleScope.launch {

                    when (val result = task()) {
                        is Success -> proceedAfterLogin()
                        is Failure -> {
                            setLoading(false)
                            showError(result.message)
                        }
                    }

                }

            }
        }

    }

    /**
     * Only activationButton is disabled and relabelled; the loading bar shows for either mode.
     */
    fun setLoading(isLoading: Boolean) {

        loading = isLoading

        binding.loadingBar.visibility =
            if (isLoading) {

                View.VISIBLE

            } else {

                View.GONE

            }

        binding.activationButton.isEnabled = !isLoading

        binding.activationButton.text =
            if (isLoading) {

                getString(
                    R.string.activation_state_default,
                )

            } else {

                getString(
                    R.string.activation_login_button,
                )

            }

    }

    /**
     * Null both empties and hides the text. An empty string still makes the view visible, though
     * it shows nothing.
     */
    fun showError(message: String?) {

        binding.errorText.text =
            message ?: ""

        binding.errorText.visibility =
            if (message != null) {

                View.VISIBLE

            } else {

                View.GONE

            }

    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {

        // Closes this Activity and those below it in the task, so Back leaves the app instead of
        // returning to whatever opened login.
        finishAffinity()

    }

}
