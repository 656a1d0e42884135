/*
 * A dialog click listener that ignores every click.
 */
package com.tencent.wework.appstore.order

import android.content.DialogInterface

class EmptyDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
