/*
 * Shows every calendar from two sources as a tappable row and records each row's checked state in
 * AlarmIdStore, keyed by calendar id plus a boolean. The first source is a system calendar list
 * loaded only when CalendarFeatureFlags is enabled; the second is CalendarService's calendar list.
 * refresh fills the caches calendarList and calendarDetails from those callbacks and rebuilds the
 * rows. selectAll, deselectAll and isAllSelected read the same caches, so select-all only covers
 * calendars some earlier refresh has delivered.
 */
package com.tencent.wework.enterprise.todo.calendar.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.todo.calendar.views.CalendarMonthWeekItemView
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.pb.CalendarCgi.CalendarDetail
import unnamed.AlarmIdStore
import unnamed.StringUtil
import unnamed.CalendarBookType
import unnamed.CalendarFeatureFlags
import unnamed.CalendarItem
import unnamed.CalendarListCallback
import unnamed.CalendarDetailUtil
import android.support.annotation.Keep
import unnamed.ResourceUtil
import unnamed.ThreadUtil
import unnamed.TitleCallback
import unnamed.TopBarStyler

@Keep
class CalendarShowConfigActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    /**
     * Cached system calendars from the last non-empty callback; its ids are stored in AlarmIdStore
     * with the boolean true.
     */
    private var calendarList: ArrayList<CalendarItem>? = null
    /**
     * Cached CalendarService results; starts empty, may become null or hold null entries, and
     * those are skipped wherever it is read.
     */
    private var calendarDetails: Array<out CalendarDetail?>? = arrayOf()

    private fun createItemView(
        calendarId: String,
        title: String, color: Int, detail: CalendarDetail?, bookType: Int
    ): View {
        // One row per calendar; tapping flips that calendar's checked state and then refreshes
        // only this row and the select-all label.
        val itemView = CalendarMonthWeekItemView(this@CalendarShowConfigActivity)
        // Computed once and captured by the listener, so every toggle of this row uses the same
        // AlarmIdStore key pair; system rows pass CalendarBookType.value and so get true.
        val isShared = bookType == CalendarBookType.value
        itemView.setData(calendarId, title, color, detail, bookType)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (AlarmIdStore.isChecked(calendarId, isShared)) {
                    AlarmIdStore.uncheck(calendarId, isShared)
                } else {
                    AlarmIdStore.check(calendarId, isShared)
                }
                // The title must be recomputed here because one toggle can complete or break the
                // all-selected state.
                updateTitle()
                itemView.refresh()
            }
        })
        return itemView
    }

    private fun updateTitle() {
        // The label names the action a tap on the select-all row would take: deselect when
        // everything is checked, select otherwise.
        if (isAllSelected()) {
            (findViewById(R.id.selectAllText) as TextView).text =
                    ResourceUtil.getString(R.string.calendar_deselect_all)
        } else {
            (findViewById(R.id.selectAllText) as TextView).text =
                    ResourceUtil.getString(R.string.calendar_select_all)
        }
    }

    private fun deselectAll() {
        for (item in calendarList.orEmpty()) {
            // System calendars use true as the second key, matching the flag their rows compute
            // from CalendarBookType.value.
            AlarmIdStore.uncheck(item.id, true)
        }
        for (detail in calendarDetails.orEmpty()) {
            if (detail != null) {
                AlarmIdStore.uncheck(StringUtil.utf8String(detail.calId), false)
            }
        }
    }

    /**
     * Returns false at the first unchecked calendar. For example, two checked system calendars and
     * one unchecked detail give false, so the select-all tap runs selectAll. With both caches
     * empty it returns true.
     */
    private fun isAllSelected(): Boolean {
        for (item in calendarList.orEmpty()) {
            if (!AlarmIdStore.isChecked(item.id, true)) {
                return false
            }
        }
        for (detail in calendarDetails.orEmpty()) {
            if (detail != null) {
                if (!AlarmIdStore.isChecked(StringUtil.utf8String(detail.calId), false)) {
                    return false
                }
            }
        }
        return true
    }

    private fun initTopBarView() {
        (findViewById(R.id.top_bar_view) as TopBarView).setDefaultStyle(R.string.calendar_show_config_title)
        (findViewById(R.id.top_bar_view) as TopBarView).setOnButtonClickedListener(this)
        // Runs after the listener is attached, applying extra styling on top of the default style
        // set just above.
        TopBarStyler.style((findViewById(R.id.top_bar_view) as TopBarView), this)
    }

    private fun selectAll() {
        for (item in calendarList.orEmpty()) {
            AlarmIdStore.check(item.id, true)
        }
        for (detail in calendarDetails.orEmpty()) {
            if (detail != null) {
                AlarmIdStore.check(StringUtil.utf8String(detail.calId), false)
            }
        }
    }

    override fun initView() {
        // Loads the rows first, then wires the select-all row, whose tap inverts the whole
        // selection.
        refresh()
        (findViewById(R.id.selectAllLayout) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isAllSelected()) {
                    deselectAll()
                } else {
                    selectAll()
                }
                // A full refresh redraws every row so each shows the new checked state and
                // recomputes the label.
                refresh()
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        // The layout is set before super.onCreate, so any view lookup reached from the superclass
        // setup finds this screen's views.
        setContentView(R.layout.activity_calendar_show_config)
        super.onCreate(bundle)
        initTopBarView()
    }

    override fun onTopBarViewButtonClicked(topBarView: View, buttonId: Int) {
        // Only button id 1 is handled; it closes the screen.
        if (buttonId == 1) {
            finish();
        }
    }

    fun refresh() {
        if (CalendarFeatureFlags.isEnabled()) {
            CalendarFeatureFlags.loadCalendars(object : CalendarListCallback {
                override fun onGetCalendars(calendarList: ArrayList<CalendarItem>) {
                    // An empty result hides the system section but leaves any previously cached
                    // calendarList in place.
                    if (ResourceUtil.isEmpty(calendarList)) {
                        (findViewById(R.id.systemCalendarLayout) as RelativeLayout).visibility = View.GONE
                    } else {
                        this@CalendarShowConfigActivity.calendarList = calendarList
                        (findViewById(R.id.systemCalendarLayout) as RelativeLayout).visibility = View.VISIBLE
                        (findViewById(R.id.systemCalendarGroup) as LinearLayout).removeAllViews()
                        for (item in calendarList) {
                            (findViewById(R.id.systemCalendarGroup) as LinearLayout).addView(
                                createItemView(
                                    item.id,
                                    item.name,
                                    item.color,
                                    null,
                                    CalendarBookType.value
                                )
                            )
                        }
                        // The title is updated only after the cache is replaced, because
                        // isAllSelected reads calendarList.
                        updateTitle()
                    }
                }
            })
        }
        // This request is made on every refresh, whether or not the system calendar source is
        // enabled.
        CalendarService.getService().GetCalendarList(object : CalendarService.ICalendarListCallback {
            override fun onGetCalendar(calendarList: Array<CalendarDetail>?) {
                // All cache and view updates for this result are wrapped in ThreadUtil.runOnMain,
                // because Android views must be touched on the UI thread.
                ThreadUtil.runOnMain(Runnable {
                    // Replaced even when the result is null; the loops that read it then see no
                    // calendars.
                    calendarDetails = calendarList
                    (findViewById(R.id.shareCalendarGroup) as LinearLayout).removeAllViews()
                    (findViewById(R.id.mineCalendarGroup) as LinearLayout).removeAllViews()
                    if (calendarList != null) {
                        for (item in calendarList) {
                            // Each detail's row is added only when its title callback fires, so
                            // rows appear in callback order.
                            CalendarDetailUtil.loadTitle(item, object : TitleCallback {
                                override fun onGetTitle(title: String) {
                                    (findViewById(R.id.mineCalendarGroup) as LinearLayout).addView(
                                        createItemView(
                                            StringUtil.utf8String(item.calId),
                                            title,
                                            item.color,
                                            item,
                                            CalendarBookType.other
                                        )
                                    )
                                }
                            })
                        }
                    }
                    // Each section's visibility follows its group's child count at this moment,
                    // hiding a section that has no rows.
                    if ((findViewById(R.id.shareCalendarGroup) as LinearLayout).childCount == 0) {
                        (findViewById(R.id.shareCalendarLayout) as RelativeLayout).visibility = View.GONE
                    } else {
                        (findViewById(R.id.shareCalendarLayout) as RelativeLayout).visibility = View.VISIBLE
                    }
                    if ((findViewById(R.id.mineCalendarGroup) as LinearLayout).childCount == 0) {
                        (findViewById(R.id.mineCalendarLayout) as RelativeLayout).visibility = View.GONE
                    } else {
                        (findViewById(R.id.mineCalendarLayout) as RelativeLayout).visibility = View.VISIBLE
                    }
                    updateTitle()
                })
            }
        })
    }

    @Keep
    companion object Launcher {
        /**
         * Builds an explicit intent for this screen with no extras; the caller starts it.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, CalendarShowConfigActivity::class.java)
            return intent
        }
    }
}
