/*
 * Exercises SeriesActivity through Robolectric against StandInServers. It opens the screen either
 * directly from a MediaItem or by clicking through CatalogActivity's series category as a user
 * would. Every route first signs in and selects the demo main profile through app().
 * series(intent) then waits until the progress bar hides, so the seasons and episodes are loaded
 * before any assertion. Rows are read from the RecyclerViews' attached children and flattened to
 * strings, and an episode click is checked through the started intent and the app's playbackQueue.
 */
package com.belvevo.iptv

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevo.iptv.ui.catalog.CatalogActivity
import com.belvevo.iptv.ui.player.PlayerActivity
import com.belvevo.iptv.ui.series.SeriesActivity
import errors.InfoError
import java.time.Duration
import kotlinx.coroutines.runBlocking
import model.ContentType
import model.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

/** The series screen used as a user does, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SeriesTest {
    /** The app, signed in with the demo account's main profile. */
    private fun app(): FiveStarApp = StandInServers.app().also { app ->
        runBlocking {
            // Both calls suspend, hence runBlocking. The app returned is signed in, with
            // p-demo-main selected, before any screen is built.
            assertEquals(Result.Success(Unit), app.remoteSource.login("demo", "demo123"))
            assertTrue(app.remoteSource.selectProfile(app.remoteSource.profiles.first { it.id == "p-demo-main" }) is Result.Success)
        }
    }

    /** The series screen opened by [intent], its seasons loaded. */
    private fun series(intent: Intent): SeriesActivity = Robolectric.buildActivity(SeriesActivity::class.java, intent).setup().get()
        .also { s -> waitFor("the seasons") { !s.binding.progressBar.isShown } }

    /** The series screen for the panel's series 301. */
    private fun series(): SeriesActivity {
        // Built directly so the screen can be tested without the catalog. Series 301 is the one
        // whose first season has three episodes.
        val item = MediaItem("301", "The Humming House", ContentType.SERIES, null, "21", null, "8.2", null, "2023", false, null, false, 0)
        return series(SeriesActivity.intentFor(app(), item))
    }

    /** The series screen for [name], clicked in the series catalog's category; [beforeClick] runs just before the click. */
    private fun fromCatalog(name: String, beforeClick: (CatalogActivity) -> Unit = {}): SeriesActivity {
        val catalog = Robolectric.buildActivity(CatalogActivity::class.java,
            Intent(app(), CatalogActivity::class.java).putExtra("content_type", "SERIES")).setup().get()
        // The click goes to the second category row, once two rows have loaded.
        waitFor("the series category") { catalog.binding.categoryList.childCount == 2 }
        catalog.binding.categoryList.getChildAt(1).performClick()
        // Waiting for both series cards means the named card is present, whatever its position.
        waitFor("the series") { catalog.binding.contentList.childCount == 2 }
        // Runs after the catalog has loaded its series but before the click, so a test can change
        // the session just as the series screen is about to load.
        beforeClick(catalog)
        rows(catalog.binding.contentList).first { it.findViewById<TextView>(R.id.card_title).text == name }.performClick()
        waitFor("the series screen") { shadowOf(catalog).peekNextStartedActivity() != null }
        return series(shadowOf(catalog).nextStartedActivity)
    }

    private fun waitFor(what: String, condition: () -> Boolean) = StandInServers.waitFor(what, 50, condition)

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * Each season row is a TextView, and pairing its text with isSelected shows which season is
     * highlighted.
     */
    private fun seasons(s: SeriesActivity) = rows(s.binding.seasonList).map { (it as TextView).text.toString() to it.isSelected }
    private fun episodes(s: SeriesActivity) = rows(s.binding.episodeList).map {
        it.findViewById<TextView>(R.id.episodeTitle).text.toString() + " | " + it.findViewById<TextView>(R.id.episodeMeta).text
    }

    @Test
    fun showsTheSeriesTheCatalogOpensWithItsFirstSeasonHighlightedAndListed() {
        val s = fromCatalog("The Humming House")
        assertEquals("The Humming House", s.binding.screenTitle.text.toString())
        assertEquals("2023  \u2605 8.2", s.binding.subtitle.text.toString())
        assertEquals(listOf("Season 1" to true, "Season 2" to false), seasons(s))
        assertEquals(listOf("Episode 1: The First Note | 0 min · wav", "Episode 2: Resonance | 0 min · wav",
            "Episode 3: Feedback | 0 min · mp4"), episodes(s))
    }

    @Test
    fun aSeasonClickShowsItsEpisodes() {
        val s = series()
        rows(s.binding.seasonList)[1].performClick()
        // Waits for both season 2's two episodes and its highlight, so neither assertion races the
        // load.
        waitFor("season 2's episodes") { episodes(s).size == 2 && seasons(s)[1].second }
        assertEquals(listOf("Season 1" to false, "Season 2" to true), seasons(s))
        assertEquals(listOf("Episode 1: Overtone | 0 min · wav", "Episode 2: Silence | 0 min · wav"), episodes(s))
    }

    @Test
    fun anEpisodeClickPlaysItWithItsSeasonAsTheQueue() {
        val s = series()
        rows(s.binding.episodeList)[1].performClick()
        waitFor("the player") { shadowOf(s).peekNextStartedActivity() != null }
        val play = shadowOf(s).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        // The URL starts with the panel URL and ends in the clicked episode's id, 3012, with its
        // wav extension.
        assertEquals("${StandInServers.panel.url()}/series/demo_main/main123/3012.wav", play.getStringExtra("url"))
        assertEquals("SERIES" to "3012", play.getStringExtra("resume_type") to play.getStringExtra("resume_id"))
        val queue = s.app.playbackQueue
        // The whole of season 1 becomes the queue, and index 1 points at the clicked second
        // episode.
        assertEquals(listOf("3011", "3012", "3013") to 1, queue.items.map { it.id } to queue.index)
        assertTrue(queue.items.all { it.isEpisode && it.name.startsWith("The Humming House · S1E") })
    }

    @Test
    fun aSeriesWithoutEpisodesSaysSo() {
        val s = fromCatalog("The Empty Attic")
        assertEquals("No episodes are available.", s.binding.subtitle.text.toString())
        assertEquals(emptyList<Any>(), seasons(s))
    }

    @Test
    fun aFailingSeriesShowsWhy() {
        // Logging out through the catalog's session before the click makes the series request
        // fail, and the screen then shows NO_SESSION's message in its subtitle.
        val s = fromCatalog("The Humming House") { runBlocking { it.session.logout() } }
        assertEquals(s.getString(InfoError.NO_SESSION.messageRes), s.binding.subtitle.text.toString())
    }
}
