package app.series.loader

import app.repository.Result
import com.bumptech.glide.c_2
import com.belvevo.iptv.ui.series.SeriesActivity
import model.Episode
import model.MediaItem

/** پخش را برای یک قسمت آماده می‌کند و صفحهٔ پخش را باز می‌کند. */
private suspend fun playEpisode(activity: SeriesActivity, episode: Episode) {
    val series = activity.series
    when (val result = activity.getRepository().buildEpisodeSource(series, episode)) {
        is Result.Failure -> {
            activity.showSubtitle(activity.errorMessage(result.error))
        }
        is Result.Success -> {
            // همهٔ قسمت‌های این فصل را به‌عنوان لیست پخش اپیزودی می‌سازیم.
            val seasonEpisodes = activity.selectedSeason?.episodes ?: emptyList()
            val app = activity.getApp()
            // The queue holds the whole selected season, or nothing when no season is selected;
            // the playback position below is taken from it.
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
            // Position of the chosen episode, e.g. third of five gives 2. A miss gives -1; with an
            // empty season lastIndex is also -1, so the range stays valid.
            app.playbackQueue.index = seasonEpisodes.indexOfFirst { it.id == episode.id }
                .coerceIn(-1, seasonEpisodes.lastIndex)
            activity.startActivity(
                c_2.B(activity, result.data, model.ContentType.SERIES, episode.id)
            )
        }
    }
}
