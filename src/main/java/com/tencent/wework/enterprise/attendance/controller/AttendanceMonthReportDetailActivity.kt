/*
 * Lists one staff member's day-by-day attendance entries for a month, filtered by type and
 * optionally by sub-type. start packs the year, month, member id, name, type, sub-type and
 * sub-type list into extras. bindView builds the list and the filter helper; initData then reads
 * the extras, sets the title and requests the detail. Results flow from staffDetailLiveData into
 * bindDays, which fills the adapter or shows an empty view. Picking a sub-type in the filter
 * re-requests with the same year, month, member and type. Tapping a day opens that day's record.
 */
package com.tencent.wework.enterprise.attendance.controller

import com.tencent.wework.R
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.EmptyView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.StatisticsDayDisplayData
import com.tencent.wework.statistics.SS

import java.util.ArrayList

import unnamed.DateFormatter
import unnamed.ListAdapter2
import unnamed.ListDividerDecoration
import unnamed.ListItem
import unnamed.OnSubTypeSelectListener
import unnamed.RecordParam
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.SubTypeFilterHelper
import unnamed.ViewHolder

class AttendanceMonthReportDetailActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener,
        OnSubTypeSelectListener {

    val viewModel by lazy {
        ViewModelProviders.of(this).get(MonthReportViewModel::class.java)
    }

    /**
     * Holds the DayItem rows; bindDays replaces its contents on each result.
     */
    private val adapter = ListAdapter2<ListItem<*>>()

    private var year = 0
    private var month = 0
    private var vid = 0L
    private var name = ""
    private var type = 0

    /**
     * 0 stands for all sub-types; a positive value matches one entry of subTypeList. The filter
     * selection and the empty-state text both depend on it.
     */
    private var subType: Int? = null
    private lateinit var subTypeList: List<SubTypeData>
    private lateinit var filterHelper: SubTypeFilterHelper

    override fun bindView() {
        setContentView(R.layout.activity_attendance_month_statistic_detail)
        initRecyclerView()
        filterHelper = SubTypeFilterHelper(this, findViewById(R.id.filter_bar_layout),
                findViewById(R.id.filter_recycler_view), this)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        type = intent.getIntExtra("type", 0)
        subType = intent.getIntExtra("subtype", 0)
        // A missing list becomes empty, so the filter then offers only the all entry.
        subTypeList = intent.getParcelableArrayListExtra("subtype_list") ?: arrayListOf()
        year = intent.getIntExtra("year", 0)
        month = intent.getIntExtra("month", 0)
        vid = intent.getLongExtra("vid", 0)
        name = intent.getStringExtra("name")
        initTopBar()
        // onSubTypeSelected reuses this same request call, so every result, first or filtered,
        // reaches bindDays through this one observer.
        viewModel.requestStaffMonthDetail(year, month, vid, type, subType)
        viewModel.staffDetailLiveData.observe(this, Observer {
            it?.let {
                bindDays(it)
            }
        })
    }

    private fun initTopBar() {
        // Types 1, 2 and 3 each append their own string to the member name in the title; any other
        // type adds nothing.
        val typeText = when (type) {
            1 -> resources.getString(R.string.attendance_leave)
            2 -> resources.getString(R.string.attendance_normal_record)
            3 -> resources.getString(R.string.attendance_trip)
            else -> ""
        }
        findViewById<TopBarView>(R.id.top_bar_view).setButton(1, R.drawable.topbar_back_icon, 0)
        findViewById<TopBarView>(R.id.top_bar_view).setButton(2, 0, "${name}${typeText}")
        // Button 8 is the filter icon, handled in onTopBarViewButtonClicked.
        findViewById<TopBarView>(R.id.top_bar_view).setButton(8, R.drawable.topbar_filter_icon, 0)
        findViewById<TopBarView>(R.id.top_bar_view).setOnButtonClickedListener(this)
    }

    private fun showSubTypeFilter() {
        val categoryList = arrayListOf(resources.getString(R.string.common_all))
        categoryList.addAll(subTypeList.map { it.typeName })
        // indexOf gives -1 when subType is not in the list, such as 0 for all, and adding one then
        // selects position 0. A match at list index 2 selects position 3.
        val selectIndex = subTypeList.map { it.subType }.indexOf(subType)
        // index 0 is the "all" entry
        filterHelper.show(categoryList, selectIndex + 1)
    }

    override fun onTopBarViewButtonClicked(v: View?, id: Int) {
        when (id) {
            1 -> {
                onBackClick()
            }
            8 -> {
                showSubTypeFilter()
            }
        }
    }

    override fun onSubTypeSelected(index: Int) {
        // Position 0 is the all entry and maps to 0; position n maps to subTypeList[n - 1],
        // reversing the + 1 in showSubTypeFilter.
        subType = if (index == 0) {
            0
        } else {
            subTypeList[index - 1].subType
        }
        viewModel.requestStaffMonthDetail(year, month, vid, type, subType)
    }

    private fun openRecordDetail(day: Int) {
        SS.report(78502610, "checkin_app_team_month_member_statistic_detail_click", 1)
        val param = RecordParam()
        param.month = month
        param.year = year
        param.day = day
        param.vid = vid
        param.name = name
        param.from = "from_stat"
        // RecordParam carries this screen's year, month, member and name, plus the tapped day.
        startActivity(AttendanceRecordActivity.buildIntent(this, param))
    }

    private inner class DayItem(data: StatisticsDayDisplayData) : ListItem<StatisticsDayDisplayData>(data) {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_title_value, parent, false), 1)
        }

        override fun onBindData(viewHolder: ViewHolder?, previous: ListItem<*>?, curr: ListItem<*>, next: ListItem<*>?) {
            val itemView = viewHolder!!.itemView
            itemView.findViewById<ConfigurableTextView>(R.id.title).text = StringUtil.toText(data.dayTitle)
            itemView.findViewById<ConfigurableTextView>(R.id.tv_value).text = StringUtil.toText(data.dayDetail)
            itemView.setOnClickListener {
                // timestamp is multiplied by 1000 to get milliseconds, the same unit
                // getYearMonthDay receives from System.currentTimeMillis. Index 2 of the result is
                // the day.
                openRecordDetail(DateFormatter.getYearMonthDay(data.timestamp * 1000).get(2))
            }
            // Type 1 rows get a different value colour from all other types.
            itemView.findViewById<ConfigurableTextView>(R.id.tv_value).setTextColor(
                    if (type == 1) {
                        resources.getColor(R.color.a_b_11)
                    } else {
                        resources.getColor(R.color.a_b_8)
                    }
            )
        }
    }

    fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // Rows are separated by a 0.3dp line inset 12dp from the left.
        val divider = ListDividerDecoration(ResourceUtil.dip2px(0.3F), resources.getColor(R.color.a_b_1))
        divider.setInsets(ResourceUtil.dip2px(12.0F), 0, 0, 0)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(divider)
    }

    private fun bindDays(data: Array<StatisticsDayDisplayData>) {
        val result = data.mapTo(mutableListOf(), {
            DayItem(it)
        })
        adapter.bindData(result)
        adapter.notifyDataSetChanged()
        if (result.isEmpty()) {
            // Elvis binds tighter than >, so this reads (subType ?: -1) > 0. A specific sub-type
            // shows the type-empty text and image, while 0 (all) shows the month-empty ones.
            if (subType ?: -1 > 0) {
                findViewById<EmptyView>(R.id.empty_view).setDescText(ResourceUtil.getString(R.string.attendance_this_type_is_empty))
                findViewById<EmptyView>(R.id.empty_view).setEmptyImage(ResourceUtil.getDrawable(R.drawable.ic_statistic_empty))
            } else {
                findViewById<EmptyView>(R.id.empty_view).setDescText(ResourceUtil.getString(R.string.attendance_month_record_empty))
                findViewById<EmptyView>(R.id.empty_view).setEmptyImage(ResourceUtil.getDrawable(R.drawable.ic_attend_stat_empity))
            }
            findViewById<EmptyView>(R.id.empty_view).visibility = View.VISIBLE
        } else {
            findViewById<EmptyView>(R.id.empty_view).visibility = View.GONE
        }
    }

    companion object {
        fun start(activity: Activity, year: Int, month: Int, type: Int, subType: Int?, subTypeList: ArrayList<SubTypeData>, name: String, vid: Long?) {
            val intent = Intent(activity, AttendanceMonthReportDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("subtype", subType)
            intent.putExtra("year", year)
            intent.putExtra("month", month)
            intent.putExtra("name", name)
            // With a null vid no extra is written, and initData then reads 0.
            vid?.let {
                intent.putExtra("vid", it)
            }
            intent.putParcelableArrayListExtra("subtype_list", subTypeList)
            activity.startActivity(intent)
        }
    }
}
