/*
 * Submits the chosen profile through the session. A failure ends the loading state and shows the
 * error as the empty-list text, leaving the user on the profile screen. A success notifies the
 * application, opens home and closes this screen with no transition animation.
 */
package app.profile

import android.content.Intent
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.profile.ProfileActivity
import result.Failure
import result.Success
import model.Profile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProfileSubmitCoroutine(
    private val activity: ProfileActivity,
    private val request: Profile,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (val result = activity.session.selectProfile(request)) {
            is Failure -> {
                activity.setLoading(false)
                activity.setEmptyText(activity.errorMessage(result.value))
            }

            is Success -> {
                // The application is told of the selection before home starts.
                activity.app.onProfileSelected()
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
