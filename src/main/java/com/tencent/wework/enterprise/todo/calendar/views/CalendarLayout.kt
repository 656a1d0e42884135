/*
 * A vertical LinearLayout that shows a seven-column RecyclerView grid of day cells, fed by a
 * CalendarDayGridAdapter, under a week header picked from the stored week-start setting. The
 * grid's height moves between two and four day rows: it is set at init from AlarmIdStore's shrunk
 * flag, changed by drag through adjustHeight, or animated by shrink and expand, which also store
 * the flag. Each time scrolling settles, or a posted scroll runs, refresh loads system-calendar
 * events and local schedules for the month of the first fully visible day. It pushes them into the
 * grid adapter and notifies the optional schedule list adapter. Scroll movement is turned into a
 * row offset from today's row and passed to a hosting CalendarActivity.
 */
package com.tencent.wework.enterprise.todo.calendar.views

import com.tencent.wework.R
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import unnamed.AlarmIdStore
import unnamed.CalendarDayGridAdapter
import unnamed.CalendarDateUtil
import unnamed.CalendarDay
import unnamed.CalendarDayListener
import unnamed.CalendarFeatureFlags
import unnamed.CurrentMonthListener
import unnamed.DaySnapHelper
import unnamed.ScheduleAdapter
import unnamed.ScheduleData
import unnamed.ScheduleLoadCallback
import unnamed.ScheduleLoader
import unnamed.SystemCalendarLoadCallback

class CalendarLayout : LinearLayout {
    private val TAG : String = "CalendarLayout"

    /**
     * Stays null until initRecyclerView runs; every public method that reads it either returns
     * early or falls back to adapter.centerPos or adapter.todayPos.
     */
    private var layoutManager: GridLayoutManager? = null

    private var snapHelper : DaySnapHelper? = null

    private var currentMonthListener : CurrentMonthListener? = null

    private val animDuration : Long = 100L
    /**
     * Set in onAnimationStart and cleared on end or cancel, so a shrink or expand call made while
     * one is running is ignored.
     */
    private var animating : Boolean = false

    private val adapter : CalendarDayGridAdapter = CalendarDayGridAdapter()

    private var scheduleAdapter : ScheduleAdapter? = null

    /**
     * Every constructor funnels into init, which inflates the layout, so the view ids below exist
     * once construction finishes.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        init()
    }

    constructor(context: Context?, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Converts the day index to a date and asks for that date's year and month; the callback
     * replaces the adapter's day events wholesale and redraws both the grid and the schedule list.
     */
    private fun loadCalendarEvents(startPos: Int, refresh: Boolean) {
        //日历日程
        val dateInfo = CalendarDateUtil.dateAt(startPos)
        CalendarFeatureFlags.loadSystemCalendar(dateInfo.year, dateInfo.month, refresh, object : SystemCalendarLoadCallback {
            override fun onLoaded(year: Int, month: Int, dayMap: HashMap<Int, ArrayList<ScheduleData>>) {
                Log.d("CalendarLayout", "load3monthFromSystemCalendar  dayMap: ${dayMap.size}")
                adapter.setDayEvents(dayMap)
                adapter.notifyDataSetChanged()
                scheduleAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Local schedules take the same path as loadCalendarEvents but go into adapter.setSchedules,
     * so the two sources are stored apart and can arrive in either order.
     */
    private fun loadScheduleEvents(startPos : Int, refresh: Boolean) {
        //本地日程
        val dateInfo = CalendarDateUtil.dateAt(startPos)
        ScheduleLoader.loadSchedules(dateInfo.year, dateInfo.month, refresh, object : ScheduleLoadCallback{
            override fun onLoaded( year: Int, month: Int, dayMap: HashMap<Int, ArrayList<ScheduleData>>) {
                Log.d("CalendarLayout", "load3monthFromSystemCalendar  dayMap: ${dayMap.size}")
                adapter.setSchedules(dayMap)
                adapter.notifyDataSetChanged()
                scheduleAdapter?.notifyDataSetChanged()
            }

        })
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).setNestedScrollingEnabled(false)

        snapHelper = DaySnapHelper()
        snapHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        // The page listener only logs; data reloads are driven by the scroll listener below
        // instead.
        snapHelper?.setPageListener(object : DaySnapHelper.SnapPageListener {
            override fun onPageSelected(pos: Int) {
                Log.d(TAG, "snapHelper $pos")
            }

        })

        // A span count of 7 makes each grid row one week, which the offset math in
        // updateScrollOffset depends on.
        layoutManager = CalendarGridLayoutManager(context,7)
        layoutManager?.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        //set the chosen day to today, then scroll to it
        adapter.setChosedPos(CalendarDateUtil.getPosition(Date()).toInt())

        // Scrolls to adapter.todayPos, while the chosen day was set from
        // CalendarDateUtil.getPosition, so both must refer to today for the grid to open on the
        // chosen cell.
        scrollToPosition(adapter.todayPos)

        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads data only once scrolling stops, not on every frame; onScrolled meanwhile
                // keeps the activity's tab state in step with the offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refresh(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollOffset()
            }
        })
    }

