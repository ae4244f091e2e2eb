/*
 * Drives HomeActivity through Robolectric after signing in and selecting a profile on the servers
 * StandInServers runs. Each test then reads the greeting, the tile grid and the buttons, and the
 * activities they start. The update check runs when home resumes. home either marks a check as
 * just done or points the check at a chosen backend, and the prompt, toasts and stored preferences
 * show how it went. Servers built from edited copies of the shipped data are stopped in finally.
 */
package com.belvevo.iptv

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belvevo.iptv.StandInServers.backend
import com.belvevo.iptv.StandInServers.panel
import com.belvevo.iptv.ui.catalog.CatalogActivity
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.profile.ProfileActivity
import com.belvevo.iptv.ui.settings.SettingsActivity
import com.belvevo.iptv.update.Update
import com.belvevo.iptv.update.UpdateChecks
import errors.InfoError
import install.ApkInstaller
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import result.Result
import standin.BackendServer
import standin.PanelServer

/** The home screen and the update check, used as a user does, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun noPromptShowing() {
        // The flag is static, so without this reset an earlier test's value would carry over.
        UpdateChecks.promptShowing = false
    }

    /**
     * Home for [profileId] after signing in through [signIn]. With [checkWith] the update check on
     * resume asks that backend; without it the last check is marked as just done.
     */
    private fun home(profileId: String = "p-demo-main", signIn: String = backend.url(), checkWith: String? = null): HomeActivity {
        // Each call builds a fresh app signed in on the signIn backend.
        val app = StandInServers.app(signIn)
        runBlocking {
            assertEquals(Result.Success(Unit), app.remoteSource.login("demo", "demo123"))
            assertTrue(app.remoteSource.selectProfile(app.remoteSource.profiles.first { it.id == profileId }) is Result.Success)
        }
        // A check time of now keeps the resume check from showing a prompt or toast in tests that
        // are not about updates.
        if (checkWith == null) app.userData.preferences.edit().putLong("update_checked_at", System.currentTimeMillis()).commit()
        else StandInServers.app(checkWith)
        // setup runs the activity through resume, which is when the update check starts.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = StandInServers.waitFor(what, 0, condition)

    /** Idles the main looper for about half a second, time enough for a check that was started to end. */
    private fun idleAWhile() {
        // This loop uses wall-clock time, so work on other threads gets real time to finish while
        // the main looper runs every 20 ms.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Grid children come in layout order: Live TV, Movies and Series for each panel row.
     */
    private fun tiles(home: HomeActivity): List<View> = home.binding.tileList.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }

    private fun titles(home: HomeActivity) = tiles(home).map { it.findViewById<TextView>(R.id.tile_title).text.toString() }

    private fun prompt(): AlertDialog {
        // getLatestAlertDialog stays null until some dialog has been shown.
        waitFor("the update prompt") { ShadowAlertDialog.getLatestAlertDialog() != null }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * This consumes the started intent, so a second call sees only a later launch.
     */
    private fun started(home: HomeActivity, screen: Class<*>): Intent =
        shadowOf(home).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }

    /** A stand-in backend whose data is the shipped one with [replacements], kept where no update file lies. */
    private fun backendWith(vararg replacements: Pair<String, String>): BackendServer {
        var text = Files.readString(Path.of("stubs/data/backend.json"))
        replacements.forEach { (old, new) -> text = text.replace(old, new) }
        // The temporary directory holds only backend.json, with no update file beside it.
        // aFailedDownloadSaysSo relies on this.
        val data = Files.createTempDirectory("backend").resolve("backend.json")
        Files.writeString(data, text)
        return BackendServer.start(0, data, panel.url())
    }

    @Test
    fun greetsTheAccountAndShowsTheProfilesTiles() {
        // The lifetime profile has a single panel entry, so its tile titles carry no panel label.
        val home = home("p-demo-life")
        assertEquals("Hello, Demo Household", home.binding.greetingText.text.toString())
        assertEquals("Lifetime", home.binding.playlistText.text.toString())
        assertEquals(listOf("Live TV", "Movies", "Series"), titles(home))
        // userInfo is set once the account check ends. emptyText then stays gone because the
        // account is usable.
        waitFor("the account check") { home.repository.userInfo != null }
        assertEquals(View.GONE, home.binding.emptyText.visibility)
    }

    @Test
    fun labelsOneRowPerPanelAndSizesTheRows() {
        val home = home()
        // The Main and Backup entries make two rows of three tiles, each title followed by its
        // panel label.
        assertEquals(listOf("Live TV Main", "Movies Main", "Series Main", "Live TV Backup", "Movies Backup", "Series Backup"), titles(home))
        // heightOrSelection is the row height the adapter computed, and the wait ends once the
        // first tile is laid out at that height.
        waitFor("the rows' size") { home.tileAdapter.heightOrSelection > 0 && tiles(home)[0].height == home.tileAdapter.heightOrSelection }
        // Tile 3 starts the second row, so its bottom inside the grid means both rows fit.
        assertTrue("both rows fit the grid", tiles(home)[3].bottom <= home.binding.tileList.height)
    }

    @Test
    fun aTileSelectsItsPanelAndOpensItsCatalog() {
        val home = home()
        val session = home.session
        // The backup panel is the same server and port reached as localhost, so the two entries
        // differ only in address.
        val backup = "http://localhost:${panel.port()}"
        assertEquals(listOf(panel.url(), backup), session.getPanels().map { it.url })
        // Tile 4 is Movies on the Backup row.
        tiles(home)[4].performClick()
        assertEquals(backup, session.selectedPortalUrl)
        val open = started(home, CatalogActivity::class.java)
        assertEquals("MOVIE", open.getStringExtra("content_type"))
        val catalog = Robolectric.buildActivity(CatalogActivity::class.java, open).setup().get()
        // Three tabs means Favourites plus the two movie categories, loaded from the backup panel.
        waitFor("the catalog's categories") { catalog.binding.categoryList.adapter!!.itemCount == 3 }
        // The catalog's panel session uses the backup address the tile selected.
        assertEquals(backup, session.portalSession!!.portal)
    }

    @Test
    fun theButtonsOpenSearchSettingsAndTheProfilePicker() {
        val home = home()
        home.binding.searchButton.performClick()
        val search = started(home, CatalogActivity::class.java)
        assertEquals("LIVE", search.getStringExtra("content_type"))
        // The search button opens the live catalog with favourites_first set.
        assertTrue(search.getBooleanExtra("favourites_first", false))
        home.binding.settingsButton.performClick()
        started(home, SettingsActivity::class.java)
        home.binding.profileButton.performClick()
        started(home, ProfileActivity::class.java)
        // Opening the profile picker also finishes home.
        assertTrue(home.isFinishing)
    }

    @Test
    fun theSecondaryButtonSignsOut() {
        val home = home()
        // favoritesButton is the button that signs out here.
        home.binding.favoritesButton.performClick()
        waitFor("the sign-out") { home.isFinishing }
        started(home, LoginActivity::class.java)
        // Signing out clears the active profile and the stored refresh token.
        assertNull(home.session.activeProfile)
        assertNull(home.session.preferences.prefs.getString("refresh_token", null))
    }

    @Test
    fun showsWhyThePanelAccountCannotBeUsed() {
        val data = Files.createTempFile("panel", ".json")
        // Only the lifetime account's active_cons changes, from 0 to 1.
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json"))
            .replace("\"password\": \"life123\", \"status\": \"Active\", \"exp_date\": null, \"is_trial\": \"0\", \"active_cons\": \"0\"",
                "\"password\": \"life123\", \"status\": \"Active\", \"exp_date\": null, \"is_trial\": \"0\", \"active_cons\": \"1\""))
        val busyPanel = PanelServer.start(0, data)
        val busyBackend = BackendServer.start(0, Path.of("stubs/data/backend.json"), busyPanel.url())
        try {
            val home = home("p-demo-life", busyBackend.url())
            // The account check finds this account in use and shows why in emptyText.
            waitFor("the account check") { home.binding.emptyText.visibility == View.VISIBLE }
            assertEquals(home.getString(InfoError.ConnectionLimit.messageRes), home.binding.emptyText.text.toString())
        } finally {
            busyBackend.stop()
            busyPanel.stop()
        }
    }

    @Test
    fun offersTheNewerReleaseAndInstallsItWhenAsked() {
        val home = home(checkWith = backend.url())
        // The shipped backend reports 1.20.0 as the latest version, which the prompt offers.
        val prompt = prompt()
        // The flag is set while the prompt is up and cleared once it is answered.
        assertTrue(UpdateChecks.promptShowing)
        assertEquals("Version 1.20.0 is available.", shadowOf(prompt).message.toString())
        // Accepting downloads the update first, then starts the installer.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the installer") { shadowOf(home).peekNextStartedActivity() != null }
        val install = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file provider address points at updates/update.apk in the cache directory.
        assertEquals("content://com.belvevo.iptv.fileprovider/updates/update.apk", install.data.toString())
        // The downloaded bytes match the shipped update file exactly.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/data/update.apk")), java.io.File(home.cacheDir, "updates/update.apk").readBytes())
        assertFalse(UpdateChecks.promptShowing)
    }

    @Test
    fun staysQuietWhenTheAppIsUpToDate() {
        // The latest version becomes 1.18.0, so the app counts as up to date.
        val upToDate = backendWith("\"latestAppVersion\": \"1.20.0\"" to "\"latestAppVersion\": \"1.18.0\"")
        try {
            val home = home(checkWith = upToDate.url())
            val prefs = home.app.userData.preferences
            // update_checked_at appears once the check has ended.
            waitFor("the check") { prefs.contains("update_checked_at") }
            // One idle lets any dialog or toast the check posted appear before the test asserts
            // there are none.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            assertNull(ShadowToast.getLatestToast())
            // A manual check, which asks for errors, says nothing either: being up to date is no failure.
            prefs.edit().remove("update_checked_at").commit()
            UpdateChecks.start(home, home, home.app.userData, true, false)
            waitFor("the manual check") { prefs.contains("update_checked_at") }
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            assertNull(ShadowToast.getLatestToast())
        } finally {
            upToDate.stop()
        }
    }

    @Test
    fun aFailedCheckToastsOnlyWhenErrorsAreAskedFor() {
        // Nothing listens on port 1, so the check on resume fails.
        val home = home(checkWith = "http://127.0.0.1:1")
        val store = home.app.userData
        waitFor("the check") { store.preferences.contains("update_checked_at") }
        shadowOf(Looper.getMainLooper()).idle()
        // A failed check on resume shows no toast.
        assertNull(ShadowToast.getLatestToast())
        val checkedAt = store.preferences.getLong("update_checked_at", 0)
        // With its last flag true, a call made right after a check leaves the check time as it was
        // and shows nothing.
        UpdateChecks.start(home, home, store, true, true)
        idleAWhile()
        assertEquals("checked moments ago", checkedAt, store.preferences.getLong("update_checked_at", 0))
        assertNull(ShadowToast.getLatestToast())
        // A failed check keeps the latest version that an earlier check found.
        store.preferences.edit().putString("latest_known_version", "1.20.0").commit()
        // With the last flag false the check runs despite the recent one, fails, and shows the
        // failure toast.
        UpdateChecks.start(home, home, store, true, false)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.update_check_failed) }
        assertEquals("1.20.0", store.preferences.getString("latest_known_version", null))
    }

    @Test
    fun aFailedDownloadSaysSo() {
        // The data is unchanged but has no update file beside it, so the download fails.
        val noFile = backendWith()
        try {
            val home = home(checkWith = noFile.url())
            prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the failure") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.update_download_failed) }
            // A failed download starts no installer.
            assertNull(shadowOf(home).nextStartedActivity)
            // download also returns null for a text that is not an address.
            assertNull(ApkInstaller(home).download(Update("1.20.0", "not an address", 0, "")) {})
        } finally {
            noFile.stop()
        }
    }
}
