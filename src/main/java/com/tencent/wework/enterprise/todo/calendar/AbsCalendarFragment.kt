/*
 * Base fragment for the calendar screens: it styles the top bar, registers with the calendar
 * services and the event center, and passes loaded schedule maps and change notices to subclass
 * hooks. A subclass calls initViews, which reads the launch intent, builds the bar and adds both
 * service observers. onViewCreated then registers the event topics and starts the syncs.
 * onDestroyView undoes both registrations. Events, drawer closes and resumes share the
 * pendingRefresh flag, so a data refresh runs only after a sync completes and only when an event
 * has asked for one.
 */
package com.tencent.wework.enterprise.todo.calendar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam
import com.tencent.wework.enterprise.todo.calendar.setting.CalendarBridgeSettingActivity
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.observer.ICalendarProtocolServiceObserver
import com.tencent.wework.foundation.observer.ICalendarServiceObserver
import com.tencent.wework.msg.api.IMsg
import unnamed.CalendarDateUtil
import unnamed.CalendarFeatureFlags
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ScheduleData
import unnamed.ScheduleLoadCallback
import unnamed.ScheduleLoader
import unnamed.SystemCalendarLoadCallback
import unnamed.ThreadUtil
import unnamed.TpfEventListener

/**
 * Subclasses must assign topBarView before calling initViews, because that call, onResume and
 * every title update read it and the lateinit field throws if it is unset.
 */
abstract class AbsCalendarFragment : SuperFragment(), TopBarView.OnTopBarButtonClickListener, TpfEventListener {

    companion object {
        /**
         * When an event arrives with this value as param1, onTPFEvent redraws the top bar and
         * returns without marking a data refresh.
         */
        val settingModifiedCode = 256
        val mailChangedCode = 512
        /**
         * readTimeArgument looks up the fragment argument under this key.
         */
        val extraKey = "extra_key_intent_data"

        /** The event code posted on the week/month switch topic. */
        fun tabArgs(): Int = 0
    }

    private val TAG = "caldev"

    /**
     * The same array is registered in onViewCreated and unregistered in onDestroyView; onTPFEvent
     * handles only the setting, event and mail topics itself.
     */
    private val eventTopics = arrayOf(
        "EVENT_TOPIC_CALENDAR_SETTING_MODIFIED",
        "event_topic_calendar_event",
        "EVENT_TOPIC_CALENDAR_SWITCH_TAB",
        "EVENT_TOPIC_CALENDAR_MAIL_CHANGED"
    )

    /**
     * This value is read from the launch intent, and a value of 1 selects the alternate back icon
     * in initTopBarView.
     */
    private var fromType = 0
    protected lateinit var topBarView: TopBarView
    /**
     * The handler is created on the first bar refresh and is bound to the main looper.
     */
    private var mHandler: Handler? = null
    /**
     * Set by setting and event topics; onResume, onDrawerClosed and the first sync in
     * onViewCreated consume it after a sync, and onPause clears it.
     */
    protected var pendingRefresh = false // 待刷新
    /**
     * Only readTimeArgument sets this, so it stays 0 when no positive time is passed.
     */
    protected var dayOffset = 0
        private set
    protected var selectedDayPos = -1

    /**
     * Service change callbacks are routed to the subclass's OnCalendarChange.
     */
    private val calendarObserver: ICalendarServiceObserver = object : ICalendarServiceObserver {
        override fun OnCalendarChange() {
            Logger.d(TAG, "iCalendarServiceObserver")
            this@AbsCalendarFragment.OnCalendarChange()
        }
    }

    private val protocolObserver: ICalendarProtocolServiceObserver =
        object : ICalendarProtocolServiceObserver {
            override fun OnProfileChange() {
                // 空实现
            }

            override fun OnCalendarEventChange() {
                Logger.d(TAG, "mail OnCalendarEventChange")
                this@AbsCalendarFragment.OnCalendarChange()
            }

            // The sync calendar is refreshed only when the host is a CalendarActivity; any other
            // host is ignored.
            override fun OnRefreshImportMailAccountTipsType() {
                Logger.d(TAG, "mail OnRefreshImportMailAccountTipsType")
                activity?.let {
                    if (it is CalendarActivity) {
                        it.refreshSyncCalendar()
                    }
                }
            }
        }


    abstract fun getFirstDayPos(): Int

