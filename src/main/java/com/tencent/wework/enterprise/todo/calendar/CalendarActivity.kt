package com.tencent.wework.enterprise.todo.calendar

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.CommonTabView
import com.tencent.wework.common.views.MainBottomTabView
import com.tencent.wework.common.views.SwitchTab
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam
import com.tencent.wework.enterprise.todo.calendar.views.CalendarBottomTabView
import com.tencent.wework.enterprise.todo.calendar.views.SyncCalendarLayout
import com.tencent.wework.enterprise.todo.calendar.views.WeekMonthSwitchView
import com.tencent.wework.enterprise.todo.controller.TodoListFragment
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.IToDoService
import com.tencent.wework.launch.api.ILaunch
import com.tencent.wework.setting.api.IRelaxMode
import unnamed.AlarmIdStore
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StatusBarHost
import unnamed.StatusBarUtil
import unnamed.ThreadUtil
import unnamed.TpfEventListener

/**
 * 日程Activity
 */
class CalendarActivity : SuperActivity(), SwitchTab.OnTabChangeListener, TpfEventListener, StatusBarHost {

    private var statusBarColor = 0

    /** 切换前日历页面的首日位置 */
    var firstDayPos = -1
        /**
         * Written only by prepareFragmentSwitch, from the outgoing calendar fragment. It stays -1
         * until the first week/month switch.
         */
        private set

    private var mainTab: MainBottomTabView? = null
    private var calendarTab: CalendarBottomTabView? = null
    /** 启动参数 */
    private var todoListParam: TodoListFragment_ToDoListParam? = null

    /**
     * 选中底部tab，日历tab按周月模式显示对应页面
     */
    private fun selectTab(index: Int) {
        var tabIndex = index
        if (tabIndex == TabConstants.indexes.getDayTabIndex()) {
            if (AlarmIdStore.store.isMonthCalendar) { // 月视图
                tabIndex = TabConstants.indexes.getDayTabIndex()
            } else { // 周视图
                tabIndex = TabConstants.indexes.getWeekTabIndex()
            }
        }
        showFragment(tabIndex)
    }

    /**
     * 恢复所有已经显示的Fragment
     */
    private fun resumeFragments() {
        val fm = supportFragmentManager

        // After the activity is recreated, the fragment manager still holds fragments tagged
        // "0".."2". Putting them back into the array stops showFragment from adding a second copy.
        for (i in 0 until fragmentCount) {
            val f = fm.findFragmentByTag("$i") as SuperFragment?
            if (f != null) {
                Logger.i(TAG, "resumeFragment ", i)
                fragments[i] = f
            }
        }
    }

    /**
     * 处理启动参数
     */
    private fun handleLaunchParam() {
        // With no parameter, nothing happens. fromType 3 triggers app interaction 103, and any
        // throwable is logged and swallowed so onCreate continues.
        todoListParam = intent?.getParcelableExtra("todo_list_key")
        val param = todoListParam ?: return

        try {
            if (param.fromType == 3) {
                ILaunch.get().handleAppInteraction(this, 103, null)
            }
        } catch (e: Throwable) {
            Logger.i(TAG, e)
        }
    }

    /**
     * 判断来源类型是否为 1
     */
    private val isFromTypeOne: Boolean
        get() {
            val param = todoListParam
            // Read by onCreate and finish to pick the calendar_enter/calendar_exit transition.
            return param != null && param.fromType == 1
        }


    /**
     * 初始化底部tab
     */
    private fun setupTabs() {

        // Must come before setSelectedTab, so the array is filled before any fragment is shown.
        resumeFragments()

        bottom_tab_switch_view.addTabChangeListener(this)

        calendarTab = CalendarBottomTabView(this)
        calendarTab?.setTabIndex(TabConstants.indexes.getDayTabIndex())
        calendarTab?.setImage(R.drawable.calendar_tab_icon)
        calendarTab?.setTitle(ResourceUtil.getString(R.string.calendar_title))

        mainTab = MainBottomTabView(this)
        mainTab?.setTabIndex(TabConstants.indexes.getTodoTabIndex())
        mainTab?.setImage(R.drawable.todo_tab_icon)
        refreshTodoTitle()

        bottom_tab_switch_view.setTabView(arrayOf<CommonTabView?>(calendarTab, mainTab))
        bottom_tab_switch_view.setSelectedTab(getSelectedTabIndex())
    }

