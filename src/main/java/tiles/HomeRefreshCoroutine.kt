/*
 * A success passes null and clears the text; a failure passes the message for its reason.
 */
package tiles

import com.belvevo.iptv.ui.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import result.Result

/** Launched when Home opens: checks the panel account and shows why it can't be used, or nothing. */
class HomeRefreshCoroutine(private val activity: HomeActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.repository.checkAccount()
        HomeActivity.setEmptyText(activity, (result as? Result.Failure)?.let { activity.errorMessage(it.reason) })
    }
}
