package com.belvevo.iptv

import android.os.Looper
import java.nio.file.Files
import java.time.Duration
import java.nio.file.Path
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import standin.PanelServer

/** The two stand-in servers the tests run against, and the app pointed at them. */
object StandInServers {
    val panel: PanelServer by lazy { PanelServer.start(0, Path.of("stubs/data/panel.json")) }
    val backend: BackendServer by lazy { BackendServer.start(0, Path.of("stubs/data/backend.json"), panel.url()) }

    /** A copy of the stand-in data file [file] with each replacement made. */
    fun data(file: String, vararg replacements: Pair<String, String>): Path {
        val data = Files.createTempFile("standin", ".json")
        // Replacements apply in order, each to the previous result, and replace every occurrence.
        // require fails when a from text is absent, for example if the data file's spacing
        // changes.
        Files.writeString(data, replacements.fold(Files.readString(Path.of("stubs/data/$file"))) { text, (from, to) ->
            require(from in text) { "$from is not in $file" }
            text.replace(from, to)
        })
        return data
    }

    /** A backend whose access tokens live only [seconds]. */
    fun backendWithTokenLifetime(seconds: Int): BackendServer =
        BackendServer.start(0, data("backend.json", "\"accessTokenSeconds\": 3600" to "\"accessTokenSeconds\": $seconds"), panel.url())

    /**
     * Runs the main looper until [condition] holds, for up to 30 s: its clock moves on by [stepMs]
     * each round, or not at all when 0.
     */
    fun waitFor(what: String, stepMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            val looper = shadowOf(Looper.getMainLooper())
            // idleFor advances the paused looper clock, so with stepMs 1000 a task posted 3000 ms
            // ahead runs on the third round; idle() runs only tasks already due.
            if (stepMs > 0) looper.idleFor(Duration.ofMillis(stepMs)) else looper.idle()
            Thread.sleep(10)
        }
    }

    /** The running app, its backend setting pointed at [urls] (the stand-in backend by default). */
    fun app(vararg urls: String = arrayOf(backend.url())): FiveStarApp {
        val app = RuntimeEnvironment.getApplication() as FiveStarApp
        app.getSharedPreferences("fivestar_backend", 0).edit()
            .putString("backend_urls", urls.joinToString("\n")).remove("last_good_url").commit()
        return app
    }
}