    /**
     * Throws NullPointerException when the fragment has no activity, and returns quietly when the
     * intent has no param, which leaves fromType at 0.
     */
    private fun readFromIntent() {
        activity?.let { theActivity ->
            val param: TodoListFragment_ToDoListParam? =
                theActivity.intent.getParcelableExtra("todo_list_key")
            param?.let {
                try {
                    this@AbsCalendarFragment.fromType = it.fromType
                } catch (e: Throwable) {
                    Logger.t(TAG, e)
                }
            } ?: return
        } ?: throw NullPointerException()
    }

    /**
     * Starts three independent requests. The schedule map is loaded only after syncCalendar
     * reports back, so onMonthMapLoaded sees synced data. The two map callbacks can arrive in
     * either order.
     */
    private fun syncAndObserve() {
        CalendarService.getService().SyncCalendarList(ISuccessCallback { })
        CalendarService.getService().syncCalendar(object : ISuccessCallback {
            override fun onResult(loadOpStart: Int) {
                ScheduleLoader.load(object : ScheduleLoadCallback {
                    override fun onLoaded(start: Int, end: Int, dayMap: HashMap<Int, ArrayList<ScheduleData>>) {
                        onMonthMapLoaded(dayMap)
                    }
                })
            }
        })
        CalendarFeatureFlags.load(object : SystemCalendarLoadCallback {
            override fun onLoaded(start: Int, end: Int, dayMap: HashMap<Int, ArrayList<ScheduleData>>) {
                onEventMapLoaded(dayMap)
            }
        })
    }

    protected abstract fun onEventMapLoaded(eventMap: HashMap<Int, ArrayList<ScheduleData>>)

    protected abstract fun onMonthMapLoaded(monthMap: HashMap<Int, ArrayList<ScheduleData>>)

    /**
     * 刷新日历页上框或Tab信息
     */
    private fun refreshTopBarButtons() {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        // The update is posted to the main looper, so event callbacks from any thread can touch
        // the views.
        mHandler?.post {
            try {
                onTopBarRefresh()
                // Button 2 holds the date title, which here is taken from selectedDayPos.
                topBarView.setButton(2, 0, CalendarDateUtil.getTitle(selectedDayPos))
            } catch (e: Throwable) {
            }
        }
    }

    protected open fun onTopBarRefresh() {

    }

    /**
     * fromType 为 1 时使用另一种返回图标
     */
    private val isSpecialType: Boolean
        get() = fromType == 1

    protected abstract fun OnCalendarChange()

    /**
     * Requires an attached activity, or it throws NullPointerException. The two observers added
     * here are the ones onDestroyView removes.
     */
    private fun initData() {
        val msg = IMsg.get()
        activity?.taskId?.let { msg.recordDrawerActivityReportId(10003L, it) } ?: kotlin.run {
            throw NullPointerException()
        }
        CalendarService.getService().addObserver(calendarObserver)
        CalendarProtocolService.getService().addObserver(protocolObserver)
        CalendarProtocolService.getService().SyncCalendars()
    }

