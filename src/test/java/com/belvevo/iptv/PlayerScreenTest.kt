package com.belvevo.iptv

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.player.TrackChoice
import app.player.TrackType
import app.player.control.OptionItem
import app.player.control.VideoSizeApplier
import com.belvevo.iptv.StandInServers.panel
import com.belvevo.iptv.ui.player.PlayerActivity
import app.player.PlayerIntents
import java.time.Duration
import kotlinx.coroutines.runBlocking
import model.ContentType
import model.MediaItem
import model.PlaybackRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import playback.AspectMode
import playback.ConnectionUnknown
import prefs.PreferenceStore
import result.Result

/** The player screen, opened as the catalog and the series screen open it, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class PlayerScreenTest {
    /**
     * Lazy, so the sign-in runs on first use within each test. Both the login and the selection of
     * p-demo-main must succeed, or the test stops here.
     */
    private val app: FiveStarApp by lazy {
        StandInServers.app().also {
            runBlocking {
                assertEquals(Result.Success(Unit), it.remoteSource.login("demo", "demo123"))
                assertTrue(it.remoteSource.selectProfile(it.remoteSource.profiles.first { p -> p.id == "p-demo-main" }) is Result.Success)
            }
        }
    }
    /**
     * Set by open, openLong or a test directly. Because a and b are read through it on each use,
     * they still reach the same activity after c.restart().
     */
    private lateinit var c: ActivityController<PlayerActivity>
    private val a get() = c.get()
    private val b get() = a.binding

    /**
     * The cast unwraps the result, so a failed fetch stops the test with ClassCastException
     * instead of returning nothing.
     */
    private fun items(type: ContentType, category: String?) = runBlocking { (app.repository.fetchCategoryItems(type, category) as Result.Success).value }

    /**
     * Episodes of series 301, flattened in the order the info returns them into one queue of
     * SERIES items. Each item carries its episode's container extension.
     */
    private fun episodes() = runBlocking { (app.repository.fetchVodInfo("301") as Result.Success).value.flatMap { it.episodes } }
        .map { MediaItem(it.id, it.title, ContentType.SERIES, null, null, it.containerExtension, null, null, null, false, null, true, 0) }

    /**
     * The engine preference must be stored before the activity is opened for the screen to play on
     * it.
     */
    private fun vlc() = app.userData.prefs.edit().putString("player_engine", "VLC").commit()

    /**
     * Resume entries are keyed by profile, item id and type. MOVIE is the default type.
     */
    private fun resumeKey(id: String, type: ContentType = ContentType.MOVIE) = PreferenceStore.resumeKey("p-demo-main", id, type)

    /** Opens queue[index] as the catalog does: the queue set, then PlayerIntents.forRequest's intent. */
    private fun open(queue: List<MediaItem>, index: Int) {
        // The queue is set before the activity is built, because zapping, the channel panel and
        // next-up read it.
        app.queue.items = queue
        app.queue.index = index
        val item = queue[index]
        val request = runBlocking { (app.repository.buildStreamSource(item) as Result.Success).value }
        val resumable = item.type != ContentType.LIVE
        // For live items, takeIf gives a null type and id, so nothing is stored for resuming them.
        c = Robolectric.buildActivity(PlayerActivity::class.java, PlayerIntents.forRequest(app, request, item.type.takeIf { resumable }, item.id.takeIf { resumable })).setup()
    }

    /** An hour-long on-demand stream (the panel's live WAV), resumable as movie "long". */
    private fun openLong(stored: Long? = null, onVlc: Boolean = true) {
        if (onVlc) vlc()
        // The stored value begins with the position, as the resume test reads it back with
        // substringBefore('|'). 3 600 000 is the hour's length in ms.
        stored?.let { app.repository.store.prefs.edit().putString(resumeKey("long"), "$it|0|3600000|wav||Long").commit() }
        // An empty queue with index -1, so no item comes before or after.
        app.queue.items = emptyList()
        app.queue.index = -1
        // The panel's live WAV path is requested as non-live (false), giving a seekable hour.
        val request = PlaybackRequest("Long", "${panel.url()}/live/demo_main/main123/101.wav", "UA", false)
        c = Robolectric.buildActivity(PlayerActivity::class.java, PlayerIntents.forRequest(app, request, ContentType.MOVIE, "long")).setup()
    }

    /** No player keeps loading into the next test (media3's bandwidth meter is shared). */
    @After
    fun release() {
        if (::c.isInitialized) a.controller.release()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The timeout counts wall-clock seconds, and check throws IllegalStateException with [what].
     * Each pass moves the looper 50 ms and sleeps 5 ms of real time.
     */
    private fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle(50)
            Thread.sleep(5)
        }
    }

    /**
     * Playing means the position has moved and the loading overlay is gone. The engine may be null
     * until the activity has created it.
     */
    private fun playing() = waitFor("playing") { (a.controller.engine?.currentPosition ?: 0) > 0 && b.loadingOverlay.visibility == View.GONE }

    private fun position() = a.controller.engine.currentPosition

    /**
     * Sends a down then an up for the key, and returns whether the down was handled.
     */
    private fun key(code: Int) = a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)).also { a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code)) }

    private fun shown(v: View) = v.visibility == View.VISIBLE

    /**
     * Events have downTime 0 and the current looper uptime. They are dispatched to the binding's
     * root, so the screen's own gesture handling sees them.
     */
    private fun touch(action: Int, x: Float, y: Float) =
        b.root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    private fun rows(list: RecyclerView): List<View> {
        // Returns only the attached children, the rows laid out, after waiting for at least one.
        waitFor("rows") { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The options list's row with this label, scrolled into view. */
    private fun option(label: String): View {
        // indexOfFirst gives -1 for a missing label, and the wait then times out, so option() also
        // serves as an assertion that a row exists. Scrolling first makes the RecyclerView bind
        // the row, so its view holder can be found.
        val index = (a.optionsAdapter.items as List<*>).indexOfFirst { it is OptionItem && it.label == label }
        b.optionsList.scrollToPosition(index)
        waitFor("row $label") { b.optionsList.findViewHolderForAdapterPosition(index) != null }
        return b.optionsList.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun playsTheMovieTheCatalogOpensAndClosesAtItsEnd() {
        open(items(ContentType.MOVIE, "11"), 0)
        assertEquals("The Quiet Tone", b.titleText.text)
        // Category 11's first movie shows the on-demand row, with the live row and badge hidden.
        assertTrue(shown(b.vodRow) && !shown(b.liveRow) && !shown(b.liveBadge))
        // 700 ms passes the loading overlay's 600 ms delay, so the overlay is up with its text
        // while the stream loads. At the stream's end the activity finishes and the overlay is
        // down.
        idle(700)
        assertTrue(shown(b.loadingOverlay))
        assertEquals("Loading…", b.loadingText.text)
        waitFor("the end", 30) { a.isFinishing }
        assertFalse(shown(b.loadingOverlay))
    }

    @Test
    fun resumesWithAHintAndStartsOver() {
        vlc()
        // An entry at 12 000 ms for movie 204, the second item of category 12, is shown as
        // "Resumed at 0:12".
        app.repository.store.prefs.edit().putString(resumeKey("204"), "12000|0|20000|mp4||Long Laugh").commit()
        open(items(ContentType.MOVIE, "12"), 1)
        assertEquals("Resumed at 0:12", b.resumeText.text)
        assertTrue(shown(b.resumePanel))
        // Pressed before the stream is ready, it loads the stream again from the start.
        b.resumeButton.performClick()
        assertFalse(shown(b.resumePanel))
        playing()
        // Under 5 s shows playback restarted rather than resumed at 12 s.
        assertTrue(position() < 5_000)
    }

    @Test
    fun probesTheConnectionOfOnDemandStreams() {
        openLong()
        playing()
        // The connection status stays ConnectionUnknown until the probe has finished.
        waitFor("the probe", 30) { a.connectionStatus !is ConnectionUnknown }
        a.statsVisible = true
        // After 1.1 s of looper time with statsVisible set, the stats text shows the VLC engine
        // and the probe's "multiple" result.
        idle(1_100)
        assertTrue(shown(b.statsText))
        assertTrue(b.statsText.text.toString(), b.statsText.text.contains("engine   VLC") && b.statsText.text.contains("conns    multiple"))
    }

    @Test
    fun showsTheGuideAndZapsLiveChannels() {
        vlc()
        open(items(ContentType.LIVE, "1"), 0)
        assertTrue(shown(b.liveRow) && shown(b.liveBadge) && !shown(b.vodRow))
        // Category 1's first channel shows number 1. The guide lines appear once the guide has
        // loaded.
        assertEquals("1", b.channelNumber.text)
        waitFor("the guide") { shown(b.nowProgramText) }
        assertTrue(shown(b.nextProgramText) && shown(b.nowProgress))
        b.root.requestFocus()
        // DPAD_DOWN on the focused root zaps to the next channel. Title and number change at once,
        // while the entry and stream follow later.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_DOWN))
        assertEquals("Stand-in Weather", b.titleText.text)
        assertEquals("2", b.channelNumber.text)
        waitFor("channel 102") { a.currentEntry.id == "102" }
        assertEquals(1, app.queue.index)
        // The queue index and the request's .m3u8 URL show the new channel is loaded.
        assertTrue(a.request.url.endsWith("/102.m3u8"))
        // With two channels, each step alternates between 101 and 102: the channel-up button lands
        // on 101, the CHANNEL_UP key on 102, and prevChannelButton back on 101.
        b.channelUpButton.performClick()
        waitFor("channel 101") { a.currentEntry.id == "101" }
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        waitFor("channel 102 again") { a.currentEntry.id == "102" }
        b.prevChannelButton.performClick()
        waitFor("channel 101 again") { a.currentEntry.id == "101" }
    }

    @Test
    fun channelPanelListsTheQueueAndPlaysTheChosenChannel() {
        vlc()
        val channels = items(ContentType.LIVE, "1")
        // Channel 102 is made a favourite before opening, so only its row shows the mark.
        app.repository.toggleFavorite(channels[1])
        open(channels, 0)
        b.channelsButton.performClick()
        assertTrue(shown(b.channelPanel))
        assertEquals("Channels", b.channelPanelTitle.text)
        val listed = rows(b.channelList)
        assertEquals(listOf("Stand-in News 24", "Stand-in Weather"), listed.map { it.findViewById<TextView>(R.id.channel_name).text })
        assertEquals(listOf(false, true), listed.map { shown(it.findViewById(R.id.channel_favourite)) })
        // Back closes the panel, not the screen.
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(shown(b.channelPanel) || a.isFinishing)
        b.channelsButton.performClick()
        // Clicking the second row closes the panel and then loads channel 102.
        rows(b.channelList)[1].performClick()
        assertFalse(shown(b.channelPanel))
        waitFor("the chosen channel") { a.currentEntry.id == "102" }
    }

    @Test
    fun optionsPanelAppliesTheChosenRows() {
        vlc()
        open(items(ContentType.MOVIE, "11"), 0)
        playing()
        b.vodOptionsButton.performClick()
        assertTrue(shown(b.optionsPanel))
        val labels = (a.optionsAdapter.items as List<*>).map { (it as? OptionItem)?.label ?: "-" }
        // "-" marks entries that are not OptionItems. Between them come the aspect modes, the one
        // audio track, subtitles Off, statistics and the favourite action.
        assertEquals(listOf("-", "Fit", "Fill", "Stretch", "16:9", "4:3", "-", "Track 1", "-", "Off", "-", "Show statistics", "-", "Add to favourites"), labels)
        option("16:9").performClick()
        // Choosing 16:9 stores the aspect mode in user data and ticks the row in the rebuilt list.
        assertEquals(AspectMode.RATIO_16_9, app.userData.aspectMode())
        assertTrue((a.optionsAdapter.items as List<*>).any { it is OptionItem && it.label == "16:9" && it.selected })
        option("Show statistics").performClick()
        idle(1_100)
        assertTrue(shown(b.statsText) && b.statsText.text.startsWith("engine   VLC"))
        option("Add to favourites").performClick()
        assertTrue(app.repository.isSaved(a.currentEntry))
        // After adding, the row's label becomes "Remove from favourites". option() fails with a
        // timeout if no row has that label.
        option("Remove from favourites")
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(shown(b.optionsPanel))
        // The subtitle button opens the panel at the subtitles.
        b.subtitlesButton.performClick()
        idle(100)
        assertTrue(shown(b.optionsPanel))
        // The focused row is the subtitles' Off.
        assertEquals("Off", b.optionsList.focusedChild?.findViewById<TextView>(R.id.primaryText)?.text)
    }

    @Test
    fun trackRowsFollowTheSelectionExoPlayerAppliesLater() {
        // This test runs on ExoPlayer, whose track selections take effect later, hence the waits
        // on the ticks.
        openLong(onVlc = false)
        waitFor("the tracks") { a.controller.engine?.getTracks(TrackType.AUDIO)?.isNotEmpty() == true }
        b.vodOptionsButton.performClick()
        rows(b.optionsList)
        fun ticked(label: String) = (a.optionsAdapter.items as List<*>).any { it is OptionItem && it.label == label && it.selected }
        // Off records the subtitle choice in the controller at once and ticks the row.
        option("Off").performClick()
        assertEquals(TrackChoice(0, null, true), a.controller.trackChoices[TrackType.SUBTITLE])
        assertTrue(ticked("Off"))
        // With the audio switched off, choosing it again ticks it once ExoPlayer has applied it.
        a.controller.selectTrack(TrackType.AUDIO, null)
        waitFor("audio off") { !ticked("Audio 1") }
        option("Audio 1").performClick()
        assertEquals(TrackChoice(0, null, false), a.controller.trackChoices[TrackType.AUDIO])
        waitFor("audio on") { ticked("Audio 1") }
    }

    @Test
    fun overlayHidesAfterFourSecondsUnlessPausedOrFocused() {
        openLong()
        playing()
        b.root.requestFocus()
        // Pausing and resuming restarts the 4 s hide timer. At 3.8 s the overlay is still shown,
        // and by 4.3 s it is gone.
        b.playPauseButton.performClick()
        b.playPauseButton.performClick()
        idle(3_800)
        assertTrue(shown(b.controlsOverlay))
        idle(500)
        assertFalse(shown(b.controlsOverlay))
        // A tap shows it and a second tap hides it.
        touch(MotionEvent.ACTION_DOWN, 300f, 200f)
        touch(MotionEvent.ACTION_UP, 300f, 200f)
        assertTrue(shown(b.controlsOverlay))
        touch(MotionEvent.ACTION_DOWN, 300f, 200f)
        touch(MotionEvent.ACTION_UP, 300f, 200f)
        // The second tap hides the overlay within 300 ms.
        idle(300)
        assertFalse(shown(b.controlsOverlay))
        // Paused, it stays.
        b.playPauseButton.performClick()
        idle(6_000)
        assertTrue(a.paused && shown(b.controlsOverlay))
        b.playPauseButton.performClick()
        // A key shows it; with focus in the buttons it stays.
        idle(4_500)
        key(KeyEvent.KEYCODE_DPAD_UP)
        idle(100)
        // DPAD_UP moves focus into the buttons. While focus stays there, 6 s pass without hiding.
        assertTrue(b.playPauseButton.hasFocus())
        idle(6_000)
        assertTrue(shown(b.controlsOverlay))
        // DPAD_DOWN takes focus out of the buttons, and the 4 s timer hides the overlay by 4.5 s.
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        idle(4_500)
        assertFalse(shown(b.controlsOverlay))
    }

    @Test
    fun playsPausesSeeksAndSwitchesTheTimeDisplay() {
        openLong()
        playing()
        b.playPauseButton.performClick()
        assertEquals("Play", b.playPauseLabel.text)
        val paused = position()
        idle(2_000)
        assertEquals(paused, position())
        b.playPauseButton.performClick()
        assertEquals("Pause", b.playPauseLabel.text)
        fun seeks(expected: Long, action: () -> Unit) {
            val from = position()
            action()
            idle(400)
            val moved = position() - from
            // The allowed window runs from 100 ms short to 500 ms past the expected jump. This
            // covers the 400 ms of playback while idling.
            assertTrue("moved $moved, expected $expected", moved in expected - 100..expected + 500)
        }
        seeks(10_000) { b.forwardButton.performClick() }
        seeks(-10_000) { b.rewindButton.performClick() }
        seeks(60_000) { key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) }
        seeks(-60_000) { key(KeyEvent.KEYCODE_MEDIA_REWIND) }
        b.root.requestFocus()
        // DPAD_RIGHT on the focused root seeks 10 s forward, like the forward button.
        seeks(10_000) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
        // The seek bar: thousandths of the duration.
        val listener = shadowOf(b.seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(b.seekBar)
        // Progress 500 of 1 000 of 3 600 000 ms is 1 800 000 ms, the 30:00 mark. The upper bound
        // allows for the playback since the seek.
        b.seekBar.progress = 500
        listener.onStopTrackingTouch(b.seekBar)
        assertTrue(position() in 1_800_000L..1_801_000L)
        // The progress ticker, whose second may fall anywhere after the seek, and the time display modes.
        assertTrue(b.positionText.text.toString(), (1..40).any { idle(50); b.positionText.text == "30:01" })
        assertEquals("1:00:00", b.durationText.text)
        // Clicks cycle the display from duration to remaining time and then to end clock time. At
        // about 30:01 played, 3 600 000 − 1 801 000 = 1 799 000 ms shows as -29:59.
        b.durationText.performClick()
        assertTrue(b.durationText.text.startsWith("-29:5"))
        b.durationText.performClick()
        assertTrue(b.durationText.text.startsWith("Ends at "))
        b.durationText.performClick()
        assertEquals("1:00:00", b.durationText.text)
    }

    @Test
    fun aspectFavouriteGesturesLayoutAndInsets() {
        vlc()
        open(items(ContentType.MOVIE, "11"), 0)
        playing()
        // One press of the aspect button changes the mode to FILL, and the toast names the new
        // mode.
        b.vodAspectButton.performClick()
        assertEquals(AspectMode.FILL, a.aspectMode)
        assertTrue(shown(b.toastText) && b.toastText.text == "Fill")
        b.vodFavouriteButton.performClick()
        assertEquals("Added to favourites", b.toastText.text)
        assertTrue(app.repository.isSaved(a.currentEntry) && shown(b.favouriteIndicator))
        // The toast is gone after 2.6 s.
        idle(2_600)
        assertFalse(shown(b.toastText))
        // Left half: brightness; right half: volume.
        for ((x, label) in listOf(100f to "Brightness", 800f to "Volume")) {
            // x 100 is on the left half of the screen and 800 on the right. Dragging up 200 px
            // shows the indicator panel with the matching label, and lifting the finger hides it.
            touch(MotionEvent.ACTION_DOWN, x, 400f)
            touch(MotionEvent.ACTION_MOVE, x, 300f)
            touch(MotionEvent.ACTION_MOVE, x, 200f)
            assertTrue(shown(b.indicatorPanel))
            assertTrue(b.indicatorLabel.text.toString(), b.indicatorLabel.text.startsWith("$label  "))
            touch(MotionEvent.ACTION_UP, x, 200f)
            assertFalse(shown(b.indicatorPanel))
        }
        // A 2.4:1 video filling the screen overflows its width.
        VideoSizeApplier(a, 1920, 800).run()
        // FILL scales the width so the 2.4:1 video keeps its shape at the root's height. Laid out
        // at 600×500, the width is 500 × 2.4 = 1 200.
        assertEquals((b.root.height * 2.4f).toInt(), b.videoSurface.layoutParams.width)
        b.root.layout(0, 0, 600, 500)
        assertEquals(1200, b.videoSurface.layoutParams.width)
        val base = b.bottomBar.paddingBottom
        ViewCompat.dispatchApplyWindowInsets(a.findViewById(android.R.id.content), WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build())
        // The bottom bar keeps its own padding and adds the 48 px bottom inset.
        assertEquals(base + 48, b.bottomBar.paddingBottom)
    }

    @Test
    fun offersTheNextEpisodeThenPlaysItOrCloses() {
        vlc()
        open(episodes(), 0)
        // At the end of the first episode, the next-up panel names episode 3012 with an 8 s
        // countdown and focus on its play button.
        waitFor("the first end", 30) { shown(b.nextUpPanel) }
        assertEquals("Up next: Resonance", b.nextUpTitle.text)
        assertEquals("Playing in 8 s", b.nextUpCountdown.text)
        assertTrue(b.nextUpPlayButton.hasFocus())
        // Episode 3011 ran to its end, so it left no resume entry.
        assertNull(app.repository.store.prefs.getString(resumeKey("3011", ContentType.SERIES), null))
        // Play now.
        b.nextUpPlayButton.performClick()
        assertFalse(shown(b.nextUpPanel))
        waitFor("episode 2") { a.currentEntry.id == "3012" && a.request.url.endsWith("/series/demo_main/main123/3012.wav") }
        // Playing within the overlay's 600 ms delay, the loading overlay must not come up late.
        waitFor("episode 2 playing") { position() > 0 }
        idle(700)
        assertFalse(shown(b.loadingOverlay))
        // The countdown plays the next one by itself.
        waitFor("the second end", 30) { shown(b.nextUpPanel) }
        // 8.1 s covers the 8 s countdown, which then plays episode 3013 and hides the panel.
        idle(8_100)
        waitFor("episode 3") { a.currentEntry.id == "3013" && !shown(b.nextUpPanel) }
        // Cancel closes the screen.
        waitFor("the third end", 30) { shown(b.nextUpPanel) }
        // The third end offers next-up again, and closing it finishes the screen.
        b.nextUpCloseButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun storesResumePositionsOnStopExceptUnder30sAndPast95Percent() {
        val prefs = app.repository.store.prefs
        // The stored 120 000 ms resumes at 2:00. After 5 s of play, stopping must store at least
        // 125 000.
        openLong(120_000)
        playing()
        idle(5_000)
        c.pause().stop()
        assertTrue(prefs.getString(resumeKey("long"), null)!!.substringBefore('|').toLong() >= 125_000)
        // Past 95 %: dropped.
        c.restart().resume()
        playing()
        val listener = shadowOf(b.seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(b.seekBar)
        // Progress 980 of 1 000 is 3 528 000 ms, 98 % of the hour, past 95 %, so stopping there
        // removes the entry.
        b.seekBar.progress = 980
        listener.onStopTrackingTouch(b.seekBar)
        c.pause().stop()
        assertNull(prefs.getString(resumeKey("long"), null))
        // Under 30 s: not stored.
        c.restart().resume()
        playing()
        idle(10_000)
        c.pause().stop()
        assertNull(prefs.getString(resumeKey("long"), null))
    }

    @Test
    fun errorPanelRetriesAndCloses() {
        // The path's password segment differs from the demo account's, so every attempt fails
        // before the error panel shows, hence the 60 s waits.
        val request = PlaybackRequest("Broken", "${panel.url()}/movie/demo_main/wrong/201.wav", "UA", false)
        c = Robolectric.buildActivity(PlayerActivity::class.java, PlayerIntents.forRequest(app, request, ContentType.MOVIE, "201")).setup()
        waitFor("the error", 60) { shown(b.errorPanel) }
        assertTrue(b.errorText.text.toString(), b.errorText.text.startsWith("Playback error\n\n"))
        assertTrue(b.retryButton.hasFocus())
        // Retry hides the panel and loads again, which fails the same way. Close then finishes the
        // screen.
        b.retryButton.performClick()
        assertFalse(shown(b.errorPanel))
        waitFor("the error again", 60) { shown(b.errorPanel) }
        b.closeButton.performClick()
        assertTrue(a.isFinishing)
    }
}
