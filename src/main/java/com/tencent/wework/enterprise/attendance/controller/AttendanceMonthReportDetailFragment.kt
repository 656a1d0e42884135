/*
 * Shows a per-day breakdown of one member's attendance month report as a list with one DayCell per
 * returned day. initData builds the MonthReportDetailRequest from the fragment arguments before
 * the base list setup runs. The top bar title joins the member name with a label chosen by the
 * report type, and its filter button feeds the subtype names into filterHelper. Tapping a day
 * opens AttendanceRecordActivity for that date, using the same request's year, month and vid. The
 * request field is shared by the empty view, the title, the cell text colour and the record
 * launch.
 */
package com.tencent.wework.enterprise.attendance.controller

import com.tencent.wework.R
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportDetailViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceModel
import com.tencent.wework.statistics.SS
import unnamed.CellViewHolder
import unnamed.DataCell
import unnamed.DateFormatter
import unnamed.ListItem
import unnamed.MonthReportDetailRequest
import unnamed.RecordParam
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.SubTypeFilterHelper

class AttendanceMonthReportDetailFragment : EasyListFragment<MonthReportDetailRequest, Array<WwAttendanceModel.StatisticsDayDisplayData>>() {
    private lateinit var request: MonthReportDetailRequest

    private lateinit var subTypeList: List<SubTypeData>

    private lateinit var filterHelper: SubTypeFilterHelper

    private var name: String? = null

    private fun updateFilterOptions() {
        // R.string.common_all
        val subTypeNameList = mutableListOf(resources.getString(2131823768)).apply { addAll(subTypeList.map { it.typeName }) }
        // indexOf gives -1 when the selected subtype is null or not in the list, so adding 1
        // selects index 0, the leading "all" entry. With subtypes [5, 7] and 7 selected, the index
        // is 1 + 1 = 2, which is 7's position after "all" is prepended.
        val selectSubType = subTypeList.map { it.subType }.indexOf(request.getSelectedSubType()) + 1
        filterHelper.show(subTypeNameList, selectSubType)
    }

    fun getRequest(): MonthReportDetailRequest = request

    fun getLoadMoreRequest(): MonthReportDetailRequest? = null

    override fun createCells(result: Array<WwAttendanceModel.StatisticsDayDisplayData>, isLoadMore: Boolean): MutableList<ListItem<out Any>> = buildCells(result, isLoadMore)

    protected fun buildCells(result: Array<WwAttendanceModel.StatisticsDayDisplayData>, isLoadMore: Boolean): MutableList<ListItem<out Any>> {
        // mapTo keeps the server order and makes exactly one cell per day entry.
        return result.mapTo(mutableListOf<ListItem<out Any>>()) { DayCell(it) }
    }

    override fun initData() {
        // request is assigned only when arguments exist, yet the emptyCell block below and
        // initTopBar both read it.
        arguments?.also { bundle ->
            request = MonthReportDetailRequest(
                    bundle.getInt("year"),
                    bundle.getInt("month"),
                    bundle.getLong("vid"),
                    bundle.getInt("type"),
                    bundle.getInt("subtype")
            )
            // A missing list falls back to empty, so the filter then offers only the "all" option.
            subTypeList = bundle.getParcelableArrayList<SubTypeData>("subtype_list") ?: mutableListOf()
            name = bundle.getString("name")
        }
        emptyCell.configure {
            // A null selected subtype counts as -1, so only a positive subtype picks the first
            // description and image pair.
            if ((request.getSelectedSubType() ?: -1) > 0) {
                setDescText(ResourceUtil.getString(2131822555))
                setEmptyImage(ResourceUtil.getDrawable(2131231316))
            } else {
                setDescText(ResourceUtil.getString(2131822272))
                setEmptyImage(ResourceUtil.getDrawable(2131231213))
            }
        }
        // Runs after request is assigned, because refreshParam hands that request to the base
        // list.
        super.initData()
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        // Any type other than 1 to 3 yields an empty label, so the title is the name alone.
        val typeName = when (request.getType()) {
            1 -> resources.getString(2131822567)
            2 -> resources.getString(2131822341)
            3 -> resources.getString(2131822623)
            else -> ""
        }
        // Buttons 1 and 8 are the ones the click listener below reacts to; button 2 carries the
        // title text.
        topBarView.setButton(1, 2131236417, 0)
        topBarView.setButton(2, 0, "$name$typeName")
        topBarView.setButton(8, 2131233314, 0)
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
                when (buttonId) {
                    1 -> activity?.onBackPressed()
                    8 -> updateFilterOptions()
                }
            }
        })
    }

    override fun initViewModel(): EasyViewModel<MonthReportDetailRequest, Array<WwAttendanceModel.StatisticsDayDisplayData>> =
            ViewModelProviders.of(this).get(MonthReportDetailViewModel::class.java)

    override fun loadMoreParam(): Any? = getLoadMoreRequest()

    override fun refreshParam(): Any? = getRequest()

    private inner class DayCell(data: WwAttendanceModel.StatisticsDayDisplayData) : DataCell<WwAttendanceModel.StatisticsDayDisplayData>(data) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder = inflateLayout(2131493553, parent)

        override fun onBindViewHolder(holder: CellViewHolder) {
            val root = holder.itemView

            // R.id.dateTxt
            root.findViewById<ConfigurableTextView>(2131298484).text = StringUtil.bytesToString(data.dayTitle)
            // R.id.descTxt
            root.findViewById<ConfigurableTextView>(2131298668).text = StringUtil.bytesToString(data.dayDetail)
            // index 2 of the split date is the day of month
            root.setOnClickListener { openAttendanceRecord(DateFormatter.splitDate(data.timestamp * 1000L)[2]) }
            // Type 1 reports use the first colour for the detail text; every other type uses the
            // second.
            root.findViewById<ConfigurableTextView>(2131298668).setTextColor(resources.getColor(if (request.getType() == 1) 2131100012 else 2131099999))
        }

        private fun openAttendanceRecord(day: Int) {
            // The click is reported before the record screen is started.
            SS.report(78502610, "checkin_app_team_month_member_statistic_detail_click", 1)
            val context = activity
            val param = RecordParam()
            param.month = request.getMonth()
            param.year = request.getYear()
            param.day = day
            // The record screen gets the same member vid and name that this report was built for.
            param.vid = request.getVid()
            param.name = name
            param.from = "from_stat"
            startActivity(AttendanceRecordActivity.buildIntent(context, param))
        }
    }

    companion object {
        /**
         * Delegates to the hosting activity, which takes its arguments in a different order (year,
         * month, type) than launch does.
         */
        fun launch(activity: Activity,
                   type: Int,
                   year: Int,
                   month: Int,
                   subType: Int?,
                   subTypeList: ArrayList<SubTypeData>,
                   name: String,
                   vuid: Long?) = AttendanceMonthReportDetailActivity.start(
                activity, year, month, type, subType, subTypeList, name, vuid)
    }
}
