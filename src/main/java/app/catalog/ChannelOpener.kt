/*
 * Resolves a channel's stream and starts the player screen. Before that, the filtered list and the
 * channel's position are stored in the app's navigation state. ChannelOpener wraps this as a
 * launchable block.
 */
package app.catalog

import app.player.PlayerIntents
import com.belvevo.iptv.ui.catalog.CatalogActivity
import result.Failure
import result.Success
import model.ContentType
import model.MediaItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CatalogActivity.openChannel(channel: MediaItem) {
    when (val source = repository.buildStreamSource(channel)) {
        is Failure -> {
            // On failure nothing is released or started; only the error text is shown.
            setNowPlaying(errorMessage(source.error))
        }
        is Success -> {
            releaseResources()
            app.navState.apply {
                playlist = filteredItems
                // indexOfFirst gives -1 when the channel is absent; coerceIn keeps the range
                // -1..lastIndex. An empty list has lastIndex -1, so the result is -1.
                currentIndex = filteredItems.indexOfFirst { it.id == channel.id }
                    .coerceIn(-1, filteredItems.lastIndex)
            }
            // Live channels pass null for both type and id; other types pass both.
            startActivity(
                PlayerIntents.forRequest(
                    this, source.value,
                    channel.type.takeIf { it != ContentType.LIVE },
                    channel.id.takeIf { channel.type != ContentType.LIVE },
                )
            )
        }
    }
}

/** Opens [channel] in the player: a block the screen's scope launches. */
class ChannelOpener(private val activity: CatalogActivity, private val channel: MediaItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.openChannel(channel)
}
