/*
 * Applies the pending seek offset after 350 ms: seekPositionMs is added to the engine's current
 * position and then reset to zero before the controller seeks.
 */
package app.player.control

import com.belvevo.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SeekPositionCoroutine(
    private val activity: PlayerActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Run by launch from Java (CoroutineUtil.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(350)
        // With no engine the base is 0, so an offset of 10000 seeks to 10 s.
        val current = activity.controller.engine?.currentPosition ?: 0L
        val target = current + activity.seekPositionMs
        activity.seekPositionMs = 0L
        activity.controller.seekTo(target)
    }
}
