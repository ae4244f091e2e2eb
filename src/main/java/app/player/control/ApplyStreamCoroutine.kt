/*
 * Resolves the stream source for one media item and applies it to the player activity. A failure
 * clears the overlay, fills the error panel and moves focus to the retry button. A success stores
 * the request and entry, clears the stored video size and the resume keys of live items, then
 * loads the resume position. It passes that position with the request to the controller before
 * refreshing views, hint, overlay and controls.
 */
package app.player.control

import com.belvevo.iptv.R
import com.belvevo.iptv.ui.player.PlayerActivity
import result.Failure
import result.Success
import android.view.View
import model.ContentType
import model.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ApplyStreamCoroutine(
    private val activity: PlayerActivity,
    private val item: MediaItem,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Run by launch from Java (CoroutineUtil.launch). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (val result = activity.repository.buildStreamSource(item)) {
            is Failure -> {
                activity.setOverlayText(null)
                activity.binding.errorText.text = activity.errorMessage(result.value)
                activity.binding.errorContainer.visibility = View.VISIBLE
                activity.binding.retryButton.requestFocus()
            }

            is Success -> {
                activity.hideSeekHint()
                activity.request = result.value
                activity.currentEntry = item
                // Live streams have no resume position.
                activity.resumeType = item.type.takeUnless { it == ContentType.LIVE }
                activity.resumeId = item.id.takeUnless { item.type == ContentType.LIVE }
                activity.videoWidth = 0
                activity.videoHeight = 0
                // The resume position is loaded after resumeType and resumeId are set, so it is
                // looked up with this item's keys.
                val startPosition = activity.loadResumePosition()
                activity.controller.changeMedia(activity.request, startPosition)
                activity.applyRequest()
                activity.updatePlaybackViews()
                activity.binding.hintView.removeCallbacks(activity.hideHintTask)
                // Dropping the pending hide post and then running the task hides any old hint at
                // once.
                activity.hideHintTask.run()
                // A saved position such as 90000 ms shows a resume hint; 0 shows none.
                if (startPosition > 0L) {
                    activity.showResumeHint(startPosition)
                }
                activity.setOverlayText(activity.getString(R.string.opening_item, item.name))
                activity.showControls()
            }
        }
    }
}
