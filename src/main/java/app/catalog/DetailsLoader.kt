/*
 * Plays a channel in the catalog's inline details preview. It builds the stream source, marks the
 * channel selected, shows the details panel, and then either creates a PlayerController on the
 * preview surface or swaps media in the existing one. DetailsLoader wraps this as a launchable
 * block.
 */
package app.catalog

import android.view.View
import com.belvevo.iptv.R
import com.belvevo.iptv.ui.catalog.CatalogActivity
import result.Failure
import result.Success
import model.MediaItem
import app.player.PlayerController
import kotlinx.coroutines.CoroutineScope

/** Details browsing keeps the active player and swaps its media in place. */
internal suspend fun CatalogActivity.loadDetails(channel: MediaItem) {
    // A failed source shows a generic unavailable message, not the error's own text, and leaves
    // selection, panel and player as they were.
    when (val source = repository.buildStreamSource(channel)) {
        is Failure -> showMessage(getString(R.string.error_stream_not_available))
        is Success -> {
            selectedItem = channel
            binding.detailsPanel.visibility = View.VISIBLE
            val existing = player
            // The first preview binds a new controller to the player view and stores it, so later
            // calls take the changeMedia path.
            if (existing == null) {
                val created = PlayerController(this, playbackHelper, app.userData.playerSettings())
                created.setSurface(binding.playerView)
                player = created
                // Both paths start playback at position 0.
                created.load(source.value, 0L)
            } else {
                existing.changeMedia(source.value, 0L)
            }
        }
    }
}

/** The catalog preview's load of [channel]: a block the screen's scope launches. */
class DetailsLoader(private val activity: CatalogActivity, private val channel: MediaItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadDetails(channel)
}
