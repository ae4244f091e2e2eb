/*
 * Builds a playback source for one episode through the repository and, when that succeeds, fills
 * the app's shared playback queue with the selected season's episodes and opens the player on the
 * chosen one. EpisodePlayCoroutine wraps this suspend work as a block a scope can launch. The
 * private MediaItem helper maps the queue's fields onto the model constructor, passing null, false
 * and 0 for the rest.
 */
package app.series.loader

import result.Result
import app.player.PlayerIntents
import com.belvevo.iptv.ui.series.SeriesActivity
import model.Episode
import model.MediaItem
import kotlinx.coroutines.CoroutineScope

/** Prepares playback of one episode and opens the player screen. */
private suspend fun playEpisode(activity: SeriesActivity, episode: Episode) {
    val series = activity.series
    // A failed build only shows the error subtitle and leaves the previous queue and index as they
    // were.
    when (val result = activity.repository.buildEpisodeSource(series, episode)) {
        is Result.Failure -> {
            activity.showSubtitle(activity.errorMessage(result.error))
        }
        is Result.Success -> {
            // Every episode of this season makes up the episode play queue.
            val seasonEpisodes = activity.selectedSeason?.episodes ?: emptyList()
            val app = activity.app
            app.playbackQueue.items = seasonEpisodes.map { ep ->
                MediaItem(
                    id = ep.id,
                    name = "${activity.series.name} · S${ep.seasonNumber}E${ep.episodeNumber} · ${ep.title}",
                    type = model.ContentType.SERIES,
                    logoUrl = activity.series.logoUrl,
                    categoryId = activity.series.categoryId,
                    containerExtension = ep.containerExtension,
                    plot = ep.plot,
                    isEpisode = true,
                    directUrl = ep.directUrl,
                )
            }
            // Yields -1 when the episode is not in the selected season; with no season the list is
            // empty, lastIndex is -1, and coerceIn(-1, -1) keeps -1.
            app.playbackQueue.index = seasonEpisodes.indexOfFirst { it.id == episode.id }
                .coerceIn(-1, seasonEpisodes.lastIndex)
            // Started only after the queue items and index are assigned.
            activity.startActivity(
                PlayerIntents.forRequest(activity, result.data, model.ContentType.SERIES, episode.id)
            )
        }
    }
}

/** Plays an episode of the series screen: a block its scope launches. */
class EpisodePlayCoroutine(private val activity: SeriesActivity, private val episode: Episode) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = playEpisode(activity, episode)
}

/** MediaItem's Java constructor under the parameter names the queue above passes. */
private fun MediaItem(
    id: String, name: String, type: model.ContentType, logoUrl: String?, categoryId: String?,
    containerExtension: String?, plot: String?, isEpisode: Boolean, directUrl: String?,
) = model.MediaItem(id, name, type, logoUrl, categoryId, containerExtension, null, plot, null, false, directUrl, isEpisode, 0)
