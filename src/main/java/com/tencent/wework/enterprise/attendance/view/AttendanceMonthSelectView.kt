/*
 * Shows months on horizontal pages of six, covering YEAR_RANGE years on each side of a given year,
 * and reports a tapped month to the listener. setData fills the flat dataList, and the adapter
 * maps page n to entries 6n to 6n+5, so each year takes exactly two pages. bindItem and the click
 * handler keep selectYearMonth and selectedView in step.
 */
package com.tencent.wework.enterprise.attendance.view

import com.tencent.wework.R
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.wework.common.views.ConfigurableTextView

import unnamed.YearMonth
import unnamed.YearMonthListener

class AttendanceMonthSelectView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
  : RecyclerView(context, attrs, defStyle) {
  // With a range of 50 the list holds 101 years, which is 1212 months or 202 pages.
  val YEAR_RANGE = 50
  private val dataList: ArrayList<YearMonth> = ArrayList()

  private val textColor = -0x1
  private val selectedTextColor = -0xbc9465

  var listener: YearMonthListener? = null
  private val adapter = MonthAdapter()
  private var year = 0
  private lateinit var curYearMonth: YearMonth// init in setData()
  private lateinit var selectYearMonth: YearMonth

  init {
    this.setBackgroundColor(-0xaf8856)
    this.setAdapter(adapter)
    val l = LinearLayoutManager(context, HORIZONTAL, false)
    this.layoutManager = l
    attachSnapHelper()
  }

  private fun attachSnapHelper() {
    val snap = PagerSnapHelper()
    snap.attachToRecyclerView(this)
  }

  private fun scrollToSelectedMonth() {
    // For month 3 of the given year the index is 50 * 12 + 2 = 602, so the page is 602 / 6 = 100.
    // A month that is not found gives -1 / 6 = 0, the first page.
    val position = dataList.indexOf(selectYearMonth) / 6
    this.layoutManager?.scrollToPosition(position)
  }

  // monthNameList must hold at least 12 names, in month order, or the m - 1 index throws.
  private fun fillYearMonths(monthNameList: List<String>, year: Int) {
    for (y in year - YEAR_RANGE..year + YEAR_RANGE) {
      for (m in 1..12) {
        dataList.add(YearMonth(y, m, monthNameList[m - 1]))
      }
    }
  }

  // The selection is set before notifyDataSetChanged so rebinding compares against it, the list is
  // cleared so repeated calls do not pile up entries, and scrolling comes last. Before the first
  // call the list is empty, so no item binds and the lateinit months are never read.
  fun setData(monthNameList: List<String>, year: Int, month: Int, curYear: Int, curMonth: Int) {
    this.year = year
    curYearMonth = YearMonth(curYear, curMonth, "")
    selectYearMonth = YearMonth(year, month, "")
    dataList.clear()
    fillYearMonths(monthNameList, year)
    adapter.notifyDataSetChanged()
    scrollToSelectedMonth()
  }

  private inner class MonthAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedView: TextView? = null

    private fun bindItem(view: TextView, yearMonth: YearMonth) {
      view.text = yearMonth.displayText()
      // The plain color and background are reset on every bind because item views are recycled and
      // may still carry the selected style.
      view.setTextColor(textColor)
      view.tag = yearMonth
      if (yearMonth == selectYearMonth) {
        selectedView = view
        view.setBackgroundResource(R.drawable.ic_attendance_select_month_orange_bg)
        view.setTextColor(selectedTextColor)
      } else if (yearMonth == curYearMonth) {
        view.setBackgroundResource(R.drawable.ic_attendance_current_month_bg)
      } else {
        view.setBackgroundResource(0)
      }
      view.setOnClickListener(View.OnClickListener {
        // Tapping the month that is already selected does nothing and does not notify the
        // listener.
        if (it.tag == selectYearMonth) {
          return@OnClickListener
        }
        //取消上一个选中效果
        selectedView?.setTextColor(textColor)
        // The previous selection falls back to the current-month background if it is that month,
        // and otherwise to none.
        selectedView?.setBackgroundResource(if (selectedView?.tag == curYearMonth) R.drawable.ic_attendance_current_month_bg else 0)
        selectedView = view
        selectYearMonth = (it.tag as YearMonth)
        listener?.onMonthSelected(selectYearMonth.year, selectYearMonth.month)
        view.setBackgroundResource(R.drawable.ic_attendance_select_month_orange_bg)
        view.setTextColor(selectedTextColor)
      })
    }

    override fun getItemCount(): Int {
      // This is always a whole number, since the list holds 12 months per year.
      return dataList.size / 6
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val v = holder.itemView
      val posInList = position * 6
      bindItem(v.findViewById<ConfigurableTextView>(R.id.horizontalSelectItemTxt1), dataList[posInList])
      bindItem(v.findViewById<ConfigurableTextView>(R.id.horizontalSelectItemTxt2), dataList[posInList + 1])
      bindItem(v.findViewById<ConfigurableTextView>(R.id.horizontalSelectItemTxt3), dataList[posInList + 2])
      bindItem(v.findViewById<ConfigurableTextView>(R.id.horizontalSelectItemTxt4), dataList[posInList + 3])
      bindItem(v.findViewById<ConfigurableTextView>(R.id.horizontalSelectItemTxt5), dataList[posInList + 4])
      bindItem(v.findViewById<ConfigurableTextView>(R.id.horizontalSelectItemTxt6), dataList[posInList + 5])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.inflate_attendance_month_select_item, parent, false)
      return object : RecyclerView.ViewHolder(view) {}
    }
  }
}
