/*
 * Second step of the member load: it appends one entry per user to memberList, after any
 * department entries added earlier. It then gives the whole list to the member view and redraws
 * it, and it saves only when the flow started from the member selection page.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import com.tencent.wework.common.views.CommonMemberInfoView
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User

internal class SetSelectedMembersUserCallback(
    private val parent: SetSelectedMembersDepartmentCallback
) : IGetUserByIdCallback {

    /**
     * errorCode is ignored. With a null users array, the view is still refreshed and shows only
     * the entries already in memberList.
     */
    override fun onResult(errorCode: Int, users: Array<User>?) {
        parent.activity.apply {
            users?.forEach {
                memberList.add(
                    TcntDocPermissionMgrActivity.TcntDocPermissionMemberInfo(
                        avatarUrl = it.rtxAvatarUrl,
                        headLabel = it.displayName,
                        userType = 1
                    )
                )
            }

            findViewById<CommonMemberInfoView>(R.id.fns).setMembers(memberList)
            findViewById<CommonMemberInfoView>(R.id.fns).updateView()

            if (this@SetSelectedMembersUserCallback.parent.isFromSelectMemberPage) {
                save()
            }
        }
    }
}
