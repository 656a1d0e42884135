/*
 * Shows an administrator's monthly attendance report for one year and month, which are read from
 * the fragment arguments. onViewCreated sets up the top bar, a MonthStatCardView and a month
 * selector. It then subscribes the card to the view model's admin stat LiveData and loads the
 * first month through onYearMonthSelected. Every later pick from the selector goes through that
 * same method, which overwrites the yearMonth array, requests the new data and rewrites the title.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.view.AttendanceMonthSelectView
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.GetMonthSummaryOverviewResp

import unnamed.DateFormatter
import unnamed.MonthSelectViewHelper
import unnamed.MonthStatCardView
import unnamed.OnYearMonthSelectListener
import unnamed.ResourceUtil

/**
 * 考勤组管理员月报详情页
 *
 */
class AttendanceAdminMonthReportFragment: SuperFragment(), OnYearMonthSelectListener {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same
     * MonthReportViewModel instance. Because it is lazy, activity!! is only evaluated on first
     * use, once the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!)[MonthReportViewModel::class.java]
    }

    /**
     * Index 0 holds the year and index 1 the month. onViewCreated replaces this array before
     * anything reads it there.
     */
    private var yearMonth = DateFormatter.getYearMonthDay(System.currentTimeMillis())

    private lateinit var cardView: MonthStatCardView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.upgrade_navigation_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0 through Bundle.getInt, and a null arguments bundle also gives
        // 0. The third slot stays 0.
        yearMonth = IntArray(3).apply {
            this[0] = arguments?.getInt("year") ?: 0
            this[1] = arguments?.getInt("month") ?: 0
        }

        // 初始化顶部导航栏
        initTopBar()
        // 初始化统计卡片
        cardView = MonthStatCardView(activity!!, view, viewModel, true, yearMonth)

        // 初始化年月选择器
        val (currentYear, currentMonth) = DateFormatter.getYearMonthDay(System.currentTimeMillis())
        this.requireView().findViewById<AttendanceMonthSelectView>(R.id.monthSelectView).apply {
            MonthSelectViewHelper.bind(this, this@AttendanceAdminMonthReportFragment, yearMonth[0], yearMonth[1], currentYear, currentMonth)
        }

        // 设置管理员月报监听器
        viewModel.adminStatLiveData.observe(this, Observer {
            it?.let {
                cardView.bindData(it)
            }
        })

        // 加载数据
        onYearMonthSelected(yearMonth[0], yearMonth[1])
    }

    /**
     * 初始化顶栏
     */
    private fun initTopBar() {
        this.requireView().findViewById<TopBarView>(R.id.topBarView).apply {
            this.setNoneSearchMode()
            this.setButton(1, R.drawable.top_bar_back_icon, 0)
            this.showButtonRedPoint(View.GONE, false)
            // The listener ignores position, so a click on any top bar button goes back.
            this.setOnButtonClickedListener(object: TopBarView.OnTopBarButtonClickListener {
                override fun onTopBarViewButtonClicked(view: View, position: Int) {
                    onBackClick()
                }
            })
        }
        updateTitle()
    }

    /**
     * 更新标题
     */
    private fun updateTitle() {
        val (year, month) = yearMonth
        // Button position 2 carries the title text, formatted from the year and month.
        this.requireView().findViewById<TopBarView>(R.id.topBarView).setButton(
                2, 0,
                ResourceUtil.getString(R.string.attendance_month_report_title, year, month))
    }

    /**
     * 选择指定年月
     *
     * @param year 年
     * @param month 月
     */
    override fun onYearMonthSelected(year: Int, month: Int) {
        yearMonth[0] = year
        yearMonth[1] = month
        // The card is reset and given the new month before the request goes out. The data arrives
        // later through adminStatLiveData.
        cardView.reset()
        cardView.setYearMonth(year, month)
        viewModel.requestAdminMonthStat(yearMonth[0], yearMonth[1])
        // Runs last so the title uses the year and month just stored in yearMonth.
        updateTitle()
    }

}
