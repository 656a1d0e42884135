/*
 * Lists today's check-in times from a mock attendance query. loadData gets the day's range,
 * converts it from milliseconds to seconds and queries AttendanceService. The callback fills
 * checkinDataList with each pair's on and off records, shows the list and calls refreshList, whose
 * buildItems wraps each record in a CheckinDataItem. A nonzero error code shows the load-failed
 * view, and a null or empty result shows the empty view.
 */
package com.tencent.wework.setting.controller.debug.list

import android.view.ViewGroup
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.Attendance
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo
import com.tencent.wework.foundation.model.pb.WwAttendance
import unnamed.ListItem
import unnamed.DateFormatter
import unnamed.ViewHolder
import android.support.annotation.Keep

@Keep
class DemoListFragment : BaseListTemplateFragment() {
    /**
     * Carries parsed records from the query callback to buildItems; cleared on each successful
     * result so repeated results don't pile up.
     */
    val checkinDataList = mutableListOf<WwAttendance.CheckinData>()

    override fun loadData(): Boolean {
        // Index 0 is used as the start and index 1 as the end, both in milliseconds; dividing by
        // 1000 gives seconds, e.g. 1700000000000 becomes 1700000000, which fits an Int.
        val startAndEndTimeStamp = DateFormatter.getDayRange(System.currentTimeMillis())
        AttendanceService.getService().QueryAttendanceRecordDetailForMock((startAndEndTimeStamp[0] / 1000).toInt(), (startAndEndTimeStamp[1] / 1000).toInt(), 0L, object : IQueryAttendanceRecordsCallBack {
            override fun onResult(errorCode: Int, pairInfos: Array<CalendarCheckinDataPairInfo>?, userId: Int, attInfos: Array<Attendance>?, algorithmVersion: ByteArray?, attReqInfos: ByteArray?) {
                if (errorCode == 0) {
                    checkinDataList.clear()
                    // On an empty result refreshList is not called; the list view is hidden
                    // instead.
                    if (pairInfos == null || pairInfos.isEmpty()) {
                        showEmptyView()
                    } else {
                        for (calendarCheckinDataPairInfo in pairInfos) {
                            // Each pair arrives as serialized bytes that parseFrom decodes; a null
                            // on or off half is skipped, so one pair adds zero, one or two
                            // records.
                            val calendarCheckinDataPair = WwAttendance.CalendarCheckinDataPair.parseFrom(calendarCheckinDataPairInfo.nativeGetInfo())
                            if (calendarCheckinDataPair.onData != null) {
                                checkinDataList.add(calendarCheckinDataPair.onData)
                            }
                            if (calendarCheckinDataPair.offData != null) {
                                checkinDataList.add(calendarCheckinDataPair.offData)
                            }
                        }
                        // The list is made visible first, then refreshList rebuilds its rows from
                        // checkinDataList.
                        showRecyclerView()
                        refreshList()
                    }
                } else {
                    showLoadFailedView()
                }
            }
        })
        // Returns true whatever the query does, so the base class shows the loading view until the
        // callback replaces it.
        return true
    }

    override fun buildItems(adapterList: MutableList<ListItem<*>>): MutableList<ListItem<*>> {
        for (checkinData in checkinDataList) {
            // The same record is passed as both arguments; onBindData reads it back through
            // current.data.
            adapterList.add(CheckinDataItem(checkinData, checkinData))
        }
        return adapterList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Keep
    class CheckinDataItem(private val checkinData: WwAttendance.CheckinData, data: WwAttendance.CheckinData) : ListItem<WwAttendance.CheckinData>(data) {
        override fun onBindData(holder: ViewHolder?, previous: ListItem<*>?, current: ListItem<*>?, next: ListItem<*>?) {
            val commonItemView = holder?.itemView as CommonItemView
            val checkinData = current?.data as WwAttendance.CheckinData
            // checkinTime is treated as seconds and multiplied by 1000 into the milliseconds the
            // formatter receives.
            commonItemView.setBlackTitle(DateFormatter.formatTime(checkinData.checkinTime * 1000))
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // Each row is a new CommonItemView, which onBindData casts holder.itemView back to.
            return ViewHolder(CommonItemView(parent?.context), viewType)
        }
    }
}
