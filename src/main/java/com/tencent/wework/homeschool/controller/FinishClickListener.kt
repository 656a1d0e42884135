/*
 * Dialog button handler that finishes the given activity when the positive button is pressed and
 * ignores every other button.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.DialogInterface

class FinishClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(which) {
            DialogInterface.BUTTON_POSITIVE -> {
                activity.finish()
            }
        }
    }
}
