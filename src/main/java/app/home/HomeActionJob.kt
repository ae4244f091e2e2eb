package app.home

import android.content.Intent
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.login.LoginActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Home's secondary button (the one the profile picker also has): signs the account out and
 * returns to the login screen.
 */
class HomeActionJob(private val activity: HomeActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.session.logout()
        activity.app.onLoggedOut()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }
}
