/*
 * Builds the settings list as rows and rebuilds the whole list after each change. showRows reads
 * the current preferences, makes one row per setting with its value text and a click action, and
 * replaces all adapter items. The setting actions write a preference, directly or through change,
 * and then call showRows again. Shown values therefore come from a fresh read rather than being
 * patched in place.
 */
package com.belvevo.iptv.ui.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import support.ScreenMethodReference
import app.base.ThemedActivity
import app.player.EngineType
import app.player.control.ContentAdapter
import app.settings.SettingsHeaderRow
import app.settings.logout
import com.belvevo.iptv.R
import com.belvevo.iptv.update.UpdateChecks
import data.UiMode
import kotlinx.coroutines.launch
import app.settings.SettingsActionRow

/**
 * The settings screen: the settings the app reads (UI mode, enhanced playback, player engine),
 * each showing its value and changed by a click, a manual update check and log out.
 */
class SettingsActivity : ThemedActivity() {

    private lateinit var list: RecyclerView
    private val adapter = ContentAdapter(ScreenMethodReference(1, this, SettingsActivity::class.java, "choose", "choose(Lsettings/SettingsItem;)V", 0, 7), 'c')
    private var loggingOut = false

    override fun getRootView(): View = list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        list = findViewById(R.id.settings_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        showRows()
    }

    /** A row click: runs the row's action. */
    fun choose(item: SettingsActionRow) = item.action.run()

    private fun showRows() {
        val store = app.userData
        val prefs = store.prefs
        // Both arrays are indexed by enum ordinal. They need one entry per UiMode and EngineType
        // constant, in declaration order, or the lookup throws ArrayIndexOutOfBoundsException.
        val uiModes = resources.getStringArray(R.array.settings_ui_modes)
        val engines = resources.getStringArray(R.array.settings_engines)
        val enhanced = prefs.getBoolean("enhanced_playback", false)
        adapter.items = listOf(
            SettingsHeaderRow(getString(R.string.settings_section_app)),
            SettingsActionRow(getString(R.string.settings_ui_mode), getString(R.string.settings_ui_mode_hint), uiModes[store.mode.ordinal], true) {
                // Steps to the next constant and wraps around: from PHONE, ordinal 2, (2 + 1) % 3
                // = 0 gives AUTOMATIC. change has already redrawn the rows before applyUiMode
                // runs.
                change("ui_mode", UiMode.values()[(store.mode.ordinal + 1) % UiMode.values().size].name)
                app.applyUiMode()
            },
            SettingsActionRow(getString(R.string.settings_enhanced_playback), null, getString(if (enhanced) R.string.settings_on else R.string.settings_off), true) {
                // enhanced was captured when the rows were built. Rebuilding them right after the
                // write makes the next click capture the new value, so each click flips it again.
                prefs.edit().putBoolean("enhanced_playback", !enhanced).apply()
                showRows()
            },
            SettingsActionRow(getString(R.string.settings_player_engine), null, engines[store.engineType().ordinal], true) {
                change("player_engine", EngineType.values()[(store.engineType().ordinal + 1) % EngineType.values().size].name)
            },
            SettingsActionRow(getString(R.string.settings_check_updates), null, null, true) {
                // A manual check: showErrors is true, so failures are toasted, and onlyWhenDue is
                // false, so the once-a-day limit does not apply.
                UpdateChecks.start(this, this, store, true, false)
            },
            SettingsHeaderRow(getString(R.string.settings_section_account)),
            SettingsActionRow(getString(R.string.selector_logout), session.userName, null, !loggingOut) {
                // Set before the rebuild, so the log-out row is built with !loggingOut, which is
                // false, before logout starts on the lifecycle scope.
                loggingOut = true
                showRows()
                lifecycleScope.launch { logout(this@SettingsActivity) }
            },
        )
        adapter.notifyDataSetChanged()
    }

    private fun change(key: String, value: String) {
        app.userData.prefs.edit().putString(key, value).apply()
        showRows()
    }
}
