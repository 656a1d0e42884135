/*
 * A Function4 callback receives resolved visible ids, department ids, tag ids and tag names, and
 * writes them into the pending param's check-in range. It then marks the param resolved and not
 * expanded before passing it, with both callbacks, to the repository's requestData.
 */
package com.tencent.wework.enterprise.attendance.repository

import com.tencent.wework.foundation.model.pb.WwAttendanceCommon
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function1
import unnamed.FaceListItem
import unnamed.FaceListParam
import unnamed.FaceListRepository
import unnamed.StringUtil

internal class FaceListRepositoryRequestData1(
    private val repository: FaceListRepository,
    val param: FaceListParam,
    val callback: (FaceListItem) -> Unit,
    private val errorCallback: (Int, Any) -> Unit
) : Function4<LongArray, LongArray, LongArray, Array<String>?, Unit> {
    override fun invoke(
        vids: LongArray,
        departIds: LongArray,
        tagIds: LongArray,
        tagName: Array<String>?
    ) {
        param.range.vid = vids
        param.range.partyId = departIds
        param.range.tagid = tagIds
        // Each tag id is paired with the name at the same index, so [5, 9] with ["a", "b"] gives
        // two tags. A null names array gives empty names, and a non-null array must be at least as
        // long as tagIds.
        param.range.tags = tagIds.mapIndexed { index, value ->
            WwAttendanceCommon.CheckinRangeTag().apply {
                tagid = value
                name = StringUtil.utf8Bytes(tagName?.get(index) ?: "")
            }
        }.toTypedArray()
        param.expand = false
        param.setRangeResolved(true)
        repository.requestData(param, callback, errorCallback)
    }
}
