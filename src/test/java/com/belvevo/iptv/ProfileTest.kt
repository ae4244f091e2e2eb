/*
 * Drives ProfileActivity through Robolectric on an app prepared by Shell.signedIn or
 * StandInServers.app, and reads the profile rows, the empty text and the loading bar back from the
 * views. Each test builds a fresh picker whose pending work Shell.idle drains before any rows are
 * read. Tests set navState.index or repository.userInfo first, so they can show that selecting a
 * profile or signing out resets them.
 */
package com.belvevo.iptv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevo.iptv.ui.home.HomeActivity
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.profile.ProfileActivity
import errors.InfoError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import xtream.AccountInfo

/** The profile picker, used as a user does, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileTest {
    /**
     * Without Shell.idle after setup, the list could still be empty when rows() reads it.
     */
    private fun picker(): ProfileActivity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also { Shell.idle() }

    /**
     * Only attached children are read, so a row scrolled out of view would be missing.
     */
    private fun rows(picker: ProfileActivity): List<View> = picker.findViewById<RecyclerView>(R.id.items_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * A hidden view maps to null rather than to its text, so a row without the active badge reads
     * as null.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    private fun emptyText(picker: ProfileActivity) = picker.findViewById<View>(R.id.empty_text).text(R.id.empty_text)

    private fun loading(picker: ProfileActivity) = picker.findViewById<View>(R.id.loading_bar).visibility == View.VISIBLE

    @Test
    fun listsTheProfilesWithTheirExpiryAndTheActiveBadge() {
        Shell.signedIn()
        val rows = rows(picker())
        assertEquals(listOf("Living Room", "Old Package", "Suspended", "Lifetime"), rows.map { it.text(R.id.heading) })
        assertEquals(listOf("Active", null, null, "Active"), rows.map { it.text(R.id.badge) })
        // The fourth profile has no expiry date. For the first row only the prefix is checked,
        // which leaves the formatted date unpinned.
        assertEquals("No expiry date", rows[3].text(R.id.caption))
        assertEquals(true, rows[0].text(R.id.caption)?.startsWith("Expires "))
    }

    @Test
    fun choosingAProfileSelectsItAndOpensHome() {
        val app = Shell.signedIn()
        app.navState.index = 3
        val picker = picker()
        rows(picker)[0].performClick()
        // This is asserted before any idling, so the loading bar must show as soon as the click is
        // handled.
        assertEquals(true, loading(picker))
        Shell.assertWent(picker, HomeActivity::class.java)
        assertEquals("p-demo-main", app.remoteSource.activeProfile!!.id)
        assertEquals("the app's state is reset", -1, app.navState.index)
    }

    @Test
    fun anExpiredOrInactiveProfileIsRefused() {
        Shell.signedIn()
        val picker = picker()
        // Rows 1 and 2 are both refused with PROFILE_INACTIVE. The second click also shows that
        // the picker still takes input after a refusal.
        for (row in 1..2) {
            rows(picker)[row].performClick()
            Shell.waitFor("the refusal") { !loading(picker) }
            assertEquals(picker.getString(InfoError.PROFILE_INACTIVE.messageRes), emptyText(picker))
        }
        assertNull(picker.session.activeProfile)
        assertNull(shadowOf(picker).peekNextStartedActivity())
    }

    @Test
    fun aFailedSelectionShowsWhyAndClearsLoading() {
        Shell.signedIn()
        // Points the app at a base address where requests fail, after sign-in has already
        // succeeded, so only the selection meets the NETWORK error.
        StandInServers.app("http://127.0.0.1:1")
        val picker = picker()
        rows(picker)[3].performClick()
        Shell.waitFor("the failure") { !loading(picker) }
        assertEquals(picker.getString(InfoError.NETWORK.messageRes), emptyText(picker))
        assertFalse(picker.isFinishing)
    }

    @Test
    fun anEmptyListSaysSo() {
        StandInServers.app()
        val picker = picker()
        assertEquals(picker.getString(R.string.selector_profiles_empty), emptyText(picker))
    }

    @Test
    fun backAndTheLogOutButtonSignOut() {
        // Back and the log-out button each run the same checks on a freshly signed-in app, so
        // nothing left over from one pass can hide a missing reset in the other.
        for (leave in listOf<(ProfileActivity) -> Unit>({ it.onBackPressed() }, { it.findViewById<View>(R.id.secondary_button).performClick() })) {
            val app = Shell.signedIn()
            // The token is read before leaving, so the last check can ask the backend whether that
            // session was revoked and not merely forgotten locally.
            val refresh = app.remoteSource.preferences.prefs.getString("refresh_token", null)!!
            app.navState.index = 3
            app.repository.userInfo = AccountInfo(null, true, null, null, null)
            val picker = picker()
            leave(picker)
            Shell.assertWent(picker, LoginActivity::class.java)
            assertEquals(true, picker.isFinishing)
            assertEquals(emptyList<Any>(), app.remoteSource.profiles)
            assertNull(app.remoteSource.preferences.prefs.getString("refresh_token", null))
            assertEquals("the app's state is reset", -1, app.navState.index)
            assertNull(app.repository.userInfo)
            assertEquals(InfoError.NO_SESSION, (runBlocking { app.backend.refreshSession(refresh) } as Result.Failure).reason)
        }
    }
}
