package com.tencent.wework.homeschool.controller

import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.callback.ICommonCallback
import com.tencent.wework.foundation.logic.UserLabelService
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.foundation.model.pb.WwUserLabel
import unnamed.HomeSchoolManager
import unnamed.Logger

/**
 * Loads the customer tags of a parent (its labelId list) from the label cache and hands them to
 * callback with the cache's error code; a parent without tags gets 0 and an empty list at once.
 */
fun HomeSchoolManager.getTagList(parent: WwHomeschool.SchoolParentData?, callback: HomeSchoolParentInfoEditActivity.TagListCallback) {
    val ids = parent?.labelId?.map { it.labelId }?.toLongArray()
    if (ids == null || ids.isEmpty()) {
        callback.onTagListLoaded(0L, ArrayList())
        return
    }
    UserLabelService.getService().GetCacheLabelFullInfoById(ids, object : ICommonCallback {
        override fun call(errorCode: Int, seq: Long, logid: Long, data: ByteArray?) {
            val list = ArrayList<CustomerTagItem>()
            if (errorCode == 0 && data != null && data.isNotEmpty()) {
                try {
                    WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(data).fullinfoList?.forEach { info ->
                        ICustomerService.get().convertToTagItem(info)?.let { list.add(it) }
                    }
                } catch (e: Exception) {
                    Logger.w("HomeSchoolManager", "getTagList", e)
                }
            }
            callback.onTagListLoaded(errorCode.toLong(), list)
        }
    })
}