    /**
     * 初始化上框
     */
    private fun initTopBarView() {
        // 设置上框标题颜色
        topBarView.setTitleColor(ResourceUtil.getColor(2131099678))

        // 设置上框背景色
        topBarView.setBackgroundColor(ResourceUtil.getColor(2131100297))
        // 设置上框时间选择
        topBarView.setDefaultStyle(CalendarDateUtil.getTitle(CalendarDateUtil.getTodayPos()))
        // 设置上框添加日程
        topBarView.setButton(8, 2131236409, 0)
        // 设置设置扳手
        topBarView.setButton(16, 2131234374, 0)
        topBarView.setLeftButtonBackground(2131231509)
        // 设置添加背景
        topBarView.setRightButtonBackground(2131231509)
        // Clicks come back to onTopBarViewButtonClicked with the same codes given to setButton
        // here: 1 is back, 8 is add and 16 is settings.
        topBarView.setOnButtonClickedListener(this)
        topBarView.setOnDoubleClickedListener(object : TopBarView.OnTopBarDoubleClickListener {
            override fun onTopBarDoubleClicked() {
                // A double tap sets the title back to today via resetTopBarButton.
                resetTopBarButton()
            }
        })
        // 设置返回图标样式
        if (this.isSpecialType) {
            topBarView.setButton(1, 2131236369, 0)
        } else {
            topBarView.setButton(1, 2131236413, 0)
        }
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100297), true)
    }

    protected abstract fun getCreateDayPos(): Int

    abstract fun onFragmentReady()

    /**
     * The time is in seconds and is scaled to milliseconds first; for example, time 5 is passed as
     * 5000. A time of 0 or less leaves dayOffset unchanged.
     */
    protected fun readTimeArgument() {
        arguments?.let { bundle ->
            bundle.getParcelable<TodoListFragment_ToDoListParam>(extraKey)?.let {
                if (it.time > 0) {
                    dayOffset = CalendarDateUtil.getDayPos(it.time * 1000).toInt()
                }
            }
        }
    }

    /**
     * The intent must be read before the bar is built, because the back icon depends on fromType.
     */
    protected fun initViews() {
        readFromIntent()
        initTopBarView()
        initData()
    }

    open fun resetTopBarButton() {
        // The title is left alone while the fragment is hidden.
        if (this.isVisible) {
            topBarView.setButton(2, 0, CalendarDateUtil.getTitle(CalendarDateUtil.getTodayPos()))
        }
    }

    /**
     * Every registration made in onViewCreated and initData is undone here, so a recreated view
     * does not deliver events twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ResourceUtil.getEventCenter().unregister(this, eventTopics)
        CalendarService.getService().removeObserver(calendarObserver)
        CalendarProtocolService.getService().removeObserver(protocolObserver)
    }

    abstract fun onTimeSelected(time: Int)

    /**
     * 数据刷新
     */
    abstract fun onDataRefresh()

    /**
     * Data is refreshed only if an event arrived while the drawer was open, and only after a fresh
     * sync.
     */
    fun onDrawerClosed() {
        if (pendingRefresh) {
            CalendarService.getService().syncCalendar(object : ISuccessCallback {
                override fun onResult(loadOpStart: Int) {
                    onDataRefresh()
                    pendingRefresh = false
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // After this reset, only events received while paused cause a refresh on the next resume.
        pendingRefresh = false
    }

    override fun onResume() {
        super.onResume()
        CalendarService.getService().SyncCalendarList(ISuccessCallback { })
        if (pendingRefresh) {
            CalendarService.getService().syncCalendar(object : ISuccessCallback {
                override fun onResult(loadOpStart: Int) {
                    onDataRefresh()
                    pendingRefresh = false
                }
            })
        }
        IMsg.get().checkAndInjectCloseButtonWithTopBar_ToolPanel(activity, topBarView)
    }

    override fun onTPFEvent(topic: String?, param1: Int, param2: Int, param3: Int, param4: Any?) {
        super.onTPFEvent(topic, param1, param2, param3, param4)
        if (TextUtils.equals("EVENT_TOPIC_CALENDAR_SETTING_MODIFIED", topic) ||
            TextUtils.equals("event_topic_calendar_event", topic)
        ) {
            // A 256 code does no more than redraw the bar title.
            if (settingModifiedCode == param1) {
                refreshTopBarButtons()
                return
            }
            // Code 102 carries a time in seconds in param4; for example, 60L becomes 60000 ms, and
            // that day is selected on a posted runnable. Execution then falls through to mark a
            // refresh.
            if (102 == param1 && param4 is Long) {
                val dayTime = CalendarDateUtil.getDayPos(param4 * 1000)
                ThreadUtil.post(Runnable {
                    onTimeSelected(dayTime.toInt())
                })
            }
            pendingRefresh = true
        }
        // Mail changes refresh at once, with no sync and no use of pendingRefresh.
        if (TextUtils.equals("EVENT_TOPIC_CALENDAR_MAIL_CHANGED", topic)) {
            onDataRefresh()
        }
    }

    override fun onTopBarViewButtonClicked(v: View?, state: Int) {
        when (state) {
            // The settings screen opens only while an activity is attached.
            16 -> activity?.let { act ->
                val intent = CalendarBridgeSettingActivity.companion.createIntent(act)
                ResourceUtil.startActivity(intent)
            }
            1 -> {
                finish()
            }
            8 -> {
                val params = CalendarCreateActivity_Params()
                params.switchPage = "calendar_create_page"
                Logger.d(TAG, CalendarDateUtil.getDate(getCreateDayPos()).toString()) // 创建时间 date
                // The new event starts at the millisecond time of the subclass's getCreateDayPos.
                params.fragmentParams = CalendarCreateFragment_Params(
                    null,
                    false,
                    CalendarDateUtil.getTimeMillis(getCreateDayPos())
                )
                CalendarCreateActivity.startActivity(context, params)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A refresh runs here only if an event set pendingRefresh before this first sync
        // completed.
        CalendarService.getService().syncCalendar(object : ISuccessCallback {
            override fun onResult(loadOpStart: Int) {
                if (pendingRefresh) {
                    onDataRefresh()
                    pendingRefresh = false
                }
            }
        })
        ResourceUtil.getEventCenter().register(this, eventTopics)
        syncAndObserve()
    }
}
