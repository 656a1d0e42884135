/*
 * Handles the server reply to a teacher-removal request, first logging the ModStaffInfo held in
 * the shared Ref. Result code 0 records a statistics event chosen by the activity's fromPage. It
 * then posts event 9 on the home-school topic, carrying the school node's party, which is null
 * when the activity has no school node. Any other code shows a toast.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.R
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.statistics.SS
import kotlin.jvm.internal.Ref
import unnamed.HomeSchoolConstants
import android.support.annotation.Keep
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ToastUtil

@Keep
class TeacherRemoveCallback(
        val ref: Ref.ObjectRef<WwNewHomeSchool.ModStaffInfo>,
        val activity: HomeSchoolContactsTeacherSettingActivity,
        val i: Int
) : NewHomeSchoolService.IInnerGetSchoolPartyCallback {

    /**
     * The parameter i shadows the constructor's i, so the branch below tests the result code and
     * not the stored value.
     */
    override fun onResult(i: Int, s: String?, party: WwNewHomeSchool.SchoolParty?) {
        val info = ref.element
        Logger.d("HomeSchoolStudentListManagerFragment", "doTeacherRemove()-->OperateInfo()->onResult:", i, s, info.op, info.type, info.parentid, info.partyid)
        if (i == 0) {
            if (activity.fromPage == 1) SS.e(79505657, "finish_set_directors_and_teachers_in_menu_bar", 1) else SS.e(79505657, "finsih_set_directors_and_teachers_in_upper_structure", 1)
            ResourceUtil.getEventCenter().triggerEvent(HomeSchoolConstants.EVENT_TOPIC, 9, 0, 0, HomeSchoolContactsTeacherSettingActivity.getSchoolNode(activity)?.party)
        } else {
            // A non-empty server message is shown as it is. A null or empty message falls back to
            // the generic failure string.
            if (s != null && s.length > 0) ToastUtil.showToast(s) else ToastUtil.showToast(ResourceUtil.getString(R.string.operation_result_code_fail))
        }
    }
}
