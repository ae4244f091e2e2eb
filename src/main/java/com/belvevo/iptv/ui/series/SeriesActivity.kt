/*
 * Shows one series from the extras that intentFor writes: onCreate rebuilds a MediaItem from them,
 * lays out a horizontal season row above a vertical episode list, and starts SeasonLoadCoroutine
 * on the lifecycle scope. seasons and selectedSeason are public state, and the two adapters'
 * listeners are built with this activity. showSeason points the episode list at one season, and
 * showSubtitle fills the line under the title. Both read binding, so they work only after onCreate
 * has set it.
 */
package com.belvevo.iptv.ui.series

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ThemedActivity
import app.home.HomeAdapter
import app.player.control.ContentAdapter
import app.series.SeriesBinding
import app.series.loader.EpisodeSelector
import app.series.loader.SeasonLoadCoroutine
import app.series.loader.SeasonPickedListener
import kotlinx.coroutines.launch
import model.ContentType
import model.MediaItem
import model.SeriesSeason

/** One series: its title and subtitle line, its seasons across the top, the chosen season's episodes below. */
class SeriesActivity : ThemedActivity() {
    lateinit var binding: SeriesBinding
    lateinit var series: MediaItem
    var seasons: List<SeriesSeason> = emptyList()
    var selectedSeason: SeriesSeason? = null
    val seasonAdapter = HomeAdapter(SeasonPickedListener(this))
    val episodeAdapter = ContentAdapter(EpisodeSelector(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing id or name extras become empty strings, and missing logo, category, rating and
        // year stay null. The type is always SERIES and the other fields are fixed, so nothing
        // else travels in the intent.
        series = intent.let {
            MediaItem(
                it.getStringExtra("series_id").orEmpty(), it.getStringExtra("name").orEmpty(), ContentType.SERIES,
                it.getStringExtra("logo"), it.getStringExtra("category_id"), null, it.getStringExtra("rating"),
                null, it.getStringExtra("year"), false, null, false, 0,
            )
        }
        binding = SeriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.screenTitle.text = series.name
        // Runs after series is set and the binding inflated, since it reads both.
        showSubtitle(null)
        binding.seasonList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.seasonList.adapter = seasonAdapter
        // Rows rebind in place when the highlight moves, so the focused season keeps its focus.
        binding.seasonList.itemAnimator = null
        binding.episodeList.layoutManager = LinearLayoutManager(this)
        binding.episodeList.adapter = episodeAdapter
        lifecycleScope.launch(block = SeasonLoadCoroutine(this))
    }

    override fun getRootView(): View = binding.seasonList

    /** A message in the subtitle line; null puts back the series' year and rating. */
    fun showSubtitle(text: String?) {
        // Year "2019" with rating "7.5" gives "2019  ★ 7.5", joined by two spaces. With both null
        // the list is empty, "" becomes null and the line is hidden. An empty text argument is not
        // null, so it leaves a visible, empty line.
        val line = text ?: listOfNotNull(series.year, series.rating?.let { "★ $it" }).joinToString("  ").ifEmpty { null }
        binding.subtitle.text = line
        binding.subtitle.visibility = if (line == null) View.GONE else View.VISIBLE
    }

    /** Lists the season's episodes (or says there are none) and keeps its row in view. */
    fun showSeason(season: SeriesSeason) {
        selectedSeason = season
        episodeAdapter.items = season.episodes
        episodeAdapter.notifyDataSetChanged()
        binding.emptyText.visibility = if (season.episodes.isEmpty()) View.VISIBLE else View.GONE
        // The row scrolled to is seasonAdapter.selectedIndex, not a position looked up from
        // season, so it matches season only when the selection moved first.
        binding.seasonList.scrollToPosition(seasonAdapter.selectedIndex)
    }

    companion object {
        /** The intent that opens this screen on a series item of the catalog. */
        @JvmStatic
        fun intentFor(context: Context, series: MediaItem): Intent = Intent(context, SeriesActivity::class.java)
            .putExtra("series_id", series.id).putExtra("name", series.name).putExtra("logo", series.logoUrl)
            .putExtra("category_id", series.categoryId).putExtra("rating", series.rating)
            .putExtra("year", series.year)
    }
}

