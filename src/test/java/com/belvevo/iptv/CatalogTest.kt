/*
 * Drives CatalogActivity through Robolectric against the servers StandInServers runs. Each test
 * signs in, selects the main demo profile, then opens a catalog by its content_type extra. The
 * screen is read only through binding: tabs from categoryList, items from contentList, and the
 * status line from nowPlayingView. Category loads, guide lookups and previews finish off the main
 * thread, so each step polls with waitFor until its condition holds. The helpers see only rows the
 * lists have laid out, so every expected list here is short enough to fit the configured screen.
 */
package com.belvevo.iptv

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevo.iptv.ui.catalog.CatalogActivity
import com.belvevo.iptv.ui.player.PlayerActivity
import errors.InfoError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import model.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import result.Result

/** The catalog screen used as a user does, against the stand-in servers (a landscape TV-sized screen). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class CatalogTest {
    /** The app signed in with the demo account's main profile selected. */
    private fun signedIn(): FiveStarApp {
        // Each test gets a fresh app, so favourites, resume entries and the selected profile never
        // carry over between tests.
        val app = StandInServers.app()
        runBlocking {
            // Login must succeed before there are profiles to pick from. first throws if the demo
            // profile is absent, which fails the test.
            assertEquals(Result.Success(Unit), app.remoteSource.login("demo", "demo123"))
            assertTrue(app.remoteSource.selectProfile(app.remoteSource.profiles.first { it.id == "p-demo-main" }) is Result.Success)
        }
        return app
    }

    /** The catalog of [type], its tabs loaded. */
    private fun catalog(type: String, app: FiveStarApp = signedIn()): CatalogActivity {
        val intent = Intent(app, CatalogActivity::class.java).putExtra("content_type", type)
        // setup takes the activity through create, start and resume, so the first category load is
        // already under way when get returns. The wait needs more than one tab because the
        // Favourites tab exists before the panel's categories arrive.
        return Robolectric.buildActivity(CatalogActivity::class.java, intent).setup().get()
            .also { c -> waitFor("the tabs") { !c.binding.loadingView.isShown && tabs(c).size > 1 } }
    }

    private fun waitFor(what: String, condition: () -> Boolean) = StandInServers.waitFor(what, 50, condition)

    /**
     * RecyclerView children are only the rows laid out now, in screen order, so positions match
     * what is visible rather than the adapter's whole list.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
    private fun tabs(c: CatalogActivity) = rows(c.binding.categoryList).map { (it as TextView).text.toString() }
    /**
     * Poster cards name their item in card_title and channel rows in channel_name. The elvis picks
     * whichever one the row's layout has.
     */
    private fun shown(c: CatalogActivity) = rows(c.binding.contentList).map {
        (it.findViewById<TextView>(R.id.card_title) ?: it.findViewById(R.id.channel_name)).text.toString()
    }
    /**
     * indexOf gives -1 for a name that is not on screen, so asking for one fails with an index
     * error.
     */
    private fun row(c: CatalogActivity, name: String) = rows(c.binding.contentList)[shown(c).indexOf(name)]
    /**
     * This is null whenever nowPlayingView is hidden, so assertNull(message(c)) means no status
     * line shows, whatever text the view still holds.
     */
    private fun message(c: CatalogActivity) = c.binding.nowPlayingView.text.toString().takeIf { c.binding.nowPlayingView.isShown }

    /** Clicks the tab [name] and waits until [expected] are the shown items. */
    private fun openTab(c: CatalogActivity, name: String, vararg expected: String) {
        // Tab rows and tab labels are read from the same list, so their indices line up.
        rows(c.binding.categoryList)[tabs(c).indexOf(name)].performClick()
        // Waiting for loadingView to hide keeps the previous tab's list from passing for the new
        // one. With no expected names the wait ends on an empty list.
        waitFor("$name's items") { !c.binding.loadingView.isShown && shown(c) == expected.toList() }
    }

    private fun started(c: CatalogActivity, screen: Class<*>): Intent {
        // Peeking leaves the intent queued. nextStartedActivity then removes it, so a later call
        // sees only a later launch.
        waitFor("the next screen") { shadowOf(c).peekNextStartedActivity() != null }
        return shadowOf(c).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
    }

    @Test
    fun opensOnFavouritesWithThePanelsCategoriesAfterIt() {
        val c = catalog("MOVIE")
        assertEquals("Movies", c.binding.screenTitle.text.toString())
        // Favourites comes first, then the panel's movie categories in panel order, and Favourites
        // is the tab selected on opening.
        assertEquals(listOf("Favourites", "Drama", "Comedy"), tabs(c))
        assertTrue(rows(c.binding.categoryList)[0].isSelected)
        // With no item focused the detail panel stays gone, and the empty Favourites tab shows its
        // message instead.
        assertEquals(View.GONE, c.binding.detailPanel.visibility)
        assertEquals("No favourites yet.", message(c))
    }

    @Test
    fun aTabShowsItsItems() {
        val c = catalog("MOVIE")
        openTab(c, "Drama", "The Quiet Tone", "Silent Evening")
        // A tab that has items shows no status line.
        assertNull(message(c))
        openTab(c, "Comedy", "Half a Record", "Long Laugh")
        // Comedy is third, after Favourites and Drama, hence index 2.
        assertTrue(rows(c.binding.categoryList)[2].isSelected)
    }

    @Test
    fun searchFiltersByNameAndItsKeyboardActionAppliesAtOnce() {
        val c = catalog("MOVIE")
        openTab(c, "Drama", "The Quiet Tone", "Silent Evening")
        // Matching ignores case: the upper-case text still finds The Quiet Tone.
        c.binding.searchInput.setText("QUIET")
        waitFor("the filtered list") { shown(c) == listOf("The Quiet Tone") }
        // A character typed and deleted before its search runs leaves the applied search as it is.
        c.binding.searchInput.setText("QUIETX")
        c.binding.searchInput.setText("QUIET")
        // Advancing the looper's clock lets any pending search run. searchText staying QUIET shows
        // that typing a character and deleting it started no new search.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(listOf("The Quiet Tone") to "QUIET", shown(c) to c.searchText)
        c.binding.searchInput.setText("opera")
        // The keyboard search action applies the text without waiting, so one idle is enough to
        // see the result.
        c.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), shown(c))
        // An empty result quotes the search in the status line, and focus moves to the content
        // list.
        assertEquals("Nothing matches \"opera\".", message(c))
        assertTrue(c.binding.contentList.hasFocus())
    }

    @Test
    fun focusShowsTheDetailsAndForAChannelItsGuide() {
        val movies = catalog("MOVIE")
        openTab(movies, "Drama", "The Quiet Tone", "Silent Evening")
        // Focus alone, with no click, fills the detail panel.
        row(movies, "The Quiet Tone").requestFocusFromTouch()
        assertTrue(movies.binding.titleView.isShown)
        assertEquals("The Quiet Tone", movies.binding.titleView.text.toString())
        // For a movie the info line carries its rating.
        assertEquals("\u2605 7.5", movies.binding.infoView.text.toString())

        val live = catalog("LIVE")
        openTab(live, "News", "Stand-in News 24", "Stand-in Weather")
        row(live, "Stand-in News 24").requestFocusFromTouch()
        // The second channel is focused right after the first, so the guide shown must be the last
        // focused channel's and not a lookup that finished late.
        row(live, "Stand-in Weather").requestFocusFromTouch()
        // progressBar showing is taken as the sign that this channel's guide has been applied.
        waitFor("the guide") { live.binding.progressBar.isShown }
        assertEquals("Stand-in Weather", live.binding.titleView.text.toString())
        // The info line is start and end times, four spaces, then the title of one of the two
        // programmes the panel serves for this channel.
        assertTrue(live.binding.infoView.text.matches(Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d {4}(Weather Now|Week Ahead)")))
        // The plot ends with a blank line followed by the next programme.
        assertTrue(live.binding.plotView.text.contains("\n\nNext: "))
    }

    @Test
    fun aLongPressMarksAFavouriteAndTheFavouritesTabListsIt() {
        val c = catalog("MOVIE")
        openTab(c, "Comedy", "Half a Record", "Long Laugh")
        // The row is looked up again on each reading, since the list may rebind its views after a
        // change.
        val star = { row(c, "Long Laugh").findViewById<ImageView>(R.id.card_favourite).visibility }
        assertEquals(View.GONE, star())
        // performLongClick returns true only when a listener handled the press.
        assertTrue(row(c, "Long Laugh").performLongClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, star())
        openTab(c, "Favourites", "Long Laugh")
        // Long-pressing the item again, this time in the Favourites tab, unmarks it.
        row(c, "Long Laugh").performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, star())
        // Reopening Comedy and then Favourites shows the removal holds after the tab reloads, not
        // just on the row that was on screen.
        openTab(c, "Comedy", "Half a Record", "Long Laugh")
        openTab(c, "Favourites")
        assertEquals("No favourites yet.", message(c))
    }

    @Test
    fun aClickPlaysAMovieWithTheShownItemsAsQueue() {
        val movies = catalog("MOVIE")
        openTab(movies, "Drama", "The Quiet Tone", "Silent Evening")
        // Silent Evening is the second shown item.
        row(movies, "Silent Evening").performClick()
        val play = started(movies, PlayerActivity::class.java)
        // The address combines the profile's panel username and password with the item's id and
        // the mp4 extension.
        assertEquals("${StandInServers.panel.url()}/movie/demo_main/main123/202.mp4", play.getStringExtra("url"))
        // resume_id carries the clicked item's id.
        assertEquals("202", play.getStringExtra("resume_id"))
        val queue = movies.app.playbackQueue
        // The queue is every shown item in screen order, with index on the clicked one: 201 and
        // 202, index 1.
        assertEquals(listOf("201", "202") to 1, queue.items.map { it.id } to queue.index)
    }

    @Test
    fun aFocusedChannelPreviewsAndTheBoxOpensItUntilTheScreenStops() {
        // The controller is kept, unlike in catalog(), so the test can pause and stop the activity
        // later.
        val controller = Robolectric.buildActivity(CatalogActivity::class.java,
            Intent(signedIn(), CatalogActivity::class.java).putExtra("content_type", "LIVE")).setup()
        val c = controller.get()
        waitFor("the tabs") { tabs(c).size > 1 }
        openTab(c, "News", "Stand-in News 24", "Stand-in Weather")
        row(c, "Stand-in News 24").requestFocusFromTouch()
        // 101 is the first News channel. The wait also needs a player to exist, not just a
        // selected item.
        waitFor("the preview") { c.player != null && c.selectedItem?.id == "101" }
        // Neither engine plays the .m3u8 address here: the ladder's last rung plays the .ts one.
        waitFor("the preview playing") { c.player?.mediaUrl?.endsWith("/101.ts") == true && c.player!!.engine.currentPosition > 0 }
        // While a preview plays its box is shown, and the message view inside the box is hidden.
        assertTrue(c.binding.messageContainer.isShown)
        assertFalse(c.binding.messageView.isShown)
        // A failed preview's message goes as the next channel's preview opens. The message is read
        // at once: the live preview's own callbacks keep coming and may clear it while idling.
        c.activityHandler.onError("failed")
        assertEquals(c.getString(R.string.player_unavailable), c.binding.messageView.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        row(c, "Stand-in Weather").requestFocusFromTouch()
        // Waiting for 102 to be selected means the next preview has opened, which is what clears
        // the message.
        waitFor("the next preview") { c.selectedItem?.id == "102" }
        assertFalse(c.binding.messageView.isShown)
        // The handler driven by hand above is the same object playback uses, so those calls stand
        // for real player callbacks.
        assertSame(c.activityHandler, c.playbackHelper)
        // Clicking the preview box opens the full player for the live channel.
        c.binding.messageContainer.performClick()
        assertTrue(started(c, PlayerActivity::class.java).getBooleanExtra("is_live", false))
        // Pausing and stopping the activity releases the preview player, which leaves player null.
        controller.pause().stop()
        assertNull(c.player)
        // A player callback that lands after the release leaves the box hidden.
        c.activityHandler.onPlaying()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, c.binding.messageContainer.visibility)
    }

    @Test
    fun postersLoadFromTheirAddressWithThePlaceholderWithoutOne() {
        val c = catalog("MOVIE")
        openTab(c, "Comedy", "Half a Record", "Long Laugh")
        // Comedy's items have no poster address, so each card shows the placeholder resource.
        for (name in listOf("Half a Record", "Long Laugh")) {
            val poster = row(c, name).findViewById<ImageView>(R.id.card_image).drawable
            assertEquals(R.drawable.ic_movie_placeholder, shadowOf(poster).createdFromResId)
        }
        openTab(c, "Drama", "The Quiet Tone", "Silent Evening")
        // The Quiet Tone has a poster address, and the wait ends once the loaded bitmap replaces
        // the placeholder.
        waitFor("the poster") { row(c, "The Quiet Tone").findViewById<ImageView>(R.id.card_image).drawable is BitmapDrawable }
    }

    @Test
    fun leftFromTheFirstColumnMovesToTheCategories() {
        val c = catalog("MOVIE")
        openTab(c, "Drama", "The Quiet Tone", "Silent Evening")
        // The first two movie cards sit side by side in the grid.
        val (first, second) = rows(c.binding.contentList)
        // Left from the second card stays in the grid. Only the first column hands focus to the
        // tabs.
        assertSame(first, second.focusSearch(View.FOCUS_LEFT))
        assertSame(second, first.focusSearch(View.FOCUS_RIGHT))
        // Left from the first card lands on a tab row, whose parent is categoryList.
        assertSame(c.binding.categoryList, first.focusSearch(View.FOCUS_LEFT)?.parent)

        val live = catalog("LIVE")
        openTab(live, "News", "Stand-in News 24", "Stand-in Weather")
        val (news, weather) = rows(live.binding.contentList)
        // Channels stack in one column, so down moves to the next channel. Every channel row is in
        // the first column, so left from any of them reaches the tabs.
        assertSame(weather, news.focusSearch(View.FOCUS_DOWN))
        assertSame(live.binding.categoryList, weather.focusSearch(View.FOCUS_LEFT)?.parent)
    }

    @Test
    fun continueIsOfferedOnlyForTypesWithResumeEntriesAndNeverForLive() {
        val app = signedIn()
        // Category 11 is Drama, and its first item is The Quiet Tone.
        val movie = runBlocking { (app.repository.fetchCategoryItems(ContentType.MOVIE, "11") as Result.Success).value[0] }
        // 60 s into a 600 s film is 10 %, inside the kept range, so a resume entry is stored.
        app.repository.saveResumePosition(ContentType.MOVIE, movie.id, 60_000, 600_000, movie)
        // Live streams store no resume entry; one written by hand still brings no Continue row.
        val liveKey = PreferenceStore.resumeKey("p-demo-main", "101", ContentType.LIVE)
        app.userData.prefs.edit().putString(liveKey, "60000|${System.currentTimeMillis()}|0|||Stand-in News 24").commit()
        // getStoredItems does return the hand-written live entry, so the missing live Continue tab
        // comes from the catalog, not from an empty store.
        assertEquals(listOf("101"), app.repository.getStoredItems(ContentType.LIVE).map { it.id })
        assertEquals(listOf("Favourites", "News", "Sports"), tabs(catalog("LIVE", app)))
        // Series has no resume entries, so it gets no Continue tab.
        assertEquals(listOf("Favourites", "Mystery"), tabs(catalog("SERIES", app)))
        val c = catalog("MOVIE", app)
        assertEquals(listOf("Continue watching", "Favourites", "Drama", "Comedy"), tabs(c))
        // Continue watching comes first, but the tab selected on opening is still Favourites, at
        // index 1.
        assertTrue(rows(c.binding.categoryList)[1].isSelected)
        openTab(c, "Continue watching", "The Quiet Tone")
    }

    @Test
    fun aFailedCategoryShowsWhyAndLeavesNothingForTheSearch() {
        val c = catalog("MOVIE")
        openTab(c, "Drama", "The Quiet Tone", "Silent Evening")
        // Logging out under the open screen makes the next category load fail.
        runBlocking { c.session.logout() }
        openTab(c, "Comedy")
        // The failure's own message resource shows in the status line.
        assertEquals(c.getString(InfoError.NO_SESSION.messageRes), message(c))
        c.binding.searchInput.setText("quiet")
        waitFor("the search") { c.searchText == "quiet" }
        // Searching a failed category shows no items, because the failed load left none to filter.
        assertEquals(emptyList<String>(), shown(c))
        c.binding.searchInput.setText("")
        waitFor("the cleared search") { c.searchText == "" }
        // Clearing the search brings back the failure's message rather than an empty-result one.
        assertEquals(c.getString(InfoError.NO_SESSION.messageRes), message(c))
    }
}