    private fun getExpandHeight() : Int {
        // The grid is four rows high when expanded and two when shrunk; with a 50 px row these are
        // 200 and 100, the bounds adjustHeight enforces.
        return (DayItemView.getViewHeight() * 4)
    }

    private fun getShrinkHeight() : Int {
        return (DayItemView.getViewHeight() * 2)
    }

    private fun init() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL

        View.inflate(context, R.layout.calendar_layout, this)

        // Restores the stored shrunk state before the first layout, so the grid opens at the
        // height the user last left it.
        if (AlarmIdStore.isShrunk()) {
            findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height = getShrinkHeight()
        } else {
            findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height = getExpandHeight()
        }
        findViewById<RecyclerView>(R.id.recyclerView).requestLayout()

        setBackgroundResource(R.color.white)

        // initRecyclerView must run first because setWeekStartFrom notifies the adapter;
        // snapHelper's initial position is read afterwards so it reflects startPos after the week
        // start is applied.
        initRecyclerView()
        setWeekStartFrom(AlarmIdStore.getWeekSettings().weekStart)
        snapHelper?.initialPosition = adapter.startPos
    }

    private fun setWeekStartFrom(dayOfWeek : Int) {
        // Returns early when the week start is unchanged, so the header is not inflated again.
        if (adapter.weekStart == dayOfWeek) {
            return
        }
        adapter.setWeekStartFrom(dayOfWeek)
        // Values are reduced modulo 7 before matching, so 0 and 7 select the same header; a value
        // matching none of the three indices changes the adapter but leaves the current header in
        // place.
        val mod = dayOfWeek%7
        if (mod == AlarmIdStore.getSundayIndex()) {
            findViewById<FrameLayout>(R.id.week_header_container).removeAllViews()
            View.inflate(context, R.layout.week_header_sunday, findViewById<FrameLayout>(R.id.week_header_container))
        }
        else if (mod == AlarmIdStore.getMondayIndex()) {
            findViewById<FrameLayout>(R.id.week_header_container).removeAllViews()
            View.inflate(context, R.layout.week_header_monday, findViewById<FrameLayout>(R.id.week_header_container))
        }
        else if (mod == AlarmIdStore.getSaturdayIndex()) {
            findViewById<FrameLayout>(R.id.week_header_container).removeAllViews()
            View.inflate(context, R.layout.week_header_saturday, findViewById<FrameLayout>(R.id.week_header_container))
        }
        adapter.notifyDataSetChanged()
    }

    fun scrollToDay( pos : Int) {
        // Translates a day index into an adapter position, which may differ from it because of the
        // week-start offset.
        val dPos = adapter.dayIndexToPosition(pos)
        scrollToPosition(dPos)
    }

    fun scrollToPosition( pos : Int) {
        // An offset of 0 puts the target item at the top; refresh and the offset update are posted
        // because the layout manager only applies the jump on its next layout pass, and reading
        // visible positions earlier would give the old ones.
        layoutManager?.scrollToPositionWithOffset(pos, 0)
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                refresh(false)
                updateScrollOffset()
            }
        })
    }

    fun scrollToMonth( pos : Int) {
        scrollToPosition(adapter.dayIndexToPosition(pos))
    }

    fun adjustHeight(value: Float) {
        // The drag delta is rejected rather than clamped: with a 50 px row, a height of 190 plus
        // 20 gives 210, which exceeds 200, so the height stays at 190.
        val ViewHeight = findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height + value.toInt()
        if (ViewHeight < getShrinkHeight()) {
            return
        }
        if (ViewHeight > getExpandHeight()) {
            return
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height = ViewHeight
        findViewById<RecyclerView>(R.id.recyclerView).requestLayout()
    }

    fun shrink() {
        if (animating) return
        // Animates from the current measured height down to two rows with deceleration over
        // animDuration.
        val anim = ValueAnimator.ofInt(findViewById<RecyclerView>(R.id.recyclerView).height, getShrinkHeight())
            .setDuration(animDuration)
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val layoutParams = findViewById<RecyclerView>(R.id.recyclerView).layoutParams
                layoutParams.height = value
                findViewById<RecyclerView>(R.id.recyclerView).requestLayout()
            }
        })
        anim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // After shrinking, the layout found by id calendar_layout is scrolled back to the
                // chosen day so it shows within the two remaining rows.
                findViewById<CalendarLayout>(R.id.calendar_layout).scrollToChosenDay()
                animating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                animating = false
            }

            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }

        })
        anim.start()
        // The shrunk flag is stored as soon as the animation starts, not when it ends.
        AlarmIdStore.setShrunk(true)
    }

    fun expand() {
        if (animating) return
        // Mirrors shrink toward four rows, but without scrolling to the chosen day when it ends.
        val anim = ValueAnimator.ofInt(findViewById<RecyclerView>(R.id.recyclerView).height, getExpandHeight())
            .setDuration(animDuration)
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val layoutParams = findViewById<RecyclerView>(R.id.recyclerView).layoutParams
                layoutParams.height = value
                findViewById<RecyclerView>(R.id.recyclerView).requestLayout()
            }
        })

        anim.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                animating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                animating = false
            }

            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }
        })

        anim.start()
        AlarmIdStore.setShrunk(false)
    }

    /**
     * Sets the expanded height at once, without animation, without checking animating and without
     * changing the stored shrunk flag.
     */
    fun expandImmediately() {
        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height = getExpandHeight()
        findViewById<RecyclerView>(R.id.recyclerView).requestLayout()
    }

    fun refreshChosenEvents() {
        // Force-reloads only local schedules, for the month of the chosen day; system calendar
        // events are left as they are.
        loadScheduleEvents(adapter.chosedPos, true)
    }

    // reports the scroll offset of the first visible row, in day rows, to the activity
    fun updateScrollOffset() {
        val layoutManager = this.layoutManager ?: return
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(firstPos)
        // firstDayPos is the day index of the top visible cell and todayPos the day index of
        // adapter.centerPos.
        val firstDayPos = adapter.positionToDayIndex(firstPos)
        val todayPos = adapter.dayIndexOf(adapter.centerPos)
        val height = DayItemView.getViewHeight()
        val activity = context
        // Only reports when hosted directly in a CalendarActivity and the first visible view has
        // been laid out.
        if (activity is CalendarActivity && firstView != null) {
            android.util.Log.d(TAG,"" + firstDayPos + " " + CalendarDateUtil.dateAt(firstDayPos).toString()
                    + " ||| " + todayPos + "  " + CalendarDateUtil.dateAt(todayPos).toString() + "   ")
            val distance : Float
            // The row gap is an integer division by 7, so partial weeks are dropped; with a 50 px
            // row, firstDayPos 14 days before today and a view y of -10, distance is -(2*50 - 10)
            // = -90 and the state sent is -1.8.
            if (firstDayPos < todayPos) {
                distance = 0 - ((todayPos - firstDayPos)/7 * height + firstView.getY())
            } else if (firstDayPos > todayPos) {
                distance = (firstDayPos - todayPos)/7 * height - firstView.getY()
            } else {
                distance = 0 - firstView.getY()
            }
            Log.d(TAG, "view.top:" + firstView.top
                    + "  distance: " + distance + "  DAY_VIEW_HEIGHT: " + height + " state: " + (distance / height)
            )
            activity.setTabState(distance / height)
        }
    }

    fun goToToday() {
        // Makes the center day the chosen day before scrolling to today's position, so the
        // highlight and the scroll target match.
        adapter.setChosedPos(adapter.centerPos)
        adapter.notifyDataSetChanged()
        scrollToPosition(adapter.todayPos)
    }

    fun scrollToChosenDay() {
        scrollToPosition(adapter.dayIndexToPosition(adapter.chosedPos))
    }

    fun getFirstDayPos() : Int {
        layoutManager?.let {
            // When no cell is fully visible this is RecyclerView.NO_POSITION, and it is still
            // passed to positionToDayIndex.
            val pos = it.findFirstCompletelyVisibleItemPosition()
            return adapter.positionToDayIndex(pos)
        }
        return adapter.centerPos
    }

    fun getLastDayPos() : Int {
        layoutManager?.let {
            val pos = it.findLastCompletelyVisibleItemPosition()
            return adapter.positionToDayIndex(pos)
        }
        return adapter.centerPos
    }

    /**
     * Re-applies the stored week start and snap position, then forces a reload, unlike the
     * scroll-driven refresh(false).
     */
    fun refresh() {
        setWeekStartFrom(AlarmIdStore.getWeekSettings().weekStart)
        snapHelper?.initialPosition = adapter.startPos
        refresh(true)
    }

    fun refresh(refresh : Boolean) {
        Log.d(TAG, "refresh ${layoutManager == null}")
        val manager = layoutManager ?: return
        var pos = manager.findFirstCompletelyVisibleItemPosition()
        // When no cell is fully visible (-1), the load falls back to today's position.
        if (pos < 0) {
            pos = adapter.todayPos
        }
        val dPos = adapter.positionToDayIndex(pos)
        // Both loaders get the same day index, so events and schedules always cover the same
        // month.
        loadCalendarEvents(dPos, refresh)
        loadScheduleEvents(dPos, refresh)
    }

    fun setCalendarListener(listener: CalendarDayListener) {
        // Wraps the caller's listener so each selection also reports its date to the current-month
        // listener.
        adapter.setCalendarListener(object : CalendarDayListener{
            override fun onDaySelected(pos : Int) {
                listener.onDaySelected(pos)
                currentMonthListener?.onDateChanged(CalendarDateUtil.toDate(pos))
            }

            override fun onDayClicked(day: CalendarDay, index: Int, pos: Int) {
                listener.onDayClicked(day, index, pos)
            }

            override fun onRangeChanged(first: Int, second: Int) {
                // The range arguments are ignored; the current first and last visible positions
                // are reported instead, or -1 - startPos for both when there is no layout manager.
                currentMonthListener?.onVisibleRangeChanged(
                    this@CalendarLayout.layoutManager?.findFirstVisibleItemPosition() ?: (-1 - adapter.startPos),
                    this@CalendarLayout.layoutManager?.findLastVisibleItemPosition() ?: (-1 - adapter.startPos))
            }
        })
    }

    fun setCurrentMonthListener(listener: CurrentMonthListener) {
        currentMonthListener = listener
    }

    fun setPressedPos(pos : Int) {
        // The layout manager is passed so the adapter can reach the visible cells for the pressed
        // position.
        adapter.setPressed(pos, layoutManager)
    }

    fun setScheduleAdapter(adapter : ScheduleAdapter) {
        scheduleAdapter = adapter
    }

    fun setSchedules(schedules : HashMap<Int, ArrayList<ScheduleData>>) {
        // Unlike the loaders, these setters redraw only the grid, not the schedule list adapter.
        adapter.setSchedules(schedules)
        adapter.notifyDataSetChanged()
    }

    fun setDayEvents(data : HashMap<Int, ArrayList<ScheduleData>>) {
        adapter.setDayEvents(data)
        adapter.notifyDataSetChanged()
    }
}
