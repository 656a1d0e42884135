/*
 * Dialog click listener that does nothing; NO_OP is one shared instance that callers can reuse.
 */
package com.tencent.wework.moments.controller

import android.content.DialogInterface

internal class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }

    companion object {
        val NO_OP = NoOpClickListener()
    }
}
