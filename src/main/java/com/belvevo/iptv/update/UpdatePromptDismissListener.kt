/*
 * Runs on every close of the update dialog, whether a button or a back-press caused it, and resets
 * UpdateChecks.promptShowing.
 */
package com.belvevo.iptv.update

import android.content.DialogInterface

/** Clears the "update prompt showing" flag when the prompt closes, so a later check may show it again. */
class UpdatePromptDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        UpdateChecks.promptShowing = false
    }
}
