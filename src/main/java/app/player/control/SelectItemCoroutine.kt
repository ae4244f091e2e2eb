/*
 * After 450 ms, reads the queue index from the activity and resets queueOffset. If the index is
 * inside the queue, it sets that index as the queue position and loads that entry.
 */
package app.player.control

import com.belvevo.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SelectItemCoroutine(
    private val activity: PlayerActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Run by launch from Java (CoroutineUtil.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(450)
        val index = activity.currentQueueIndex()
        activity.queueOffset = 0
        val queue = activity.app.queue
        // An index such as 5 in a five-item queue loads nothing, yet the offset is still cleared.
        val item = if (index >= 0 && index < queue.items.size) {
            queue.position = index
            queue.items[index]
        } else {
            null
        }
        if (item != null) {
            activity.loadEntry(item)
        }
    }
}
