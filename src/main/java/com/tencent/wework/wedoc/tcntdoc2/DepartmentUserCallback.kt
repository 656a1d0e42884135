/*
 * Turns the user lookup result into list rows. Each user becomes a contact item, the items are
 * sorted by name with A–Z index letters, and each is appended to the activity's mData behind an
 * index header when it has a letter. The list is refreshed even when users is null, so rows added
 * earlier still show.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.utils.WeDocUtil
import unnamed.StringUtil
import unnamed.ResourceUtil

internal class DepartmentUserCallback(val outer: DepartmentLoadCallback, val selectedContacts: ArrayList<IContactItem>) : IGetUserByIdCallback {
    override fun onResult(errCode: Int, users: Array<out User>?) {
        if (users != null) {
            for (user in users) {
                val item = IContact.get().initContactItem(1, user, false, false)
                selectedContacts.add(item)
            }
            // Sorting happens before the loop, so the headers and rows come out in name order.
            WeDocUtil.sortByNameAndBuildAZIndex(selectedContacts)
            // Item types: 6 WeChat user, 5 user of another corp, 0 member
            selectedContacts.forEach {
                if (!StringUtil.isEmpty(it.indexLetter)) {
                    outer.activity.mData.add(CustomerItemHeader(it.indexLetter))
                }
                // WeChat users are checked first, so a WeChat user from another corp still gets
                // type 6. Only the remaining users whose corpId differs from the signed-in
                // account's get type 5, labelled with their corp name.
                if (it.user.isWeixinXidUser) {
                    outer.activity.mData.add(CustomerItem(outer.activity.getPermItem(it), it.user.displayName, it.departmentJobDesc, listOf(it.user.headUrl), 6, ResourceUtil.getString(R.string.common_wechat)))
                }
                else if (it.user.corpId != IAccount.get().corpId) {
                    outer.activity.mData.add(CustomerItem(outer.activity.getPermItem(it), it.user.displayName, it.departmentJobDesc, listOf(it.user.headUrl), 5, it.corpName))
                } else {
                    outer.activity.mData.add(CustomerItem(outer.activity.getPermItem(it), it.user.displayName, it.departmentJobDesc, listOf(it.user.headUrl), 0, ""))
                }
            }
        }
        // Runs after the department rows and any user rows are in place, so it is the refresh that
        // shows them.
        outer.activity.updateList()
    }
}
