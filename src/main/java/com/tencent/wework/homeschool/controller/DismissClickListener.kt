/*
 * Shared dialog button listener that dismisses whatever dialog it is attached to.
 */
package com.tencent.wework.homeschool.controller

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
