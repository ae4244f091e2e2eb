package com.belvevo.iptv

import android.net.Uri
import android.os.SystemClock
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.player.EngineType
import app.player.ExoPlayerEngine
import app.player.PlayerCallbacks
import app.player.PlayerController
import app.player.SpeedTester
import app.player.TrackChoice
import app.player.TrackOption
import app.player.TrackType
import com.belvevo.iptv.StandInServers.panel
import com.belvevo.iptv.ui.player.PlayerActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import model.PlaybackRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import playback.ConnectionMultiple
import playback.ConnectionSingle

/** Playback through PlayerController as PlayerActivity builds it, against the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * Every callback, in arrival order. The ladder tests compare it whole, and the reconnect test
     * filters it.
     */
    private val events = mutableListOf<String>()
    /**
     * Uptime stamps per event from Robolectric's SystemClock, so gaps are in looper-clock
     * milliseconds, the same time the looper was idled through.
     */
    private val times = mutableMapOf<String, MutableList<Long>>()
    private lateinit var controller: PlayerController

    /** Records what the engines report; the fallback URL comes from PlayerActivity's own callbacks. */
    private inner class Callbacks(private val activity: PlayerActivity) : PlayerCallbacks {
        override fun onPlaying() { events += "playing" }
        /**
         * getOrPut keeps one list per event, because each reconnect opens the engine again. The
         * backoff test pairs the n-th reconnect with the opening that follows it.
         */
        override fun onOpening() { events += "opening"; times.getOrPut("opening", ::mutableListOf) += SystemClock.uptimeMillis() }
        override fun onEnded() { events += "ended" }
        override fun onStatus(string: String) { events += "status" }
        override fun onEngineChanged(string: String) { events += "engine $string" }
        override fun onVideoSizeChanged(i: Int, i2: Int) {}
        override fun onReconnecting() { events += "reconnecting"; times.getOrPut("reconnecting", ::mutableListOf) += SystemClock.uptimeMillis() }
        override fun onBuffering() { events += "buffering" }
        override fun onTracksChanged() {}
        override fun onError(string: String) { events += "error $string" }
        /**
         * The .m3u8 and .ts swaps seen in the ladder tests come from this call, so those tests
         * check the activity's own fallback rule.
         */
        override fun resolveFallbackUrl(string: String): String? = activity.playerListener.resolveFallbackUrl(string)
    }

    private fun play(path: String, live: Boolean = false, engine: EngineType = EngineType.EXOPLAYER, base: String = panel.url()) {
        // Built without setup(), so none of the activity's lifecycle runs and it starts no player
        // of its own. Only its request field and listener are used.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).get()
        // base is prefixed to path, and "PlaybackTest/1.0" is the user agent the failing-server
        // test expects in every request. That test passes an absolute URL with an empty base.
        activity.request = PlaybackRequest("Item", base + path, "PlaybackTest/1.0", live)
        controller = PlayerController(RuntimeEnvironment.getApplication(), Callbacks(activity), engine)
        controller.load(activity.request, 0)
    }

    /** Idles the main looper (its clock moving on) until [condition] holds, for up to 60 s. */
    private fun waitFor(condition: () -> Boolean) {
        // A wall-clock deadline of 60 s, while each pass moves the looper clock 50 ms. The short
        // sleep gives real time to the network reads between passes.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // The failure message carries events, so a timeout shows how far the ladder got.
            assertTrue("timed out; events $events", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    /**
     * Counts exact matches only. For example, "ended" twice means the stream ran out again after
     * the seeks.
     */
    private fun count(event: String) = events.count { it == event }

    @After
    fun release() {
        // Only tests that reached play have a controller. Releasing it stops the engine from
        // loading into the next test.
        if (::controller.isInitialized) controller.release()
    }

    @Test
    fun movieOnExoPlayerPlaysSeeksAndEnds() {
        play("/movie/demo_main/main123/201.wav")
        waitFor { "playing" in events }
        assertEquals("ExoPlayer", controller.engine.name)
        // 201.wav lasts 15 000 ms, and the controller reports that as its duration.
        assertEquals(15_000, controller.duration)
        assertTrue(controller.isSeekable)
        // Robolectric's audio output takes PCM at once, so the position runs to the end at once.
        waitFor { "ended" in events }
        assertTrue(controller.engine.currentPosition >= 15_000)
        // Seeks made after the end land exactly, because the position is read straight after each
        // call.
        controller.seekTo(4_000)
        assertEquals(4_000, controller.engine.currentPosition)
        controller.seekTo(10_000)
        assertEquals(10_000, controller.engine.currentPosition)
        // A seek's buffering is no stall.
        assertEquals(0, controller.engine.playbackStats.stalls)
        // After the seeks, playback runs out again, giving the second "ended".
        waitFor { count("ended") == 2 }
        assertEquals(15_000, controller.engine.bufferedPosition)
    }

    @Test
    fun tracksAreListedAndSelected() {
        play("/movie/demo_main/main123/203.wav")
        waitFor { "ended" in events }
        val engine = controller.engine
        // The WAV has one audio track, selected, and no subtitles.
        assertEquals(listOf(TrackOption("0:0", "Audio 1", null, true)), engine.getTracks(TrackType.AUDIO))
        assertEquals(emptyList<TrackOption>(), engine.getTracks(TrackType.SUBTITLE))
        // A null id deselects audio. Each wait is needed because the engine applies a selection
        // some time after the call returns. The recorded TrackChoice differs from the re-selected
        // one only in its last value.
        controller.selectTrack(TrackType.AUDIO, null)
        waitFor { !(engine.getTracks(TrackType.AUDIO).single() as TrackOption).selected }
        assertEquals(TrackChoice(0, null, true), controller.trackChoices[TrackType.AUDIO])
        controller.selectTrack(TrackType.AUDIO, "0:0")
        waitFor { (engine.getTracks(TrackType.AUDIO).single() as TrackOption).selected }
        assertEquals(TrackChoice(0, null, false), controller.trackChoices[TrackType.AUDIO])
    }

    @Test
    fun statsShowTheFormatsAndTheMeasuredBandwidth() {
        play("/movie/demo_main/main123/203.wav")
        waitFor { "ended" in events }
        val engine = controller.engine as ExoPlayerEngine
        // The meter carries the player's bytes of no measured time into the next sample: one
        // transfer takes them, and two seconds later it is out of the engine's one-second window.
        transfer()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // A transfer of 500 ms that media3's shared bandwidth meter measures reaches the engine.
        val kbps = (transfer() * 8 / 500).toInt()
        val stats = engine.playbackStats
        assertEquals(listOf("ExoPlayer", "RAW", 1, 8000, kbps), listOf(stats.engine, stats.audioCodec, stats.audioChannels, stats.audioSampleRate, stats.bandwidthKbps))
        // Released, the engine hears no more samples.
        controller.release()
        transfer()
        // After release, the engine's bitrate stays at the sample taken before, though a further
        // transfer was reported.
        assertEquals(kbps, engine.bitrate)
    }

    /** Reads a movie over HTTP in 500 ms of the clock, reporting to the app's bandwidth meter; returns its size. */
    private fun transfer(): Long {
        // The singleton meter from media3, as listener for the data source, so its samples reach
        // whatever else uses the same instance.
        val meter = DefaultBandwidthMeter.getSingletonInstance(RuntimeEnvironment.getApplication())
        val source = DefaultHttpDataSource.Factory().setTransferListener(meter).createDataSource()
        source.open(DataSpec(Uri.parse("${panel.url()}/movie/demo_main/main123/203.wav")))
        val buffer = ByteArray(65_536)
        var bytes = 0L
        // read returns a negative count at end of input. takeIf turns that into null and the elvis
        // breaks the loop, so only real byte counts are summed.
        while (true) bytes += source.read(buffer, 0, buffer.size).takeIf { it >= 0 } ?: break
        // The looper clock moves 500 ms between the last read and the close, so the meter sees the
        // transfer as taking exactly that long.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        source.close()
        // Runs whatever the close posted to the main looper before the size is returned.
        ShadowLooper.idleMainLooper()
        return bytes
    }

    @Test
    fun vlcEnginePlaysOnItsStandIn() {
        play("/movie/demo_main/main123/201.wav", engine = EngineType.VLC)
        waitFor { "playing" in events }
        assertEquals("VLC", controller.engine.name)
        assertEquals(15_000, controller.duration)
        assertEquals(listOf(TrackOption("1", "Track 1", null, true)), controller.engine.getTracks(TrackType.AUDIO))
        val start = controller.engine.currentPosition
        // On this engine the position follows the looper clock exactly: 3 s idled is start + 3 000
        // ms. A seek to 12 000 lands exactly, and playback then runs on to 15 000.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(start + 3_000, controller.engine.currentPosition)
        controller.seekTo(12_000)
        assertEquals(12_000, controller.engine.currentPosition)
        waitFor { "ended" in events }
        assertEquals(15_000, controller.engine.currentPosition)
    }

    @Test
    fun missingStreamGoesDownTheLadderToTheErrorText() {
        // 104.ts: ExoPlayer 404 (no reconnects), VLC, then 104.m3u8 on both, then the error.
        val ladder = listOf("opening", "engine VLC", "opening", "engine ExoPlayer", "opening", "engine VLC", "opening",
            "error engine: ExoPlayer, VLC\ncode: VLC_ERROR\nserver: 127.0.0.1\nattempts: 0")
        // The live 104.ts does not exist on the panel, so every engine and both URL forms fail
        // before the error callback.
        play("/live/demo_main/main123/104.ts", live = true)
        waitFor { events.any { it.startsWith("error") } }
        assertEquals(ladder, events)
        // The controller is left on the last URL tried, the .m3u8 form.
        assertTrue(controller.mediaUrl.endsWith("/104.m3u8"))
        // AUTO plays on ExoPlayer, so its engine switch goes to VLC too.
        controller.release()
        // events is cleared but times is not, which this test never reads.
        events.clear()
        play("/live/demo_main/main123/104.ts", live = true, engine = EngineType.AUTO)
        waitFor { events.any { it.startsWith("error") } }
        assertEquals(ladder, events)
    }

    @Test
    fun liveM3u8FallsBackToTs() {
        // ExoPlayer has no HLS here and the VLC stand-in renders only WAV, so the .ts URL is next.
        play("/live/demo_main/main123/101.m3u8", live = true)
        waitFor { "playing" in events }
        // Only the first six events are fixed. Later status or buffering reports may follow
        // "playing".
        assertEquals(listOf("opening", "engine VLC", "opening", "engine ExoPlayer", "opening", "playing"), events.take(6))
        assertEquals("${panel.url()}/live/demo_main/main123/101.ts", controller.mediaUrl)
    }

    @Test
    fun serverErrorsReconnectFourTimesWithTheUserAgentBeforeTheEngineSwitch() {
        val agents = mutableSetOf<String?>()
        // Port 0 lets the system choose a free port. The handler records each request's User-Agent
        // and answers 500 with no body (length -1).
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex -> agents += ex.requestHeaders.getFirst("User-Agent"); ex.sendResponseHeaders(500, -1); ex.close() }
        server.start()
        try {
            play("http://127.0.0.1:${server.address.port}/movie/u/p/201.wav", base = "")
            waitFor { events.any { it.startsWith("error") } }
            assertEquals(List(4) { "reconnecting" }, events.filter { it == "reconnecting" })
            // Each reconnect opens the engine again after the backoff.
            assertEquals(listOf(1000L, 2000L, 4000L, 8000L), (0..3).map { times["opening"]!![it + 1] - times["reconnecting"]!![it] })
            // The switch to VLC comes only after the last reconnect.
            assertTrue(events.indexOf("engine VLC") > events.lastIndexOf("reconnecting"))
            assertEquals("error engine: ExoPlayer, VLC\ncode: VLC_ERROR\nserver: 127.0.0.1\nattempts: 0", events.last())
            // Every request the server saw carried the request's user agent.
            assertEquals(setOf("PlaybackTest/1.0"), agents)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun connectionProbeVerifiesParallelRangeReads() {
        val live = "${panel.url()}/live/demo_main/main123/101.ts"
        // The casts assert the result kind, so a different kind fails with ClassCastException. The
        // live .ts gives ConnectionMultiple with a count of 3 and non-zero rates.
        val multiple = runBlocking { SpeedTester("PlaybackTest/1.0", live, 2).measure() } as ConnectionMultiple
        assertEquals(3, multiple.count)
        assertTrue(multiple.oneConnKbps > 0 && multiple.totalKbps > 0)
        // A null user agent is accepted. The 204.mp4 file is too small for the probe, which
        // answers ConnectionSingle with that reason.
        val single = runBlocking { SpeedTester(null, "${panel.url()}/movie/demo_main/main123/204.mp4", 2).measure() } as ConnectionSingle
        assertEquals("file too small to test", single.reason)
    }
}
