/*
 * Downloads an update file on the IO dispatcher while sending percentages to a progress dialog,
 * then opens the installer, showing one failure toast whether download returns null or launching
 * throws.
 */
package com.belvevo.iptv.update

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import com.belvevo.iptv.R
import install.ApkInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logs

class UpdateInstaller(private val installer: ApkInstaller, private val updateInfo: Update, private val activity: Activity, private val progressDialog: ProgressDialog) {
	/**
	 * Downloads the release off the main thread, then opens the package
	 * installer.
	 */
	suspend fun run() {
		// The download may call this from the IO thread, so each percent is posted to the UI
		// thread.
		val progress: (Int) -> Unit = { percent ->
			activity.runOnUiThread { progressDialog.progress = percent }
		}
		val file = withContext(Dispatchers.IO) {
			installer.download(updateInfo, progress)
		}
		// Dismissing first clears the dialog on both paths; runCatching keeps a failed dismiss
		// from skipping the result handling.
		runCatching { progressDialog.dismiss() }
		if (file == null) {
			Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_LONG).show()
			return
		}
		runCatching {
			installer.launchInstaller(file)
		}.onFailure {
			Logs.logWarning("UpdatePrompt", "Could not launch the installer", it)
			Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_LONG).show()
		}
	}
}
