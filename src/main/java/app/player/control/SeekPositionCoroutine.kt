package app.player.control

import com.belvevo.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.delay

class SeekPositionCoroutine(private val activity: PlayerActivity) {
    suspend operator fun invoke() {
        // The 350 ms wait lets further presses add to seekPositionMs, so a single seek applies
        // their sum.
        delay(350)
        val current = activity.controller.player?.currentPosition() ?: 0L
        val target = current + activity.seekPositionMs
        activity.seekPositionMs = 0L
        activity.controller.seekTo(target)
    }
}
