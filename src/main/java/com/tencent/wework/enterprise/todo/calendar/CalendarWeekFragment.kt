package com.tencent.wework.enterprise.todo.calendar

import com.tencent.wework.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params
import com.tencent.wework.enterprise.api.CalendarEventDetailActivity_Params
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam
import com.tencent.wework.enterprise.todo.calendar.views.CalendarWeekLayout
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity
import com.tencent.wework.enterprise.todo.controller.CalendarEventDetailActivity
import com.tencent.wework.foundation.model.pb.WwCalendar
import unnamed.CalendarDateUtil
import unnamed.CalendarWeekListener
import unnamed.ScheduleData
import unnamed.ScheduleFilter
import unnamed.ThreadUtil

class CalendarWeekFragment : AbsCalendarFragment() {

    private val TAG = "devtester"

    private lateinit var calendarWeekLayout: CalendarWeekLayout

    override fun onTimeSelected(time: Int) {
        // Only scroll when the day lies outside the shown range
        if (time < calendarWeekLayout.firstDayPos || time > calendarWeekLayout.lastDayPos)
            // Unlike the month view, this scrolls straight to the day. For example, if the view
            // shows 200 to 206, time 210 scrolls and time 203 does not.
            calendarWeekLayout.scrollToDay(time)
    }

    fun scrollToDay(time: Int) {
        // The scroll is posted with a 50 ms delay. A time of zero or below scrolls to today
        // instead.
        ThreadUtil.sHandler.postDelayed({
            if (time > 0) {
                calendarWeekLayout.scrollToDay(time)
            } else {
                calendarWeekLayout.scrollToDay(CalendarDateUtil.getTodayPos())
            }
        }, 50)
    }

    override fun OnCalendarChange() {
        // A calendar change and a data refresh both trigger the same full refresh of the week
        // layout.
        calendarWeekLayout.refresh(true)
    }

    override fun onDataRefresh() {
        calendarWeekLayout.refresh(true)
    }

    override fun getCreateDayPos(): Int {
        // New items default to the first day of the visible week.
        return calendarWeekLayout.firstDayPos
    }


    override fun onFragmentReady() {
        // After the delay, this acts only when the host is a CalendarActivity and this fragment is
        // visible. A firstDayPos of zero or below falls back to today.
        ThreadUtil.sHandler.postDelayed({
            val parent = getActivity()
            if (parent is CalendarActivity && isVisible) {
                if (parent.firstDayPos > 0) {
                    calendarWeekLayout.scrollToDay(parent.firstDayPos)
                } else {
                    calendarWeekLayout.scrollToDay(CalendarDateUtil.getTodayPos())
                }
            }
        }, 50)

    }

    override fun resetTopBarButton() {
        super.resetTopBarButton()
        if (isVisible) {
            // The scroll to today happens only while the fragment is visible.
            calendarWeekLayout.scrollToToday()
        }
    }

    override fun getFirstDayPos(): Int {
        return calendarWeekLayout.firstDayPos
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_week_calendar, null)
        topBarView = rootView.findViewById<TopBarView>(R.id.top_bar_view)
        calendarWeekLayout = rootView.findViewById(R.id.calendarWeekLayout)
        // initViews runs after topBarView is found. setupListeners needs calendarWeekLayout to be
        // assigned already.
        initViews()
        setupListeners()
        readTimeArgument()
        // The base index is set from dayOffset before any scroll is made.
        calendarWeekLayout.setBaseIndex(dayOffset)
        if (dayOffset > 0) {
            // A positive offset is scrolled to after the delay, while the today case below scrolls
            // at once, without a post.
            scrollToDay(dayOffset)
        } else {
            calendarWeekLayout.scrollToDay(CalendarDateUtil.getTodayPos())

        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMonthMapLoaded(monthMap: HashMap<Int, ArrayList<ScheduleData>>) {
        calendarWeekLayout.updateTodoEvents(monthMap)
    }

    override fun onEventMapLoaded(eventMap: HashMap<Int, ArrayList<ScheduleData>>) {
        calendarWeekLayout.updateSystemEvents(eventMap)
    }

    private fun setupListeners() {
        calendarWeekLayout.setCalendarListener(object : CalendarWeekListener {
            override fun onMonthChanged(month: String, currentPos: Int) {
                topBarView.setButton(2, 0, month)
            }
        }, object : ScheduleFilter {
            override fun onAddClick(time: Int) {
                val args = CalendarCreateActivity_Params()
                args.switchPage = "calendar_create_page"
                // The tapped slot position is turned into a time with getTimeOfPos and passed in
                // the create parameters.
                args.fragmentParams = CalendarCreateFragment_Params(null, false, CalendarDateUtil.getTimeOfPos(time), false, null, 8)
                CalendarCreateActivity.startActivity(getContext(), args)
            }

            override fun onItemClick(isSystem: Boolean, occurrence: WwCalendar.CalOccurrence) {
                // The occurrence is serialized to protobuf bytes so it can travel in the activity
                // parameters, together with the isSystem flag.
                val args = CalendarEventDetailActivity_Params(MessageNano.toByteArray(occurrence), isSystem, null, true)
                CalendarEventDetailActivity.startActivity(getContext(), args)
            }
        })
    }

    companion object {
        /**
         * Arguments are attached only when param is not null. Otherwise the fragment has no
         * arguments bundle.
         */
        fun newInstance(param: TodoListFragment_ToDoListParam?): CalendarWeekFragment {
            val fragment = CalendarWeekFragment()

            if (param != null) {
                val args = Bundle()
                args.putParcelable(extraKey, param)
                fragment.setArguments(args)
            }

            return fragment
        }
    }
}
