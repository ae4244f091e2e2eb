package app.player.control

import com.belvevo.iptv.ui.player.PlayerActivity
import result.Success
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchListCoroutine(
    private val activity: PlayerActivity,
    private val channelKey: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Run by launch from Java (CoroutineUtil.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // A Failure is dropped without notice, so the previously shown programs stay in place.
        val result = activity.repository.fetchInfo(channelKey)
        // Apply the result only if the same entry is still playing.
        if (result is Success && activity.currentEntry?.id == channelKey) {
            activity.epgPrograms = result.value
            activity.updateEpgInfo()
        }
    }
}
