/*
 * Shows one month's attendance statistics. The month comes in as intent extras and is kept in
 * yearMonth. That value drives the top bar title, the month selector and a MonthStatCardView. The
 * card observes the view model's staffStatLiveData. Every month change, whether the first one
 * shown or a pick in the selector, calls requestStaffMonthStat, so all results arrive through that
 * one observer.
 */
package com.tencent.wework.enterprise.attendance.controller

import com.tencent.wework.R
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.view.AttendanceMonthSelectView
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel

import unnamed.DateFormatter
import unnamed.MonthPickerHelper
import unnamed.MonthStatCardView
import unnamed.OnMonthSelectListener
import unnamed.ResourceUtil

class AttendanceMonthReportActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, OnMonthSelectListener {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MonthReportViewModel::class.java)
    }

    /**
     * Index 0 holds the year and index 1 the month; every method reads and writes the shown month
     * through this array.
     */
    private var yearMonth = IntArray(2)
    private lateinit var cardView: MonthStatCardView


    override fun initView() {
        // If the extras are missing, the month falls back to year 1979 and month 1; start always
        // supplies both.
        yearMonth[0] = intent.getIntExtra("year", 1979)
        yearMonth[1] = intent.getIntExtra("month", 1)
        setContentView(R.layout.activity_attendance_month_statistic)
        initTopBar()
        initMonthSelectView()
        initCardView()
    }

    private fun initMonthSelectView() {
        val now = DateFormatter.getYearMonthDay(System.currentTimeMillis())
        val monthSelect: AttendanceMonthSelectView = findViewById(R.id.select_view)
        // The picker helper receives both the shown month and the current year and month. This
        // activity is passed as the listener, so picks come back through onMonthSelected.
        MonthPickerHelper.setup(monthSelect, this, yearMonth[0], yearMonth[1], now[0], now[1])
    }

    private fun initCardView() {
        // selected year and month, day fixed to 1
        cardView = MonthStatCardView(this, findViewById<LinearLayout>(R.id.container), viewModel, false, IntArray(3) {
            if (it in 0..1) {
                yearMonth[it]
            } else {
                1
            }
        })
        // The observer is registered before the first request, and null emissions are skipped, so
        // bindData only runs on a result.
        viewModel.staffStatLiveData.observe(this, Observer {
            it?.let {
                cardView.bindData(it)
            }
        })
        viewModel.requestStaffMonthStat(yearMonth[0], yearMonth[1])
    }

    private fun initTopBar() {
        findViewById<TopBarView>(R.id.top_bar_view).setNoneSearchMode()
        findViewById<TopBarView>(R.id.top_bar_view).setButton(1, R.drawable.topbar_back_icon, 0)
        findViewById<TopBarView>(R.id.top_bar_view).showButtonRedPoint(8, false)
        findViewById<TopBarView>(R.id.top_bar_view).setOnButtonClickedListener(this)
        updateTitle()
    }

    /**
     * Id 1 is the back button set up in initTopBar.
     */
    override fun onTopBarViewButtonClicked(v: View?, id: Int) {
        when (id) {
            1 -> {
                onBackClick()
            }
        }
    }

    private fun updateTitle() {
        val year = yearMonth[0]
        val month = yearMonth[1]
        findViewById<TopBarView>(R.id.top_bar_view).setButton(2, 0, ResourceUtil.getString(R.string.attendance_year_and_month, year, month))
    }

    override fun onMonthSelected(year: Int, month: Int) {
        // yearMonth must be updated first because updateTitle reads it. The card is reset before
        // the new month is set and requested, so the old figures are cleared while the new ones
        // load.
        yearMonth[0] = year
        yearMonth[1] = month
        updateTitle()
        cardView.reset()
        cardView.setMonth(year, month)
        viewModel.requestStaffMonthStat(yearMonth[0], yearMonth[1])
    }

    companion object {
        fun start(activity: Activity, year: Int, month: Int) {
            val intent = Intent(activity, AttendanceMonthReportActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra("month", month)
            activity.startActivity(intent)
        }
    }
}
