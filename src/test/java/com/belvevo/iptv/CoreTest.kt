/*
 * Exercises FiveStarApp's sign-in session and panel repository with no screen, calling
 * remoteSource, repository and backend directly inside runBlocking. signedIn logs in against
 * backend URLs given in the order the client should try them. selected also picks the main demo
 * profile, which yields panel credentials. Tests that need unusual server answers start their own
 * BackendServer or PanelServer from edited copies of the shipped data, or a bare HttpServer. Those
 * servers are stopped in finally, so their ports close even when an assertion fails.
 */
package com.belvevo.iptv

import com.belvevo.iptv.StandInServers.backend
import com.belvevo.iptv.StandInServers.panel
import com.sun.net.httpserver.HttpServer
import errors.InfoError
import java.net.InetSocketAddress
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import model.Category
import model.ContentType
import model.Episode
import model.MediaItem
import model.Profile
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore
import app.session.SessionManager
import result.Result
import standin.BackendServer
import standin.PanelServer

/** The account session and the panel data, through FiveStarApp as the app wires them. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * first throws when no profile has this id, which fails the test.
     */
    private fun profile(app: FiveStarApp, id: String): Profile = app.remoteSource.profiles.first { it.id == id }

    /**
     * By default the list holds only the shared backend. Any URLs given are tried in order.
     */
    private fun signedIn(vararg urls: String = arrayOf(backend.url())): FiveStarApp {
        val app = StandInServers.app(*urls)
        // This only logs in. No profile is selected, so there is no panel session yet.
        assertEquals(Result.Success(Unit), runBlocking { app.remoteSource.login("demo", "demo123") })
        return app
    }

    private fun selected(): FiveStarApp {
        val app = signedIn()
        assertTrue(runBlocking { app.remoteSource.selectProfile(profile(app, "p-demo-main")) } is Result.Success)
        return app
    }

    /**
     * A Success here fails the test with a ClassCastException rather than an assertion message.
     */
    private fun failure(result: Result<*>): InfoError = (result as Result.Failure).reason

    @Test
    fun signsInWithPasswordAndRefusesAWrongOne() {
        val app = signedIn()
        assertEquals("Demo Household", app.remoteSource.userName)
        // Profiles come in the backend's order, including the expired and on-hold ones, which fail
        // only when selected.
        assertEquals(listOf("p-demo-main", "p-demo-old", "p-demo-hold", "p-demo-life"), app.remoteSource.profiles.map { it.id })
        assertEquals(InfoError.UNAUTHORIZED, failure(runBlocking { app.remoteSource.login("demo", "wrong") }))
    }

    @Test
    fun signsInWithKey() {
        val app = StandInServers.app()
        // A key signs in to its own account, which has one profile, and the store records the key
        // login mode.
        assertEquals(Result.Success(Unit), runBlocking { app.remoteSource.activate("FAMILY-KEY-0002") })
        assertEquals(listOf("p-family-tv"), app.remoteSource.profiles.map { it.id })
        assertEquals("key", app.remoteSource.preferences.prefs.getString("login_mode", null))
        assertEquals(InfoError.UNAUTHORIZED, failure(runBlocking { app.remoteSource.activate("NO-SUCH-KEY") }))
    }

    @Test
    fun restoresFromTheStoredRefreshTokenAndWipesTheStoreWhenItIsRefused() {
        val app = signedIn()
        // A second SessionManager, built over a store opened here, must restore the session from
        // the refresh token the login stored.
        val store = PreferenceStore(app, 1)
        val restored = SessionManager(app.backend, store)
        assertEquals(Result.Success(Unit), runBlocking { restored.restoreSession() })
        assertEquals(4, restored.profiles.size)

        // This refresh token is unknown to the backend, and a last profile is stored beside it.
        store.prefs.edit().putString("refresh_token", "revoked").putString("last_profile", "p-demo-main").commit()
        assertEquals(InfoError.NO_SESSION, failure(runBlocking { SessionManager(app.backend, store).restoreSession() }))
        // The refusal clears every key, last_profile included, not just the token.
        assertTrue(store.prefs.all.isEmpty())
    }

    @Test
    fun selectsAProfileAndGetsItsPanelSession() {
        val app = selected()
        // The !! fails the test if selection left no portal session.
        val creds = app.remoteSource.portalSession!!
        assertEquals(panel.url(), creds.portal)
        assertEquals("demo_main", creds.username)
        // The profile has one entry per panel, in order: Main, then Backup.
        assertEquals(listOf("Main", "Backup"), creds.entries.map { it.label })
        assertEquals("BelvevoStandIn/1.0", creds.userAgent)
        assertEquals("p-demo-main", app.remoteSource.preferences.prefs.getString("last_profile", null))
    }

    @Test
    fun refusesExpiredAndInactiveProfiles() {
        val app = signedIn()
        for (id in listOf("p-demo-old", "p-demo-hold")) {
            // The expired profile and the on-hold profile both give PROFILE_INACTIVE.
            assertEquals(InfoError.PROFILE_INACTIVE, failure(runBlocking { app.remoteSource.selectProfile(profile(app, id)) }))
        }
        // A refused selection leaves no active profile behind.
        assertNull(app.remoteSource.activeProfile)
    }

    @Test
    fun readsCategoriesItemsSeriesAndEpgFromThePanel() = runBlocking {
        val repo = selected().repository
        // Each content type lists its categories in the panel's order.
        assertEquals(listOf("News", "Sports"), (repo.fetchCategories(ContentType.LIVE) as Result.Success).value.map { it.name })
        assertEquals(listOf("Drama", "Comedy"), (repo.fetchCategories(ContentType.MOVIE) as Result.Success).value.map { it.name })
        assertEquals(listOf("Mystery"), (repo.fetchCategories(ContentType.SERIES) as Result.Success).value.map { it.name })
        assertEquals(listOf("101", "102"), (repo.fetchCategoryItems(ContentType.LIVE, "1") as Result.Success).value.map { it.id })
        assertEquals(listOf("203", "204"), (repo.fetchCategoryItems(ContentType.MOVIE, "12") as Result.Success).value.map { it.id })
        // A null category asks for every series rather than one category's.
        assertEquals(listOf("301", "302"), (repo.fetchCategoryItems(ContentType.SERIES, null) as Result.Success).value.map { it.id })

        // fetchVodInfo on a series id gives its seasons in order, each with its episodes.
        val seasons = (repo.fetchVodInfo("301") as Result.Success).value
        assertEquals(listOf(1, 2), seasons.map { it.seasonNumber })
        assertEquals(listOf("3011", "3012", "3013"), seasons[0].episodes.map { it.id })

        val epg = (repo.fetchInfo("101") as Result.Success).value
        val now = System.currentTimeMillis() / 1000
        // The first guide entry is the programme airing now: start ≤ now < end, in epoch seconds.
        assertTrue(epg.first().startEpochSeconds <= now && now < epg.first().endEpochSeconds)
        // The guide equals its own sorted copy, so entries come in start order.
        assertEquals(epg.sortedBy { it.startEpochSeconds }, epg)
    }

    @Test
    fun buildsLiveMovieAndEpisodeSourcesThatThePanelServes() = runBlocking {
        val repo = selected().repository
        val live = (repo.fetchCategoryItems(ContentType.LIVE, "1") as Result.Success).value.first()
        val movies = (repo.fetchCategoryItems(ContentType.MOVIE, "11") as Result.Success).value
        val series = (repo.fetchCategoryItems(ContentType.SERIES, null) as Result.Success).value.first()
        val episode = (repo.fetchVodInfo(series.id) as Result.Success).value[0].episodes[0]

        val liveUrl = (repo.buildStreamSource(live) as Result.Success).value
        // Live URLs use the .m3u8 extension under the profile's panel username and password.
        assertEquals("${panel.url()}/live/demo_main/main123/101.m3u8", liveUrl.url)
        assertTrue(liveUrl.isLive)
        // 201 carries a direct source; 202's is blank, so its URL is built with the default extension.
        assertEquals("${panel.url()}/movie/demo_life/life123/201.wav", (repo.buildStreamSource(movies[0]) as Result.Success).value.url)
        assertEquals("${panel.url()}/movie/demo_main/main123/202.mp4", (repo.buildStreamSource(movies[1]) as Result.Success).value.url)
        val episodeSource = (repo.buildEpisodeSource(series, episode) as Result.Success).value
        assertEquals("${panel.url()}/series/demo_main/main123/3011.wav", episodeSource.url)
        // The episode source's referer is the session's user agent string.
        assertEquals("BelvevoStandIn/1.0", episodeSource.referer)
        // A series has no stream of its own, so asking for one fails. Only its episodes play.
        assertEquals(InfoError.UnsupportedKind, failure(repo.buildStreamSource(series)))

        val http = OkHttpClient()
        for (url in listOf(liveUrl.url, episodeSource.url)) {
            // HEAD requests show the panel really serves the built live and episode URLs, not just
            // that they have the right shape.
            http.newCall(Request.Builder().url(url).head().build()).execute().use { assertEquals(200, it.code) }
        }
    }

    @Test
    fun keepsFavouritesAndResumePositionsPerProfile() = runBlocking {
        val repo = selected().repository
        val movie = (repo.fetchCategoryItems(ContentType.MOVIE, "11") as Result.Success).value[1]
        // toggleFavorite returns the new state: true when the item is added, false when it is
        // removed.
        assertEquals(true, repo.toggleFavorite(movie))
        assertEquals(listOf(movie), (repo.getSavedItems(ContentType.MOVIE) as Result.Success).value)
        assertEquals(false, repo.toggleFavorite(movie))
        assertTrue((repo.getSavedItems(ContentType.MOVIE) as Result.Success).value.isEmpty())

        repo.saveResumePosition(ContentType.MOVIE, movie.id, 60_000, 600_000, movie)
        // The resume list holds the item under its own id and name.
        assertEquals(listOf(movie.id to movie.name), repo.getStoredItems(ContentType.MOVIE).map { it.id to it.name })
        // Resume entries are kept per content type.
        assertTrue(repo.getStoredItems(ContentType.LIVE).isEmpty())
        // Under 30 s and past 95 % remove the entry.
        repo.saveResumePosition(ContentType.MOVIE, movie.id, 10_000, 600_000, movie)
        // 10 s is under 30 s, so the entry is removed.
        assertTrue(repo.getStoredItems(ContentType.MOVIE).isEmpty())
        repo.saveResumePosition(ContentType.MOVIE, movie.id, 60_000, 600_000, movie)
        // 590 s of 600 s is about 98 %, past 95 %, so the entry saved just before is removed.
        repo.saveResumePosition(ContentType.MOVIE, movie.id, 590_000, 600_000, movie)
        assertTrue(repo.getStoredItems(ContentType.MOVIE).isEmpty())
    }

    @Test
    fun resumeCapDropsTheEntriesSavedLongestAgo() {
        val repo = selected().repository
        // The entries are written straight to the store, skipping saveResumePosition, so many can
        // be seeded at once.
        val editor = repo.store.prefs.edit()
        // Saved times run backwards against the ids, so no ordering of keys or values matches them.
        for (i in 0 until 250) {
            // Each value reads position|saved time|duration|extension||name. Positions rise with i
            // while saved times fall: m0 is newest at 5000 and m249 oldest at 4751. Key order
            // would put m99 last, so only the saved time points at m249.
            editor.putString(PreferenceStore.resumeKey("p-demo-main", "m$i", ContentType.MOVIE), "${100_000 + i}|${5_000 - i}|900000|mp4||Movie $i")
        }
        editor.commit()
        val item = MediaItem("new", "New", ContentType.MOVIE, null, null, "mp4", null, null, null, false, null, false, 0)
        // Saving one more entry takes the total to 251, one over the cap. Its 60 s of 900 s is
        // well inside the kept range.
        repo.saveResumePosition(ContentType.MOVIE, "new", 60_000, 900_000, item)
        val keys = repo.store.prefs.all.keys
        // The count is back to 250, so exactly one old entry was dropped.
        assertEquals(250, keys.count { it.startsWith("resume:") })
        // The entry dropped is m249, which has the oldest saved time, and m0, the newest, stays.
        assertFalse(PreferenceStore.resumeKey("p-demo-main", "m249", ContentType.MOVIE) in keys)
        assertTrue(PreferenceStore.resumeKey("p-demo-main", "m0", ContentType.MOVIE) in keys)
    }

    @Test
    fun checksThePanelAccount() = runBlocking {
        val repo = selected().repository
        val info = (repo.checkAccount() as Result.Success).value
        assertTrue(info.active)
        // The panel lists the output formats the account allows.
        assertEquals(listOf("m3u8", "ts"), info.allowedFormats)
        // A successful check is kept as repository.userInfo.
        assertEquals(info, repo.userInfo)
        // Panel requests carry the session's user agent.
        val agents = mutableSetOf<String?>()
        // Port 0 lets the system pick a free port.
        val recording = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request gets a 500 with no body (-1) and has its User-Agent recorded.
        recording.createContext("/") { agents += it.requestHeaders.getFirst("User-Agent"); it.sendResponseHeaders(500, -1); it.close() }
        recording.start()
        // Profiles on this backend point at the recording server as their panel.
        val server = BackendServer.start(0, Path.of("stubs/data/backend.json"), "http://127.0.0.1:${recording.address.port}")
        try {
            val app = signedIn(server.url())
            // Selection succeeds even though this panel answers every request with an error.
            assertTrue(app.remoteSource.selectProfile(profile(app, "p-demo-main")) is Result.Success)
            assertEquals(InfoError.UNKNOWN, failure(app.repository.checkAccount()))
            // A 500 from the panel gives UNKNOWN. The set holding only this one value means every
            // panel request sent the session's user agent.
            assertEquals(setOf("BelvevoStandIn/1.0"), agents)
        } finally {
            server.stop()
            recording.stop(0)
        }
    }

    @Test
    fun refusesAnInactiveOrExpiredPanelAccount() = runBlocking {
        // In this panel copy the main account's status is Disabled.
        val disabled = PanelServer.start(0, StandInServers.data("panel.json",
            "\"password\": \"main123\", \"status\": \"Active\"" to "\"password\": \"main123\", \"status\": \"Disabled\""))
        // Each backend is paired with the error checkAccount gives. A disabled panel account reads
        // as AccountExpired, and credentials the panel rejects read as AccountInactive.
        val backends = listOf(
            BackendServer.start(0, Path.of("stubs/data/backend.json"), disabled.url()) to InfoError.AccountExpired,
            BackendServer.start(0, StandInServers.data("backend.json",
                "{\"username\": \"demo_main\", \"password\": \"main123\"}" to "{\"username\": \"demo_main\", \"password\": \"changed\"}"),
                panel.url()) to InfoError.AccountInactive,
        )
        try {
            for ((server, reason) in backends) {
                val app = signedIn(server.url())
                assertTrue(app.remoteSource.selectProfile(profile(app, "p-demo-main")) is Result.Success)
                assertEquals(reason, failure(app.repository.checkAccount()))
            }
        } finally {
            // Every server started here is stopped, even when an assertion fails.
            backends.forEach { it.first.stop() }
            disabled.stop()
        }
    }

    @Test
    fun dropsPanelItemsWithoutANameOrId() = runBlocking {
        // 102 loses its name and 203 its id, but the panel still sends both items.
        val sparse = PanelServer.start(0, StandInServers.data("panel.json",
            "\"name\": \"Stand-in Weather\"" to "\"name\": \"\"", "\"stream_id\": 203," to "\"stream_id\": null,"))
        val server = BackendServer.start(0, Path.of("stubs/data/backend.json"), sparse.url())
        try {
            val app = signedIn(server.url())
            assertTrue(app.remoteSource.selectProfile(profile(app, "p-demo-main")) is Result.Success)
            // Only complete items are kept: 101 of the live pair and 204 of the movie pair.
            assertEquals(listOf("101"), (app.repository.fetchCategoryItems(ContentType.LIVE, "1") as Result.Success).value.map { it.id })
            assertEquals(listOf("204"), (app.repository.fetchCategoryItems(ContentType.MOVIE, "12") as Result.Success).value.map { it.id })
        } finally {
            server.stop()
            sparse.stop()
        }
    }

    @Test
    fun valuesWithTheNullIdOrTypeTheirConstructorsAllowHashLikeEqualOnes() {
        // Equal values whose id or type is null must hash alike, or the set would keep both.
        assertEquals(1, setOf(Category(null, "News", ContentType.LIVE), Category(null, "News", ContentType.LIVE)).size)
        assertEquals(1, setOf(Episode(null, "Pilot", 1, 1, null, null, null), Episode(null, "Pilot", 1, 1, null, null, null)).size)
        // The lambda builds two separate but equal instances.
        val item = { MediaItem("201", "The Quiet Tone", null, null, null, null, null, null, null, false, null, false, 0) }
        assertEquals(1, setOf(item(), item()).size)
    }

    @Test
    fun logsOutAndTheBackendForgetsTheSession() {
        val app = selected()
        // The token is read before logout, because logout clears the store.
        val refresh = app.remoteSource.preferences.prefs.getString("refresh_token", null)!!
        runBlocking { app.remoteSource.logout() }
        assertNull(app.remoteSource.activeProfile)
        assertTrue(app.remoteSource.preferences.prefs.all.isEmpty())
        // The backend refuses the old refresh token, so the session ended on the server too, not
        // only on the device.
        assertEquals(InfoError.NO_SESSION, failure(runBlocking { app.backend.refreshSession(refresh) }))
    }

    @Test
    fun triesBackendsInOrderAndPutsTheOneThatAnsweredFirst() {
        // Nothing listens on port 1, so the first backend fails at once.
        val dead = "http://127.0.0.1:1"
        val app = signedIn(dead, backend.url())
        val client = (app.backend as backend.BackendClient).settings
        // After login the backend that answered moves to the front, and the dead one stays, now
        // second.
        assertEquals(listOf(backend.url(), dead), client.backendUrls())
    }

    @Test
    fun serverErrorsMoveToTheNextBackendButRefusalsStop() {
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The server handles requests on its own threads while the test sets and reads these
        // values, hence the atomics.
        val status = AtomicInteger(503)
        val hits = AtomicInteger()
        failing.createContext("/") { hits.incrementAndGet(); it.sendResponseHeaders(status.get(), -1); it.close() }
        failing.start()
        try {
            val first = "http://127.0.0.1:${failing.address.port}"
            // A 503 costs one hit, then login moves on to the working backend and succeeds.
            signedIn(first, backend.url())
            assertEquals(1, hits.get())

            status.set(400)
            // A fresh app lists the failing backend first again.
            val app = StandInServers.app(first, backend.url())
            // A 400 counts as a refusal: login stops there with UNKNOWN and does not try the
            // working backend.
            assertEquals(InfoError.UNKNOWN, failure(runBlocking { app.remoteSource.login("demo", "demo123") }))
            // Exactly one more hit, so the 400 was not retried.
            assertEquals(2, hits.get())
        } finally {
            failing.stop(0)
        }
    }

    @Test
    fun refreshesATokenNearItsExpiryBeforeFetchingTheSession() {
        // This backend issues tokens with the given lifetime, so the token is close to expiry soon
        // after login.
        val shortLived = StandInServers.backendWithTokenLifetime(30)
        try {
            val app = signedIn(shortLived.url())
            val before = app.remoteSource.preferences.prefs.getString("refresh_token", null)
            assertTrue(runBlocking { app.remoteSource.selectProfile(profile(app, "p-demo-main")) } is Result.Success)
            val after = app.remoteSource.preferences.prefs.getString("refresh_token", null)
            // A new refresh token after selection shows the session was refreshed before the panel
            // session was fetched.
            assertTrue(after != null && after != before)
        } finally {
            shortLived.stop()
        }
    }
}
