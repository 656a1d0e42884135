/*
 * Builds the month calendar screen: a calendar grid above a day description view and a ViewPager
 * of schedules. The views are looked up in onCreateView, and setupCalendar must run before the
 * adapter is passed to calendarLayout. The selected day is kept in sync both ways: swiping the
 * pager moves the pressed day in the grid, and clicking a day moves the pager and updates the
 * description. Dragging the description view resizes, shrinks or expands the grid. Schedule maps
 * delivered by the base-class callbacks go into calendarLayout, and each delivery refreshes the
 * pager adapter.
 */
package com.tencent.wework.enterprise.todo.calendar

import com.tencent.wework.R
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam
import com.tencent.wework.enterprise.todo.calendar.views.CalendarLayout
import com.tencent.wework.enterprise.todo.calendar.views.DayShowView
import unnamed.CalendarDateUtil
import unnamed.CalendarDay
import unnamed.CalendarDayListener
import unnamed.CurrentMonthListener
import unnamed.DaySlideListener
import unnamed.ScheduleAdapter
import unnamed.ScheduleData
import unnamed.ScheduleLoadListener
import unnamed.ScheduleLoader
import unnamed.ThreadUtil
import java.util.Date
import java.util.HashMap

/**
 * The views are lateinit, so every override that touches them needs onCreateView to have run
 * first.
 */
class CalendarMonthFragment : AbsCalendarFragment() {

    private val TAG = "CalendarMonthFragment"

    private lateinit var calendarLayout: CalendarLayout
    private lateinit var calendarDayLayout: LinearLayout
    private lateinit var dataShowView: DayShowView
    private lateinit var scheduleViewPager: ViewPager
    private lateinit var schedulePagerAdapter: ScheduleAdapter


