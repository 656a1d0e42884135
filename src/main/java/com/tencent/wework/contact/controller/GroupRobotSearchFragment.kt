/*
 * A search fragment built on the department search that sends the current key together with the
 * selected contacts to the search helper, logging any exception instead of letting it escape. It
 * also reports every search key as invalid and turns off the limited tip and the contact header.
 */
package com.tencent.wework.contact.controller

import android.content.Context
import android.util.AttributeSet
import com.tencent.wework.contact.model.ContactItem
import unnamed.Logger

class GroupRobotSearchFragment : DepartmentSearchFragment() {
    private val TAG = "GroupRobotSearchFragment"

    /**
     * Converted to an array on each search call, so a reassigned list takes effect on the next
     * search.
     */
    var selectedItems: List<ContactItem> = mutableListOf()

    override fun searchData(force: Boolean) {
        try {
            searchHelper.search(mSearchKey, selectedItems.toTypedArray())
        } catch (e: Exception) {
            Logger.t(TAG, "GroupRobotSearchFragment searchData e: ", e)
        }
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs);

    }

    override fun isSearchKeyValid(searchKey: String): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun shouldShowLimitedTip(): Boolean {
        return false
    }

    override fun shouldShowContactHeader(): Boolean {
        return false
    }

}
