/*
 * Runs one update check from end to end. It fetches from UpdateChecker on the IO dispatcher, then
 * writes the check time and, on success, a version into preferences. If the activity is still
 * alive, it either toasts a failed manual check or builds the update dialog. The positive button
 * hands off to InstallUpdateClickListener. The dismiss listener clears UpdateChecks.promptShowing,
 * the static flag this method checks and sets.
 */
package com.belvevo.iptv.update

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.belvevo.iptv.R
import install.ApkInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceStore

/**
 * Checks for a newer release, records the result and offers the update.
 */
class UpdatePrompt(
	private val prefsHolder: PreferenceStore,
	private val activity: Activity,
	/**
	 * When `true`, a failed check is reported via a toast.
	 */
	private val showErrors: Boolean,
	private val lifecycleScope: LifecycleCoroutineScope,
	private val installer: ApkInstaller,
	private val checker: UpdateChecker,
) {
	/**
	 * Executes the update check flow.
	 */
	suspend  fun run() {
		// Fetch the latest release off the main thread; a failed check is a failure, no newer release null.
		val checked = runCatching {
			withContext(Dispatchers.IO) {
				checker.latest()
			}
		}
		// Null both when the fetch threw and when no newer release was found; checked tells the
		// two apart.
		val update = checked.getOrNull()
		// The check time is recorded even when the check failed.
		val now = System.currentTimeMillis()
		prefsHolder.preferences.edit().putLong("update_checked_at", now).apply()
		// A failed check keeps any previously stored version; with no newer release this one is the
		// latest.
		if (checked.isSuccess) {
			prefsHolder.preferences.edit().putString("latest_known_version", update?.version ?: "1.19.0").apply()
		}

		// The fetch suspends, so the activity may be gone by now; preferences are already saved
		// before this return.
		if (activity.isFinishing || activity.isDestroyed) {
			return
		}

		when {
			// A successful check with no newer release shows nothing, even with showErrors set.
			update == null -> {
				// A failed manual check gives the user feedback.
				if (showErrors && checked.isFailure) {
					Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_SHORT).show()
				}
			}
			else -> {
				// Only one update prompt is shown at a time.
				if (UpdateChecks.promptShowing) {
					return
				}
				val version = update.version
				val sizeBytes = update.sizeBytes
				// Sizes of zero or below omit the suffix; 52428800 bytes gives " (50 MB)", and
				// %.0f rounds to whole megabytes.
				val sizeText = if (sizeBytes > 0L) String.format(" (%.0f MB)", sizeBytes / 1048576.0) else ""
				val builder = StringBuilder()
				// The version fills the format argument of update_dialog_message.
				builder.append(activity.getString(R.string.update_dialog_message, version))
				builder.append(sizeText)
				val notes = update.releaseNotes
				// Blank notes skip the release-notes heading as well.
				if (!notes.isBlank()) {
					builder.append("\n\n")
					builder.append(activity.getString(R.string.update_release_notes))
					builder.append("\n")
					builder.append(notes)
				}
				val message = builder.toString()
				// The negative button has no listener. It and a back-press only dismiss the
				// dialog, which still reaches UpdatePromptDismissListener.
				AlertDialog.Builder(activity)
					.setTitle(R.string.update_dialog_title)
					.setMessage(message)
					.setPositiveButton(R.string.update_now, InstallUpdateClickListener(activity, lifecycleScope, installer, update))
					.setNegativeButton(R.string.update_later, null)
					.setCancelable(true)
					.setOnDismissListener(UpdatePromptDismissListener())
					.show()
				// Set only after show() returns.
				UpdateChecks.promptShowing = true
			}
		}
	}
}
