package app.series.loader

import android.view.View
import result.Result
import com.belvevo.iptv.R
import com.belvevo.iptv.ui.series.SeriesActivity
import kotlinx.coroutines.CoroutineScope

/** Fetches the series' seasons, puts them in the season adapter and shows one season's episodes. */
private suspend fun loadSeasons(activity: SeriesActivity) {
    val series = activity.series
    when (val result = activity.repository.fetchVodInfo(series.id)) {
        is Result.Failure -> {
            // The spinner is hidden on both outcomes.
            activity.binding.progressBar.visibility = View.GONE
            activity.showSubtitle(activity.errorMessage(result.error))
        }
        is Result.Success -> {
            activity.binding.progressBar.visibility = View.GONE
            activity.seasons = result.data
            activity.seasonAdapter.items = activity.seasons
            activity.seasonAdapter.selectedIndex = 0
            activity.seasonAdapter.notifyDataSetChanged()
            // Checked before first() below, which throws on an empty list; the user gets a
            // no-episodes message instead.
            if (activity.seasons.isEmpty()) {
                activity.showSubtitle(activity.getString(R.string.no_episodes_available))
            } else {
                // Clears any earlier error subtitle before the first season is shown.
                activity.showSubtitle(null)
                // The first season is the highlighted one (index 0 above); showing the last one
                // listed other episodes than the highlight said.
                activity.showSeason(activity.seasons.first())
            }
        }
    }
}

/** Loads the series screen's seasons: a block its scope launches. */
class SeasonLoadCoroutine(private val activity: SeriesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSeasons(activity)
}
