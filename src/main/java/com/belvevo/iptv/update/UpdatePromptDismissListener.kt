package com.belvevo.iptv.update

import android.content.DialogInterface
import com.bumptech.glide.c_2

/** Clears the "update prompt showing" flag when the prompt closes, so a later check may show it again. */
class UpdatePromptDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        c_2.a = false
    }
}
