/*
 * Shared, stateless dialog click handler that ignores every button press.
 */
package com.tencent.wework.homeschool.controller

import android.content.DialogInterface

internal object EmptyDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
