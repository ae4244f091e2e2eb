package app.catalog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belvevo.iptv.ui.catalog.CatalogActivity
import data.Failure
import data.Success
import kotlinx.coroutines.delay
import model.MediaItem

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
            timeView.text = "${formatTime(current.startEpochSeconds)} -\u001c ${formatTime(current.endEpochSeconds)}    ${current.title}"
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
