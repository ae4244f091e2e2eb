/*
 * Runs the start-up routing once, from onCreate, in a coroutine tied to this Activity's lifecycle.
 * It reads two keys from session.preferences.prefs, the refresh token and the last profile id. It
 * then calls session.restoreSession before session.selectProfile, so a profile is only chosen on a
 * restored session. Every branch ends in navigateTo and returns at once.
 */
package com.belvevo.iptv.ui.launcher

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import result.Failure
import result.Success
import app.base.ThemedActivity
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.profile.ProfileActivity
import kotlinx.coroutines.launch

/**
 * Entry point. Decides where to go next:
 *  1. No refresh token, or the session cannot be restored → login
 *  2. A token → the session is restored and the last profile chosen
 *  3. No active last profile, or choosing it failed → the profile picker
 *
 * Each way on finishes this Activity.
 */
class LauncherActivity : ThemedActivity() {

    /**
     * No content view is set, so there is no root view to return.
     */
    override fun getRootView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The routing calls suspend functions, so it runs in lifecycleScope, which is cancelled if
        // this Activity is destroyed first.
        lifecycleScope.launch {

            resolveStartDestination()

        }

    }

    suspend fun resolveStartDestination() {

        // Only whether a token is stored is checked here; whether it still works is left to
        // restoreSession.
        if (
            session.preferences.prefs.getString("refresh_token", null) == null
        ) {

            navigateTo(LoginActivity::class.java)

            return

        }

        val restore =
            session.restoreSession()

        when (restore) {

            is Failure -> {

                navigateTo(
                    LoginActivity::class.java,
                )

                return

            }

            is Success -> Unit

        }

        val lastProfileId =
            session.preferences.prefs.getString("last_profile", null)

        // A stored id that matches none of session.profiles gives null and ends at the picker.
        val lastProfile =
            if (lastProfileId != null) {

                session.profiles.firstOrNull { profile ->

                    profile.id == lastProfileId

                }

            } else {

                null

            }

        val targetProfile =
            if (lastProfile != null && lastProfile.isActive()) {

                lastProfile

            } else {

                null

            }

        if (targetProfile == null) {

            navigateTo(
                ProfileActivity::class.java,
            )

            return

        }

        val selection =
            session.selectProfile(targetProfile)

        // The session is already restored here, so a failed selection goes to the picker, not back
        // to login.
        when (selection) {

            is Success -> navigateTo(HomeActivity::class.java)

            is Failure -> navigateTo(
                ProfileActivity::class.java,
            )

        }

    }

    /**
     * finish removes the launcher from the back stack, so Back from the target does not land here.
     */
    fun navigateTo(target: Class<*>) {
        startActivity(Intent(this, target))
        finish()

        // No animation.
        @Suppress("DEPRECATION")
        overridePendingTransition(
            0,
            0,
        )

    }

}
