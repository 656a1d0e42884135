/*
 * Dialog button handler that deletes the stored school party through the given fragment, but only
 * when the positive button is pressed; any other button does nothing.
 */
package com.tencent.wework.homeschool.controller

import android.content.DialogInterface
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool

internal class ConfirmPartyClickListener(private val party: WwNewHomeSchool.SchoolParty?, private val fragment: HomeSchoolStudentListManagerFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            HomeSchoolStudentListManagerFragment.deleteSchoolParty(fragment, party)
        }
    }
}
