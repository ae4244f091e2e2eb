/*
 * Counts down from 8 to 1 in the countdown text, one second per step, then calls playQueueOffset
 * with 1.
 */
package app.player.control

import com.belvevo.iptv.R
import com.belvevo.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CountdownCoroutine(
    private val activity: PlayerActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Run by launch from Java (CoroutineUtil.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        for (second in 8 downTo 1) {
            activity.binding.countdownText.text = activity.getString(R.string.next_playing_in, second)
            // Cancelling the job during a delay stops the queue from advancing.
            delay(1_000)
        }
        activity.playQueueOffset(1)
    }
}
