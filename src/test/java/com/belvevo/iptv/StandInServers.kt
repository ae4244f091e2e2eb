package com.belvevo.iptv

import java.nio.file.Files
import java.nio.file.Path
import org.robolectric.RuntimeEnvironment
import standin.BackendServer
import standin.PanelServer

/** The two stand-in servers the tests run against, and the app pointed at them. */
object StandInServers {
    val panel: PanelServer by lazy { PanelServer.start(0, Path.of("stubs/data/panel.json")) }
    val backend: BackendServer by lazy { BackendServer.start(0, Path.of("stubs/data/backend.json"), panel.url()) }

    /** A backend whose access tokens live only [seconds]. */
    fun backendWithTokenLifetime(seconds: Int): BackendServer {
        val data = Files.createTempFile("backend", ".json")
        Files.writeString(data, Files.readString(Path.of("stubs/data/backend.json"))
            .replace(Regex("\"accessTokenSeconds\": *\\d+"), "\"accessTokenSeconds\": $seconds"))
        return BackendServer.start(0, data, panel.url())
    }

    /** The running app, its backend setting pointed at [urls] (the stand-in backend by default). */
    fun app(vararg urls: String = arrayOf(backend.url())): FiveStarApp {
        val app = RuntimeEnvironment.getApplication() as FiveStarApp
        app.getSharedPreferences("fivestar_backend", 0).edit()
            .putString("backend_urls", urls.joinToString("\n")).remove("last_good_url").commit()
        return app
    }
}
