/*
 * Shows a titled group of calendar books as a vertical list. setData hides the whole view for an
 * empty list. Otherwise it sets the header and add-button visibility, clears the item container
 * and asks CalendarDetailUtil for each entry's title. Each title callback appends a
 * CalendarMonthWeekItemView built by buildItemView, whose "more" tap reports a statistics event
 * and opens that book's detail screen. The only state setData shares with its callbacks is
 * bindGeneration, which lets callbacks from an older bind drop their results.
 */
package com.tencent.wework.enterprise.todo.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookCreateActivity
import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookDetailFragment
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.statistics.SS
import unnamed.StringUtil
import unnamed.CalendarBookType
import unnamed.CalendarDetailUtil
import unnamed.CalendarItemListener
import android.support.annotation.Keep
import unnamed.ResourceUtil
import unnamed.TitleCallback

@Keep
class CalendarBookGroupLayout : LinearLayout {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    // Incremented on each setData call so title callbacks from an earlier bind can be ignored.
    private var bindGeneration = 0

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * fromType and accountInfo are captured by the listener, so the detail intent carries the same
     * values this row was bound with. If onMoreClick receives a null detail, the event is still
     * reported but no screen opens.
     */
    private fun buildItemView(calId: String , title: String , color: Int , calendarDetail: CalendarCgi.CalendarDetail , fromType : Int , accountInfo: com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo?): View = CalendarMonthWeekItemView(context).apply {
        setData(calId, title, color, calendarDetail ,fromType , accountInfo)
        setMoreListener(object : CalendarItemListener {
            override fun onMoreClick(calendarDetail: CalendarCgi.CalendarDetail?) {
                SS.StatEventSender.reportEvent("cal_book_info_click")
                calendarDetail?.run {
                    this@CalendarBookGroupLayout.context.startActivity(CalendarBookDetailFragment.newIntentWithAccount(this@CalendarBookGroupLayout.context, this, fromType , accountInfo))
                }
            }
        })
    }

    private fun init() {
        // Inflates the layout into this view itself, so every findViewById here and in setData
        // resolves children of that layout. Each constructor calls init, so the children exist
        // before setData can run.
        View.inflate(context, R.layout.view_calendar_book_group, this)
        orientation = VERTICAL
        /***************************************************************************************
         * 初始化Views
         **************************************************************************************/
        findViewById<TextView>(R.id.addCalendar).setOnClickListener {
            // The add button is wired once here; setData only toggles whether it is visible.
            context.startActivity(CalendarBookCreateActivity.createIntent(context))
        }

    }

    /**
     * 数据绑定
     *
     * @param title 标题
     * @param calendarList 日历列表
     * @param showAddButton 是否展示添加按钮
     */
    fun setData(title: String, calendarList: List<CalendarBookType>? , showAddButton: Boolean , accountInfo: com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo? = null) {
        // The counter is bumped before the empty check, so an empty bind also invalidates pending
        // callbacks. For example, bind A takes generation 1, then an empty bind B takes 2. A's
        // late titles then compare 1 with 2 and add nothing to the hidden view.
        val generation = ++bindGeneration
        // 列表为空时，隐藏CalendarBookGroupLayout
        if (ResourceUtil.isEmpty(calendarList)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        /***************************************************************************************
         * 绑定数据
         **************************************************************************************/
        findViewById<TextView>(R.id.calendarTag).run {
            text = title
        }

        if (showAddButton) {
            findViewById<TextView>(R.id.addCalendar).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.addCalendar).visibility = View.GONE
        }

        //添加日历列表
        findViewById<LinearLayout>(R.id.calendar_book_group_container).run {
            // Drops the rows from the previous bind; without this, rows would pile up across
            // calls.
            removeAllViews()
        }

        for (calendarItem in calendarList!!) {

            // Rows are added only inside this callback, so the container stays empty until titles
            // arrive.
            CalendarDetailUtil.loadTitle(calendarItem.detail, object : TitleCallback {
                override fun onGetTitle(title: String) {
                    // Results from a superseded bind are discarded here rather than added to the
                    // current list.
                    if (generation != bindGeneration) return
                    findViewById<LinearLayout>(R.id.calendar_book_group_container).run {
                        addView(buildItemView(StringUtil.bytesToString(calendarItem.detail.calId), title, calendarItem.detail.color, calendarItem.detail ,calendarItem.fromType , accountInfo ))
                    }
                }
            })

        }

        /***************************************************************************************
         * 设置隐藏项
         **************************************************************************************/
        findViewById<TextView>(R.id.calendarTag).setTextColor(ResourceUtil.getColor(R.color.f2))
        // These settings run on every non-empty bind, after the item requests have been issued.
        findViewById<ImageView>(R.id.infoImg).visibility = View.GONE
    }
}
