/*
 * Receives the departments found for the selected department ids and appends them to the
 * activity's mData: a header only when at least one came back, then one type-1 row per department.
 * It then requests every selected, WeChat and external user in one lookup, and
 * DepartmentUserCallback appends those rows after the departments.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.contact.api.IContactItem
import unnamed.ResourceUtil

internal class DepartmentLoadCallback(val activity: TcntDocPermissionMemberDisplayActivity) : IGetChildDepartmentsCallback {
    override fun onResult(errCode: Int, departments: Array<out Department>?) {
        departments?.let {
            if (it.isNotEmpty()) {
                val headerName = ResourceUtil.getString(R.string.contact_detail_department)
                activity.mData.add(CustomerItemHeader(headerName))
            }
            // Each row takes its permission item from selectedDeps at the same index as the
            // returned department.
            it.forEachIndexed { index, department ->
                activity.mData.add(CustomerItem(activity.mParam?.selectedDeps?.get(index)?.permItem, IContact.get().getDepartmentDisplayName(department), "", ArrayList(), 1, ""))
            }
        }
        val selectedContacts = ArrayList<IContactItem>()
        // The ids are joined in the order selected, WeChat, external. selectedContacts starts
        // empty and is filled by the callback.
        IUserManager.get().getUserByIdWithScene(activity.getIds(activity.mParam?.selectedUsers) + activity.getIds(activity.mParam?.wxUsers) + activity.getIds(activity.mParam?.externalUsers),
                25, activity.mParam?.docId,
                DepartmentUserCallback(this, selectedContacts))
    }
}
