package app.catalog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belvevo.iptv.ui.catalog.CatalogActivity
import result.Failure
import result.Success
import kotlinx.coroutines.delay
import model.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Updates the preview EPG shortly after focus settles. */
internal suspend fun CatalogActivity.updateEpg(
    channel: MediaItem, descriptionView: TextView, timeView: TextView, progressBar: ProgressBar,
) {
    delay(350)
    val info = repository.fetchInfo(channel.id)
    if (currentItemId != channel.id) return // focus moved on.
    when (info) {
        is Failure -> {
            // Only the description is cleared; time text and progress keep their previous values.
            descriptionView.text = ""
        }
        is Success -> {
            // Seconds, to match the programmes' epoch-second bounds.
            val now = System.currentTimeMillis() / 1000
            // The end is exclusive, so at a boundary the following programme counts as current.
            val current = info.value.firstOrNull { now in it.startEpochSeconds until it.endEpochSeconds }
            if (current == null) {
                timeView.text = ""; descriptionView.text = ""; progressBar.visibility = View.GONE
                return
            }
            // Programme title follows time, then description and the next item.
            // The times are joined by a plain dash (the separator held a stray control character).
            timeView.text = "${formatTime(current.startEpochSeconds)} - ${formatTime(current.endEpochSeconds)}    ${current.title}"
            descriptionView.text = buildString {
                append(current.description ?: "")
                // The next entry is the first in list order starting at or after the current end.
                info.value.firstOrNull { it.startEpochSeconds >= current.endEpochSeconds }?.let { next ->
                    append("\n\nNext: ${formatTime(next.startEpochSeconds)}  ${next.title}")
                }
            }
            progressBar.visibility = View.VISIBLE
            // A fraction such as 0.42 becomes 42; toInt truncates.
            progressBar.progress = (current.progress() * 100).toInt()
        }
    }
}

/** Java's handle on [updateEpg]: a block the screen's scope launches. */
class EpgUpdater(
    private val activity: CatalogActivity, private val channel: MediaItem, private val descriptionView: TextView,
    private val timeView: TextView, private val progressBar: ProgressBar, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateEpg(channel, descriptionView, timeView, progressBar)
}
