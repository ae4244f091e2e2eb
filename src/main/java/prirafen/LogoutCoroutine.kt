package prirafen

import android.content.Intent
import com.belvevo.iptv.ui.login.LoginActivity
import com.belvevo.iptv.ui.profile.ProfileActivity

class LogoutCoroutine(private val activity: ProfileActivity) {
    suspend operator fun invoke() {
        // Logout completes before the app is told and the login screen opens.
        activity.session.logout()
        activity.app.onLoggedOut()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        // Finishing stops Back from returning to the profile screen.
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
