package app.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.belvevo.iptv.FiveStarApp
import data.UiMode
import errors.InfoError
import focus.RootFocusTracker
import app.repository.ContentRepository
import app.session.SessionManager

/**
 * Base activity that
 *
 *  * applies the user-chosen UI mode (Automatic or a forced mode),
 *  * locks orientation to landscape unless running as a television,
 *  * edge-to-edge + insets handling (unless [shouldSkipInsets] returns true).
 */
abstract class ThemedActivity : AppCompatActivity() {

    /** View that focus handling is posted to after creation and on resume. */
    abstract fun getRootView(): View?

    /** True for screens that handle window insets themselves. */
    open fun shouldSkipInsets(): Boolean = false

    val app: FiveStarApp get() = application as FiveStarApp
    val repository: ContentRepository get() = app.repository
    val session: SessionManager get() = app.session

    /**
     * Resolves the user-chosen UI mode and, unless it is Automatic, builds a
     * child context carrying the overriding [Configuration.uiMode].
     */
    public final override fun attachBaseContext(newBase: Context) {
        // Any failure falls back to Automatic.
        val mode = runCatching {
            // Preferences come from the application context because this runs before the
            // activity's own context is attached.
            val prefs = newBase.applicationContext
                .getSharedPreferences("fivestar_user_data", Context.MODE_PRIVATE)
            // A missing value becomes an empty string, so valueOf throws and, like any unknown
            // name, falls back to Automatic.
            runCatching { UiMode.valueOf(prefs.getString("ui_mode", null).orEmpty()) }
                .getOrDefault(UiMode.AUTOMATIC)
        }.getOrDefault(UiMode.AUTOMATIC)
        if (mode == UiMode.AUTOMATIC) {
            super.attachBaseContext(newBase)
            return
        }
        // Every forced mode other than television maps to the normal type.
        val target = if (mode == UiMode.TELEVISION) Configuration.UI_MODE_TYPE_TELEVISION
        else Configuration.UI_MODE_TYPE_NORMAL
        val config = Configuration(newBase.resources.configuration)
        // Only the type bits are replaced; night and other uiMode bits carry over from the current
        // configuration.
        config.uiMode = target or (config.uiMode and Configuration.UI_MODE_TYPE_MASK.inv())
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks to landscape unless running as a television.
        if (!isTelevision() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // If setting the orientation throws, onCreate still completes with the orientation
            // unchanged.
            runCatching {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }

    fun errorMessage(e: InfoError): String = getString(e.messageRes)

    /**
     * Final so subclasses opt out of inset handling through shouldSkipInsets rather than by
     * overriding.
     */
    public final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!shouldSkipInsets()) {
            findViewById<View>(android.R.id.content)?.let { content ->
                ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
                    val bars = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                    )
                    v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
                    // Consumed so child views do not apply the same bar and cutout insets as
                    // padding again.
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
        // Posted so it runs after the current layout pass.
        getRootView()?.let { it.post(RootFocusTracker(it, 2)) }
    }

    public override fun onResume() {
        super.onResume()
        // Only reclaim focus when nothing attached holds it.
        if (currentFocus == null || !currentFocus!!.isAttachedToWindow) {
            getRootView()?.let { it.post(RootFocusTracker(it, 2)) }
        }
    }

    fun isTelevision(): Boolean {
        val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        // A forced normal mode still counts as television when the app reports it is a TV, so
        // orientation stays unlocked.
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION || app.isTv
    }
}