    /** 获取选中的下标 */
    private fun getSelectedTabIndex(): Int {
        // A launch parameter's tabIndex takes priority. Otherwise the index last stored by
        // onTabChanged is used.
        val param = todoListParam
        return if (param != null) {
            param.tabIndex
        } else AlarmIdStore.store.calendarTabIndex
    }

    /**
     * 准备切换当前的fragment
     */
    private fun prepareFragmentSwitch(currentIndex: Int, index: Int) {
        // firstDayPos is recorded from the outgoing fragment before the incoming fragment's
        // onFragmentReady runs.
        val current = fragments[currentIndex]

        // 记录当前 fragment 的首日位置
        if (current is AbsCalendarFragment) {
            firstDayPos = current.getFirstDayPos()
        }

        val newFragment = fragments[index]
        if (newFragment is AbsCalendarFragment) {
            newFragment.onFragmentReady()
        }
    }

    /**
     * 获取 todo 的 service 服务
     *
     * @return IToDoService
     */
    private val toDoService: IToDoService
        get() = Application.getInstance().GetProfileManager().GetCurrentProfile().serviceManager.GetToDoService()

    /**
     * 显示指定页面的Fragment
     *
     * @param index 目标页面index
     */
    private fun showFragment(index: Int) {
        // Out-of-range indexes are logged and ignored without opening a transaction.
        if (index !in 0 until fragmentCount) {
            Logger.i(TAG, "showFragment", index)
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0 until fragmentCount) {
            val f = fragments[i]
            // Only the target slot is created lazily. Every existing fragment, the target
            // included, gets updateData; slots that were never shown stay null. Indexes 0–2 each
            // map to a constructor.
            if (f == null && i == index) {
                fragments[index] = when (index) {
                    TabConstants.indexes.getDayTabIndex() ->
                        CalendarMonthFragment.newInstance(todoListParam)
                    TabConstants.indexes.getTodoTabIndex() -> TodoListFragment()
                    TabConstants.indexes.getWeekTabIndex() ->
                        CalendarWeekFragment.newInstance(todoListParam)
                    else -> f
                }
                // The tag "$index" is what resumeFragments looks up after recreation.
                transaction.add(R.id.fragment_container, fragments[index]!!, "$index")

            } else f?.updateData()

            (fragments[i])?.let {
                if (index == i) {
                    mCurrentFragment = it
                    transaction.show(it)
                } else transaction.hide(it)
            }
        }
        // commitAllowingStateLoss also commits after the state has been saved, at the risk of this
        // transaction being missing after recreation.
        transaction.commitAllowingStateLoss()
    }

    override fun onStatusBarEnter() {
        adjustSystemStatusBar(null, 0)
        StatusBarUtil.darkenStatusBarColor(this, statusBarColor)
    }

    override fun onFinishRequested() {
        // Makes finish use calendar_finish for both its enter and exit animations.
        skipExitAnim = true
    }

    override fun onStatusBarExit() {
        adjustSystemStatusBar(null, statusBarColor)
        StatusBarUtil.recoverStatusBarColor(this)
    }

    private var savedTabState = 0.0f

    fun setTabState(state: Float) {
        calendarTab?.setState(state)
    }

