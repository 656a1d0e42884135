/*
 * Copies the dialog's debug text to the clipboard when its positive button is pressed, then
 * confirms with a toast.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.R
import android.content.DialogInterface
import unnamed.ResourceUtil
import unnamed.ToastUtil

class DebugInfoCopyListener(private val debugInfo: CharSequence) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only the positive button (-1, DialogInterface.BUTTON_POSITIVE) copies; other buttons
        // copy nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // toString runs at click time, so a mutable CharSequence is copied as it reads then.
            ResourceUtil.copyToClipboard("momentsDebugInfo", debugInfo.toString())
            // Reuses the confirmation string that CopyCommentRunnable shows.
            ToastUtil.showTextToast(ResourceUtil.getString(R.string.cme), 0)
        }
    }
}
