/*
 * Holds attendance month report data as LiveData. Each request method starts an AttendanceRequests
 * call, and its callback posts the result to one of four shared fields: admin or staff, summary or
 * detail. Observers read those fields and see the latest posted value, so results from overlapping
 * requests can replace each other. Department names are kept separately, with one stream per user
 * remote id.
 */
package com.tencent.wework.enterprise.attendance.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.LongSparseArray

import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.GetMonthSummaryOverviewResp
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.StatisticsDayDisplayData

import unnamed.AdminMonthDetail
import unnamed.AttendanceRequests

class MonthReportViewModel : ViewModel() {

    val adminStatLiveData = MutableLiveData<GetMonthSummaryOverviewResp>()
    val adminDetailLiveData = MutableLiveData<AdminMonthDetail>()

    val staffStatLiveData = MutableLiveData<GetMonthSummaryOverviewResp>()
    val staffDetailLiveData = MutableLiveData<Array<StatisticsDayDisplayData>>()

    // One cached live data per user remote id.
    private val departNameLiveData = LongSparseArray<MutableLiveData<Pair<Long, String>>>()

    fun requestDepartName(user: User): LiveData<Pair<Long, String>> {
        // Creates and stores a stream only on a user's first request. Later calls for the same
        // remote id return that same LiveData, and the shown code never removes entries.
        val liveData = departNameLiveData[user.remoteId] ?: MutableLiveData<Pair<Long, String>>().apply {
            departNameLiveData.put(user.remoteId, this)
        }
        // Fetches again on every call, even when the stream is cached. Posting the id with the
        // name lets an observer check which user the name belongs to.
        AttendanceRequests.getDepartName(user) {
            liveData.postValue(user.remoteId to it)
        }
        return liveData
    }

    fun requestStaffMonthDetail(
            year: Int,
            month: Int,
            userId: Long,
            selectedFlags: Int,
            rejoinReason: Int?) {
        AttendanceRequests.getStaffMonthDetail(
                year, month, userId, selectedFlags, rejoinReason) {
            staffDetailLiveData.postValue(it)
        }
    }

    fun requestAdminMonthDetail(
            year: Int,
            month: Int,
            selectDepartIdList: LongArray,
            selectedFlags: Int,
            rejoinReason: Int?,
            paichuIncrement: Int) {
        AttendanceRequests.getAdminMonthDetail(
                year, month, selectDepartIdList, selectedFlags, rejoinReason, paichuIncrement) {
            adminDetailLiveData.postValue(it)
        }
    }

    fun requestAdminMonthStat(year: Int, month: Int) {
        // The boolean flag picks the admin summary. The staff request at the next method passes
        // false instead.
        AttendanceRequests.getMonthStat(year, month, true) {
            adminStatLiveData.postValue(it)
        }
    }

    fun requestStaffMonthStat(year: Int, month: Int) {
        AttendanceRequests.getMonthStat(year, month, false) {
            staffStatLiveData.postValue(it)
        }
    }
}
