/*
 * A scrolling side panel switches the calendar between week and month views and lists calendar
 * groups: system calendars, enterprise calendars and one group for each synced mail account. Every
 * constructor inflates the layout and wires the click handlers, but data is loaded only when
 * refresh() is called. The week/month choice is kept in AlarmIdStore. Each switch stores it, opens
 * the drawer when hosted in CalendarActivity, re-marks the labels and posts a switch event.
 * refresh() starts three callback-based loads, and the mail-account load together with
 * createdCalendarCount decides whether the add-calendar entry shows.
 */
package com.tencent.wework.enterprise.todo.calendar.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.enterprise.mail.api.IMail
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity
import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookCreateActivity
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol
import com.tencent.wework.statistics.SS.StatEventSender
import unnamed.AlarmIdStore
import unnamed.StringUtil
import unnamed.CalendarBookMapper
import unnamed.CalendarBookRepo.RepoHelper
import unnamed.CalendarBookType
import unnamed.CalendarDetailUtil
import unnamed.CalendarFeatureFlags
import unnamed.CalendarItem
import unnamed.CalendarListCallback
import unnamed.ResourceUtil

class WeekMonthSwitchView : ScrollView {
    /**
     * All three constructors call init(), so the layout and listeners are set up whichever way the
     * view is created.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    // Latest system calendar count, kept so later checks can include it
    private var createdCalendarCount = 0

    // Shows the "add calendar" entry only when there are no calendars at all
    private fun updateAddCalendarLayout(createdCount: Int) {
        // The total is the mail-account groups attached to mailCalendarGroup right now plus
        // createdCount. For example, 0 groups and 0 system calendars shows the entry, while 1
        // group and 0 calendars hides it.
        val outCalendarRoot = findViewById<LinearLayout>(R.id.mailCalendarGroup)
        val totalCount = outCalendarRoot.childCount + createdCount
        if (totalCount == 0) {
            findViewById<BaseLinearLayout>(R.id.addCalendarLayout).let {
                it.visibility = View.VISIBLE
                // The listener is set again on every visible pass; it replaces the earlier one
                // rather than stacking.
                it.setOnClickListener {
                    val activity = context
                    // Starting the verify screen needs an Activity context. With any other context
                    // the click does nothing.
                    if (activity is Activity) {
                        IMail.get().startCalendarAccountVerifyActivity(activity, 101)
                    }
                }
            }
        } else {
            findViewById<BaseLinearLayout>(R.id.addCalendarLayout).let {
                it.visibility = View.GONE
            }
        }
    }

    private fun initViews() {
        findViewById<TextView>(R.id.addCalendarBookTxt).let {
            it.setOnClickListener { view: View ->
                context.startActivity(CalendarBookCreateActivity.createIntent(context))
            }
        }

        // Runs before the listeners exist, so on creation the labels already match the mode stored
        // in AlarmIdStore.
        updateViewSelection()
        findViewById<LinearLayout>(R.id.monthViewLayout).setOnClickListener {
            // The mode is stored first, so the updateViewSelection() call below and anyone
            // handling the posted event see the new value.
            AlarmIdStore.setMonthView(true)
            openDrawer()
            updateViewSelection()
            notifyWeekMonthSwitch()
        }
        findViewById<LinearLayout>(R.id.weekViewLayout).setOnClickListener {
            // The statistic is sent only on a real month-to-week change. Tapping week while
            // already in week view, or tapping month, sends nothing.
            if (AlarmIdStore.isMonthView()) {
                StatEventSender.sendEvent("cal_view_week")
            }
            AlarmIdStore.setMonthView(false)
            openDrawer()
            updateViewSelection()
            notifyWeekMonthSwitch()
        }
    }

    private fun notifyWeekMonthSwitch() {
        // The event carries only zero arguments; the chosen mode itself is held in AlarmIdStore,
        // not in the event.
        ResourceUtil.getEventCenter().post("EVENT_TOPIC_CALENDAR_WEEK_MONTH_SWITCH", 0, 0, 0, 0)
    }

    private fun openDrawer() {
        val activity = context
        // In any other host activity this is a no-op.
        if (activity is CalendarActivity) {
            activity.openDrawer()
        }
    }

    private fun updateViewSelection() {
        // Exactly one of the two labels ends up selected, mirroring AlarmIdStore.
        if (AlarmIdStore.isMonthView()) {
            findViewById<TextView>(R.id.monthViewTxt).let {
                it.isSelected = true
            }
            findViewById<TextView>(R.id.weekViewTxt).let {
                it.isSelected = false
            }
        } else {
            findViewById<TextView>(R.id.weekViewTxt).let {
                it.isSelected = true
            }
            findViewById<TextView>(R.id.monthViewTxt).let {
                it.isSelected = false
            }
        }
    }

    private fun init() {
        this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        this.setBackgroundColor(ResourceUtil.getColor(R.color.week_month_switch_bg))

        // Inflating with this view as root attaches the layout as a child, and a ScrollView
        // accepts only one direct child. initViews() must come after this, since its findViewById
        // calls need the inflated views.
        View.inflate(context, R.layout.week_month_switch_view, this)
        initViews()
    }

    fun refresh() {
        // With the flag off, the system group receives null data and the calendar count is treated
        // as 0.
        if (CalendarFeatureFlags.isBookListEnabled()) {
            CalendarFeatureFlags.loadCalendars(
                object : CalendarListCallback {
                    override fun onGetCalendars(list: ArrayList<CalendarItem>) {
                        // Shadows the callback parameter; from here on, list means the converted
                        // CalendarBookType items.
                        val list: List<CalendarBookType> = list.map { CalendarBookMapper.convert(it) }
                        findViewById<CalendarBookGroupLayout>(R.id.systemCalendarGroup).let {
                            it.setData(ResourceUtil.getString(R.string.calendar_system_calendar), list, false)
                        }
                        // Kept so ProfileCallback can reuse the count when the mail profiles
                        // arrive after this callback.
                        createdCalendarCount = list.size
                        updateAddCalendarLayout(list.size)
                    }
                }
            )
        } else {
            findViewById<CalendarBookGroupLayout>(R.id.systemCalendarGroup).let {
                it.setData(ResourceUtil.getString(R.string.calendar_system_calendar), null, false)
            }
            createdCalendarCount = 0
            updateAddCalendarLayout(0)
        }

        // The callback holds a reference to this view so it can rebuild the mail groups once
        // profiles arrive.
        CalendarProtocolService.getService().GetAllProfile(ProfileCallback(this))

        CalendarService.getService().GetCalendarList(object : CalendarService.ICalendarListCallback {
            override fun onGetCalendar(calendarDetails: Array<out CalendarCgi.CalendarDetail>?) {
                val items = arrayListOf<CalendarBookType>()
                // Non-enterprise calendars are placed first and enterprise ones after, each
                // keeping its original order. For example, [A(qywx), B, C(qywx)] becomes [B, A,
                // C]. Null details still sets an empty list.
                calendarDetails?.let { details ->
                    items.addAll(
                        details.filter { !CalendarDetailUtil.isQyWxCalendar(it) }.map {
                            CalendarBookType(
                                it, CalendarBookType.getDefaultType()
                            )
                        }
                    )
                    items.addAll(
                        details.filter { CalendarDetailUtil.isQyWxCalendar(it) }.map {
                            CalendarBookType(
                                it, CalendarBookType.getDefaultType()
                            )
                        }
                    )
                }

                findViewById<CalendarBookGroupLayout>(R.id.qywxCalendarGroup).let {
                    it.setData(ResourceUtil.getString(R.string.calendar_qywx_category), items, true)
                }
            }
        })
    }

    /**
     * Clears and rebuilds the mail-account section from the profile list, starting one folder
     * request per qualifying account.
     */
    private class ProfileCallback(private val view: WeekMonthSwitchView) : CalendarProtocolService.AllProfileCallback {
        override fun onGetAllProfile(infos: Array<out WwCalendarProtocol.CalendarAccountInfo>?) {
            infos?.let {
                val outRoot = view.findViewById<LinearLayout>(R.id.mailCalendarGroup)
                // Removes the previous groups, so repeated refreshes do not stack groups from an
                // earlier profile list. A null list skips this and keeps the old groups.
                outRoot.removeAllViews()
                it.forEach { info ->
                    if (!info.isFromMail || info.syncMailCalendar)
                        // Each account gets its own FolderCallback, so groups are appended in the
                        // order their folder lists arrive, not in profile order.
                        CalendarProtocolService.getService().GetProfileCalendarList(info, FolderCallback(info, this))
                }
            }

            // Passes the latest system calendar count, so this check counts it plus the mail groups
            // attached when the profile list arrives. Groups added later by FolderCallback do not
            // re-run it.
            view.updateAddCalendarLayout(view.createdCalendarCount)
        }