    override fun onTabChanged(oldTabIndex: Int, newTabIndex: Int) {

        Logger.d(TAG, oldTabIndex, newTabIndex)

        // Stored so that a later launch without a parameter reopens this tab.
        AlarmIdStore.store.calendarTabIndex = newTabIndex

        if (newTabIndex == 1) {
            toDoService.clearAllNotice()
            refreshRedPoint()
        }

        // Example: a state of 0.5 is saved, then the tab is disabled and shown at 0. Switching
        // back re-enables it and restores 0.5.
        if (newTabIndex == 1) {
            savedTabState = calendarTab?.getState() ?: 0.0f
            calendarTab?.setStateEnabled(false)
            calendarTab?.setState(0.0f)
        } else {
            calendarTab?.setStateEnabled(true)
            calendarTab?.setState(savedTabState)
        }

        selectTab(newTabIndex)
    }

    /**
     * Taken from the store when the activity is constructed. It is compared against the store on
     * each switch event.
     */
    private var lastWeekMonthMode = AlarmIdStore.store.isMonthCalendar

    fun onModeSwitchEvent() {

        // Events that leave the mode unchanged are ignored.
        if (lastWeekMonthMode == AlarmIdStore.store.isMonthCalendar) {
            return
        }

        // 当前是日历tab
        if (bottom_tab_switch_view.getSelectedTab() == TabConstants.indexes.getDayTabIndex()) {

            // Shows the fragment for the new mode, then hands firstDayPos from the old fragment to
            // the new one.
            selectTab(bottom_tab_switch_view.getSelectedTab())

            if (bottom_tab_switch_view.getSelectedTab() == TabConstants.indexes.getDayTabIndex()) {
                if (AlarmIdStore.store.isMonthCalendar) { // 月视图
                    // Now in month mode, so the outgoing fragment is week (2) and the incoming one
                    // is month (0).
                    prepareFragmentSwitch(TabConstants.indexes.getWeekTabIndex(), TabConstants.indexes.getDayTabIndex())
                } else { // 周视图
                    prepareFragmentSwitch(TabConstants.indexes.getDayTabIndex(), TabConstants.indexes.getWeekTabIndex())
                }
            }

            // 通知周月视图已切换
            ResourceUtil.getEventBus().postEvent("EVENT_TOPIC_CALENDAR_SWITCH_TAB",
                AbsCalendarFragment.tabArgs(), 0, 0, 0)
        }

        lastWeekMonthMode = AlarmIdStore.store.isMonthCalendar
    }

    /**
     * 刷新同步日历视图
     */
    fun refreshSyncCalendar() {
        findViewById<SyncCalendarLayout>(R.id.calendarSyncLayout).refresh()
    }

    fun refreshTodoTitle() {
        val currentProfile = Application.getInstance().GetProfileManager().GetCurrentProfile()
        val todoCount = currentProfile.serviceManager.GetToDoService().GetToDoCount()
        // Shows the unfinished count when it is above zero. Otherwise it shows the finished title.
        if (todoCount > 0) {
            mainTab?.setTitle(ResourceUtil.getString(R.string.calendar_todo_unfinish_count_tab_title, todoCount))
        } else {
            mainTab?.setTitle(ResourceUtil.getString(R.string.calendar_todo_finish))
        }
    }

    fun openDrawer() {
        // LOCK_MODE_LOCKED_CLOSED, set in onCreate, only blocks user swipes. This programmatic
        // call still opens the drawer.
        drawer_layout.openDrawer(Gravity.RIGHT)
    }

    override fun finish() {
        super.finish()
        // skipExitAnim takes priority. Otherwise only launches with fromType 1 get the
        // calendar_enter/calendar_exit transition.
        if (!skipExitAnim) {
            if (isFromTypeOne) {
                overridePendingTransition(R.anim.calendar_enter, R.anim.calendar_exit)
            }
        } else {
            overridePendingTransition(R.anim.calendar_finish, R.anim.calendar_finish)
        }
    }

    override fun onPageSelected(position: Int) {
        // On position 0, every calendar fragment resets its top bar buttons.
        if (position == 0) {
            for (fragment in fragments) {
                if (fragment is AbsCalendarFragment) {
                    fragment.resetTopBarButton()
                }
            }
        }
    }

    override fun onPageScrollState(state: Int) {}

    /**
     * 底部主tab容器
     */
    private val bottom_tab_switch_view: SwitchTab
        get() = findViewById(R.id.switch_tab)

