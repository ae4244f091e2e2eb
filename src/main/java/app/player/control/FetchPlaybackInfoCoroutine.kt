/*
 * Waits four seconds after launch, then measures the current stream's connection on the IO
 * dispatcher and stores the status on the activity. The URL is captured before the measurement, so
 * a stream change during the wait or the test discards the result.
 */
package app.player.control

import com.belvevo.iptv.ui.player.PlayerActivity
import xtream.AccountInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.player.SpeedTester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchPlaybackInfoCoroutine(
    private val activity: PlayerActivity,
    private val config: AccountInfo?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Run by launch from Java (CoroutineUtil.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(4_000)
        val currentRequest = activity.request
        // A null account gives the tester a null agent id.
        val agent = config?.agentId
        val url = currentRequest.url
        val status = withContext(Dispatchers.IO) {
            SpeedTester(currentRequest.referer, url, agent).measure()
        }
        // Keep the result only if the same stream is still playing.
        if (activity.request.url == url) {
            activity.connectionStatus = status
        }
    }
}