    private fun setupCalendar() {
        // Per ViewPager rules, two pages are kept alive on each side of the current one.
        scheduleViewPager.offscreenPageLimit = 2

        scheduleViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The pager position is used directly as a day position, so pager pages and
                // calendar days share one index space.
                calendarLayout.setPressedPos(position)
            }

        })

        // The adapter is created here because onCreateView, onMonthMapLoaded and onEventMapLoaded
        // all use schedulePagerAdapter after this point.
        schedulePagerAdapter = ScheduleAdapter()
        scheduleViewPager.adapter = schedulePagerAdapter
        // Passing false jumps straight to the page without the sliding animation.
        scheduleViewPager.setCurrentItem(selectedDayPos, false)

        calendarLayout.setCurrentMonthListener(object : CurrentMonthListener {
            override fun onMonthChanged(currentMonth: String) {
                topBarView.setButton(2, 0, currentMonth)
            }
        })

        calendarLayout.setCalendarListener(object : CalendarDayListener {
            override fun onDayClicked(day: CalendarDay, nLastSelected: Int, nNewSelected: Int) {


                // A second click on the already selected day does nothing unless pendingRefresh is
                // set. For example, if day 120 is selected and clicked again, the method returns
                // early.
                if (selectedDayPos == day.dayIndex && !pendingRefresh) return

                selectedDayPos = day.dayIndex
                // The description is built from today's position and the newly selected position,
                // and is shown next to the day's own dayDesc text.
                dataShowView.setDayDesc(day.dayInfo.getDescription(CalendarDateUtil.getDayPos(Date()).toInt(), selectedDayPos), day.dayInfo.dayDesc)

                scheduleViewPager.setCurrentItem(selectedDayPos, false)
            }

            override fun onDaySelected(day: Int) {

            }
        })

        dataShowView.setDatashowSlideListener(object : DaySlideListener {
            override fun onMove(percent: Float) {
                // The drag fraction reported by the description view resizes the grid as the
                // finger moves.
                calendarLayout.adjustHeight(percent)
            }

            override fun onShrinkChanged(isUp: Boolean) {
                if (isUp) {
                    calendarLayout.shrink()
                } else {
                    calendarLayout.expand()
                }
            }

        })
    }

    override fun onTimeSelected(time: Int) {
        // Only scroll when the day lies outside the shown range
        if (time < calendarLayout.getFirstDayPos() || time > calendarLayout.getLastDayPos())
            // For example, if the shown range is 100 to 130, time 140 scrolls to its month, while
            // time 115 leaves the view as it is.
            calendarLayout.scrollToMonth(time)
    }

    /**
     * The scroll is posted with a 50 ms delay, so it runs after the caller returns rather than
     * inside onCreateView. A targetPos of zero or below falls back to today.
     */
    fun scrollToDay(targetPos: Int) {
        ThreadUtil.sHandler.postDelayed({
            if (targetPos > 0) {
                calendarLayout.scrollToDay(targetPos)
            } else {
                calendarLayout.scrollToDay(CalendarDateUtil.getTodayPos())
            }
        }, 50)
    }

    override fun OnCalendarChange() {
        calendarLayout.refreshChosenEvents()
        // The grid's chosen events are refreshed first, and then schedules for selectedDayPos are
        // reloaded. The load callback ignores eventPos and list and only tells the pager to
        // rebind.
        ScheduleLoader.loadSchedules(selectedDayPos, object : ScheduleLoadListener {
            override fun onLoaded(eventPos: Int, list: ArrayList<ScheduleData>) {
                schedulePagerAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDataRefresh() {
        calendarLayout.refresh()
    }

    override fun getCreateDayPos(): Int {
        return selectedDayPos
    }


    override fun onFragmentReady() {
        // After the 50 ms delay, this does nothing unless the host is a CalendarActivity and this
        // fragment is visible. A firstDayPos of zero or below means today.
        ThreadUtil.sHandler.postDelayed({
            val parent = getActivity()
            if (parent is CalendarActivity && isVisible) {
                if (parent.firstDayPos > 0) {
                    calendarLayout.scrollToDay(parent.firstDayPos)
                } else {
                    calendarLayout.scrollToDay(CalendarDateUtil.getTodayPos())
                }
            }
        }, 50)
    }

    override fun onTopBarRefresh() {
        super.onTopBarRefresh()
        // The grid is expanded at once before scrolling, so the chosen day is scrolled to in the
        // full grid.
        calendarLayout.expandImmediately()
        calendarLayout.scrollToChosenDay()
    }

    override fun resetTopBarButton() {
        super.resetTopBarButton()
        if (isVisible) {
            // The jump to today happens only when the fragment is visible.
            calendarLayout.goToToday()
        }
    }

    override fun getFirstDayPos(): Int {
        return calendarLayout.getFirstDayPos()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_month_calendar, null)

        calendarLayout = rootView.findViewById(R.id.calendarLayout)
        calendarDayLayout = rootView.findViewById(R.id.calendarDayLayout)
        topBarView = rootView.findViewById<TopBarView>(R.id.top_bar_view)
        dataShowView = rootView.findViewById(R.id.dataShowView)
        scheduleViewPager = rootView.findViewById(R.id.scheduleViewPager)
        // initViews runs after topBarView is assigned. setupCalendar runs after every view is
        // found, because it uses all the lateinit fields.
        initViews()
        setupCalendar()

        calendarLayout.setScheduleAdapter(schedulePagerAdapter)
        // dayOffset is read here before it is used. An offset of zero still scrolls, but to today.
        readTimeArgument()
        scrollToDay(dayOffset)
        // Only a positive offset marks a pressed day in the grid.
        if (dayOffset > 0) {
            calendarLayout.setPressedPos(dayOffset)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMonthMapLoaded(monthMap: HashMap<Int, ArrayList<ScheduleData>>) {
        calendarLayout.setSchedules(monthMap)
        schedulePagerAdapter.notifyDataSetChanged()
    }

    override fun onEventMapLoaded(eventMap: HashMap<Int, ArrayList<ScheduleData>>) {
        calendarLayout.setDayEvents(eventMap)
        schedulePagerAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Arguments are set only when param is not null. A null param leaves the fragment with no
         * arguments bundle.
         */
        fun newInstance(param: TodoListFragment_ToDoListParam?): CalendarMonthFragment {
            val fragment = CalendarMonthFragment()

            if (param != null) {
                val args = Bundle()
                args.putParcelable(extraKey, param)
                fragment.setArguments(args)
            }

            return fragment
        }
    }
}