    /**
     * 侧边滑动栏
     */
    private val drawer_layout: DrawerLayout
        get() = findViewById(R.id.drawer_layout)

    /**
     * Matches the three indexes in TabConstants (0, 1, 2).
     */
    private val fragmentCount = 3
    /**
     * Slots stay null until showFragment creates them or resumeFragments restores them.
     */
    val fragments = arrayOfNulls<SuperFragment>(fragmentCount)
    private var skipExitAnim = false
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_calendar)
        super.onCreate(savedInstanceState)
        refreshSyncCalendar()

        // On API 23 and above, the status bar icons are set to dark. Assigning the whole value
        // clears any other visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        /** 事件监听 */
        ResourceUtil.getEventBus().register(this, eventTopics)

        // Bundle
        handleLaunchParam()
        if (isFromTypeOne) {
            overridePendingTransition(R.anim.calendar_enter, R.anim.calendar_exit)
        }

        setupTabs()
        // Removed again in onDestroy, together with the event-bus registration.
        drawer_layout.addDrawerListener(drawerListener)
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    public override fun onDestroy() {
        super.onDestroy()
        drawer_layout.removeDrawerListener(drawerListener)
        ResourceUtil.getEventBus().unregister(this, eventTopics)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, because the notice count can change while the activity is in
        // the background.
        refreshRedPoint()
        // 刷新周月切换视图
        findViewById<WeekMonthSwitchView>(R.id.week_month_switch_view).refresh()
    }

    override fun onTPFEvent(topic: String?, event: Int, arg1: Int, arg2: Int, data: Any?) {
        super.onTPFEvent(topic, event, arg1, arg2, data)
        // The only topic registered through eventTopics.
        if (TextUtils.equals(topic, "EVENT_TOPIC_CALENDAR_WEEK_MONTH_SWITCH")) {
            // Runs onModeSwitchEvent through ThreadUtil.post instead of inside the event
            // callback.
            ThreadUtil.post(Runnable { onModeSwitchEvent() })
        }
    }

    /**
     * 侧边栏关闭时通知日历页面
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(view: View) {
            super.onDrawerClosed(view)

            // Every calendar fragment that exists is told the drawer has closed.
            for (fragment in fragments) {
                if (fragment is AbsCalendarFragment) {
                    fragment.onDrawerClosed()
                }
            }
        }
    }

    override fun refreshRedPoint() {
        val noticeCount = toDoService.GetToDoNoticeCount()
        // The red point shows only when relax mode is off and there is at least one notice.
        if (!IRelaxMode.get().isRelaxModeEnabled && noticeCount > 0) {
            mainTab?.setRedPointVisible(true)
        } else {
            mainTab?.setRedPointVisible(false)
        }
    }

    /** 底部tab下标常量 */
    interface TabConstants {
        companion object indexes {
            /**
             * The week index 2 has no tab of its own. It is reached only through selectTab when
             * the calendar tab is chosen in week mode.
             */
            private val DAY_INDEX = 0
            private val TODO_INDEX = 1
            private val WEEK_INDEX = 2

            fun getDayTabIndex(): Int {
                return DAY_INDEX
            }

            fun getTodoTabIndex(): Int {
                return TODO_INDEX
            }

            fun getWeekTabIndex(): Int {
                return WEEK_INDEX
            }
        }
    }

    companion object IntentFactory {

        /**
         * A null parameter adds no extra, so the activity falls back to the stored tab index and
         * normal animations.
         */
        fun createIntent(context: Context, param: TodoListFragment_ToDoListParam?): Intent = Intent().apply {
            setClass(context, CalendarActivity::class.java)
            param?.let {
                putExtra("todo_list_key", it as Parcelable)
            }
        }
    }

    private val TAG = "CalendarActivity"

    /**
     * Registered in onCreate and unregistered in onDestroy with the same array.
     */
    private val eventTopics = arrayOf("EVENT_TOPIC_CALENDAR_WEEK_MONTH_SWITCH")
}
