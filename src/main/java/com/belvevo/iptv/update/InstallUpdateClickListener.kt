/*
 * On the prompt's positive button, opens a horizontal progress dialog with range 0 to 100 that the
 * user cannot cancel. It then hands that dialog, with the installer and the release, to
 * UpdateInstaller, run on the lifecycle scope.
 */
package com.belvevo.iptv.update

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.lifecycle.LifecycleCoroutineScope
import com.belvevo.iptv.R
import install.ApkInstaller
import kotlinx.coroutines.launch

/** The update prompt's "Update now": shows the download's progress and runs [UpdateInstaller]. */
class InstallUpdateClickListener(
    private val activity: Activity,
    private val scope: LifecycleCoroutineScope,
    private val installer: ApkInstaller,
    private val update: Update,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val progress = ProgressDialog(activity)
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progress.setMessage(activity.getString(R.string.update_downloading))
        progress.max = 100
        progress.setCancelable(false)
        progress.show()
        // The coroutine belongs to the lifecycle scope, so it is cancelled if that lifecycle is
        // destroyed.
        scope.launch { UpdateInstaller(installer, update, activity, progress).run() }
    }
}