        private class FolderCallback(private val info: WwCalendarProtocol.CalendarAccountInfo, private val profile: ProfileCallback) : CalendarProtocolService.AllCalendarFolderCallback {
            override fun onGetAllCalendarFolder(folders: Array<out WwCalendarProtocol.CalendarFolder>?) {
                folders?.let {
                    // A null or empty folder list adds no group for that account.
                    if (!ResourceUtil.isEmpty(it)) {
                        val groupLayout = CalendarBookGroupLayout(profile.view.context)
                        profile.view.findViewById<LinearLayout>(R.id.mailCalendarGroup).addView(groupLayout)
                        // Folders with a blank folderId are dropped after the group is attached,
                        // so an account whose folders are all blank still adds a group, with an
                        // empty list.
                        val books = it.filter { !ResourceUtil.isBlank(it.folderId) }
                            .map { CalendarBookType(RepoHelper.convert(it), CalendarBookType.getFolderType(), info.accountType, info.mailType) }
                        // Prefer the CalDAV description over the account user name as the group title
                        val defaultFolderName = StringUtil.bytesToString(info.username).let { username ->
                            info.caldavInfo?.description?.let {
                                // The description is used only when it decodes to a non-empty
                                // string. An empty or absent description falls back to the account
                                // user name.
                                if (!TextUtils.isEmpty(StringUtil.bytesToString(it)))
                                    StringUtil.bytesToString(it)
                                else null
                            } ?: username
                        }
                        groupLayout.setData(defaultFolderName, books, false, info)
                    }
                }
            }
        }
    }
}
