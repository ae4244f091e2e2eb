/*
 * Logs the session out, notifies the application, then opens the login screen and finishes the
 * current activity without a transition animation.
 */
package app.profile

import android.content.Intent
import app.base.ThemedActivity
import com.belvevo.iptv.ui.login.LoginActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The picker's (and home's) logout, launched from Java as a coroutine block. */
open class LogoutCoroutine(private val activity: ThemedActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        activity.session.logout()
        activity.app.onLoggedOut()
        // Starting login before finish keeps a screen on the task while the current one closes.
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
