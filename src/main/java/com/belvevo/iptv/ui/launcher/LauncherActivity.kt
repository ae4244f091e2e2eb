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
 * Точка входа. Решает, куда идти дальше:
 *  1. Нет refresh-токена или сессию не восстановить → логин
 *  2. Токен есть → восстанавливаем сессию и выбираем последний профиль
 *  3. Нет активного последнего профиля или выбрать его не удалось → экран выбора профиля
 *
 * Каждый переход завершает эту Activity.
 */
class LauncherActivity : ThemedActivity() {

    override fun getRootView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // lifecycleScope cancels this coroutine if the activity is destroyed, so no navigation
        // happens after that.
        lifecycleScope.launch {

            resolveStartDestination()

        }

    }

    /**
     * Every path ends in exactly one navigateTo call. The early returns stop a second activity
     * from starting.
     */
    suspend fun resolveStartDestination() {

        // Only a missing token skips restoreSession. An empty stored string still counts as
        // present.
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

        val lastProfile =
            if (lastProfileId != null) {

                session.profiles.firstOrNull { profile ->

                    profile.id == lastProfileId

                }

            } else {

                null

            }

        // A remembered profile that is no longer listed, or is not active, falls back to the
        // picker instead of being selected.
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

        when (selection) {

            is Success -> navigateTo(HomeActivity::class.java)

            is Failure -> navigateTo(
                ProfileActivity::class.java,
            )

        }

    }

    /**
     * Finishing right after startActivity takes this activity off the back stack, so Back from the
     * target does not return here.
     */
    fun navigateTo(target: Class<*>) {
        startActivity(Intent(this, target))
        finish()

        // Без анимации.
        @Suppress("DEPRECATION")
        overridePendingTransition(
            0,
            0,
        )

    }

}
