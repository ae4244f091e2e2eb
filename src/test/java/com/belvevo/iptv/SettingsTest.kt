/*
 * Drives SettingsActivity through Robolectric on a signed-in app. It clicks rows of settings_list
 * by position and reads their detail text and the preferences they write. open() clears
 * UpdateChecks.promptShowing, shared state that an earlier test could leave set, and idles so the
 * list is built before a test runs. Each click idles afterwards, so the stored preference, the row
 * text and any screen change are settled when asserted.
 */
package com.belvevo.iptv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.player.EngineType
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.settings.SettingsActivity
import com.belvevo.iptv.update.UpdateChecks
import kotlinx.coroutines.job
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen, used as a user does, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsTest {
    private lateinit var screen: SettingsActivity

    @Before
    fun open() {
        UpdateChecks.promptShowing = false
        Shell.signedIn()
        screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        Shell.idle()
    }

    /**
     * Row indexes follow the listed order. Rows 0 and 5 are the App and Account headers, so rows 1
     * to 4 and row 6 are the actionable ones.
     */
    private fun row(index: Int): View = screen.findViewById<RecyclerView>(R.id.settings_list).getChildAt(index)

    private fun value(index: Int): String = row(index).findViewById<TextView>(R.id.actionDetail).text.toString()

    private fun click(index: Int) {
        row(index).performClick()
        Shell.idle()
    }

    private val prefs get() = screen.app.userData.prefs

    @Test
    fun listsTheSettingsWithTheirValues() {
        val list = screen.findViewById<RecyclerView>(R.id.settings_list)
        // Section headers are plain TextViews, while action rows hold an actionLabel, so each
        // child is read whichever kind it is.
        val texts = (0 until list.childCount).map { i -> list.getChildAt(i).let { it as? TextView ?: it.findViewById(R.id.actionLabel) }.text.toString() }
        assertEquals(listOf("App", "Interface", "Enhanced playback", "Player engine", "Check for updates", "Account", "Log out"), texts)
        assertEquals(listOf("Automatic", "Off", "ExoPlayer"), (1..3).map(::value))
        assertEquals("Demo Household", row(6).findViewById<TextView>(R.id.actionSubtitle).text.toString())
        // The update row has no current value, so its detail view is GONE.
        assertEquals(View.GONE, row(4).findViewById<View>(R.id.actionDetail).visibility)
    }

    @Test
    fun theInterfaceRowCyclesTheUiMode() {
        // Each click moves the mode from Automatic to TV, then Phone, then back to Automatic, and
        // the stored string is checked alongside the label.
        for ((label, mode) in listOf("TV" to "TELEVISION", "Phone" to "PHONE", "Automatic" to "AUTOMATIC")) {
            click(1)
            assertEquals(label, value(1))
            assertEquals(mode, prefs.getString("ui_mode", null))
        }
    }

    @Test
    fun theNextScreenFollowsTheChangedUiMode() {
        click(1)
        val next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A screen built after the change gets a television uiMode type, so the choice reaches new
        // activities.
        assertEquals(Configuration.UI_MODE_TYPE_TELEVISION, next.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK)
        assertTrue(next.isTelevision())
    }

    @Test
    fun leavingTvModeMakesTheNextScreenAPhone() {
        Shell.setUiMode("TELEVISION")
        // Applies the stored TELEVISION mode first, so the click then moves from TV to Phone
        // rather than from Automatic.
        screen.app.applyUiMode() // as the app's start does
        click(1)
        assertEquals("Phone", value(1))
        val next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertFalse(next.isTelevision())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, next.requestedOrientation)
    }

    @Test
    fun theEnhancedPlaybackRowTogglesIt() {
        click(2)
        assertEquals("On", value(2))
        assertTrue(prefs.getBoolean("enhanced_playback", false))
        // The default passed to getBoolean is the opposite of the expected value, so the check
        // fails if the key was removed instead of set to false.
        click(2)
        assertFalse(prefs.getBoolean("enhanced_playback", true))
    }

    @Test
    fun theEngineRowChoosesThePlayerEngine() {
        click(3)
        assertEquals("VLC", value(3))
        assertEquals(EngineType.VLC, screen.app.userData.engineType())
        // The engine moves from its default to VLC, then to AUTO.
        click(3)
        assertEquals(EngineType.AUTO, screen.app.userData.engineType())
    }

    @Test
    fun theUpdateRowChecksNowAndShowsWhatItFound() {
        click(4)
        Shell.waitFor("the update prompt") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Version 1.20.0 is available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Points the app at an address where requests fail, and clears promptShowing again before
        // the second check.
        StandInServers.app("http://127.0.0.1:1")
        UpdateChecks.promptShowing = false
        click(4)
        Shell.waitFor("the failure toast") { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.update_check_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLogOutRowSignsOutAndWipesTheSettings() {
        // Switching to TV first lets the test show that logging out removes ui_mode and that the
        // automatic mode applies again.
        click(1)
        assertTrue(screen.app.isTv)
        click(6)
        assertFalse("disabled while signing out", row(6).isEnabled)
        // A second click on the now disabled row must start nothing, which the final assertion
        // checks.
        click(6)
        val login = Shell.next(screen)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertTrue(screen.isFinishing)
        assertNull(prefs.getString("ui_mode", null))
        assertFalse("the automatic mode applies again", screen.app.isTv)
        assertNull(screen.session.preferences.prefs.getString("refresh_token", null))
        // Waits until the activity's lifecycleScope has no child jobs, so the logout coroutine has
        // finished before the test checks that no second activity was started.
        Shell.waitFor("the logout to end") { screen.lifecycleScope.coroutineContext.job.children.none() }
        assertNull("the click on the disabled row was ignored", shadowOf(screen).peekNextStartedActivity())
    }
}
