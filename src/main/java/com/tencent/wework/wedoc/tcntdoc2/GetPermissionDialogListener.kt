/*
 * Closes the permission screen on the positive button only, by dismissing the dialog and finishing
 * the activity held by the parent callback.
 */
package com.tencent.wework.wedoc.tcntdoc2

import android.content.DialogInterface

internal class GetPermissionDialogListener(
    private val parent: GetPermissionCallback
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss()
            parent.activity.finish()
        }
    }
}
