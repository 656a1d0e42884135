/*
 * Fills the activity's memberList in two steps. First it adds one entry per department returned.
 * It then looks up the users whose ids come from mSelectedMembers, mWxUsers and mExternalUsers,
 * and passes isFromSelectMemberPage through this callback to SetSelectedMembersUserCallback.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.model.Department
import unnamed.ArrayUtil

internal class SetSelectedMembersDepartmentCallback(
    val activity: TcntDocPermissionMgrActivity,
    val isFromSelectMemberPage: Boolean
) : IGetChildDepartmentsCallback {

    /**
     * errorCode is not checked. A null array adds no department entries, but the user lookup below
     * still runs.
     */
    override fun onResult(errorCode: Int, departments: Array<Department>?) {
        departments?.forEach {
            activity.memberList.add(
                TcntDocPermissionMgrActivity.TcntDocPermissionMemberInfo(
                    avatarUrl = "",
                    headLabel = IContact.get().getDepartmentDisplayName(it),
                    userType = 2
                )
            )
        }
        // The ids are joined in this order: selected members, then mWxUsers, then external users.
        IUserManager.get().getUserByIdWithScene(
            ArrayUtil.concat(
                ArrayUtil.concat(
                    activity.getIds(activity.mSelectedMembers),
                    activity.getIds(activity.mWxUsers)),
                activity.getIds(activity.mExternalUsers)
            ),
            25,
            activity.mDocId,
            SetSelectedMembersUserCallback(this))
    }
}
