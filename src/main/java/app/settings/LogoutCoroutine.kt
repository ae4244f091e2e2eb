/*
 * Ends the session and resets app state before opening the login screen.
 */
package app.settings

import android.content.Intent
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.settings.SettingsActivity

/** Logs out and returns to the login screen. */
suspend fun logout(activity: SettingsActivity) {
    activity.session.logout()
    activity.app.resetAll()
    // NEW_TASK with CLEAR_TASK clears the existing task, so pressing back from login cannot return
    // here.
    activity.startActivity(
        Intent(activity, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
    )
    activity.finish()
}
