/*
 * Dialog handler that, on the positive button only, saves the given text under the key
 * "homeSchoolParty" and then shows a toast built from a string resource.
 */
package com.tencent.wework.homeschool.controller

import android.content.DialogInterface
import unnamed.ResourceUtil
import unnamed.ToastUtil

class SavePartyClickListener(private val sequence: CharSequence) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ResourceUtil.saveText("homeSchoolParty", sequence.toString())
            ToastUtil.showToast(ResourceUtil.getString(2131828129), 0)
        }
    }
}
