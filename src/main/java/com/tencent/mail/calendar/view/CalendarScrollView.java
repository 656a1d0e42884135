package com.tencent.mail.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

import unnamed.CalendarAdapter;
import unnamed.CalendarDay;

/**
 * Stand-in for com.tencent.mail.calendar.view.CalendarScrollView (the maker's mail calendar widgets):
 * the container of a month calendar. It keeps the adapter, the shown
 * month and the allowed date range, and hears the calendar's listeners; its cells come from the adapter.
 */
public class CalendarScrollView extends LinearLayout {
    /** Hears taps on days and changes of the shown month; implement the methods you use. */
    public interface DateActionListener {
        default void onDayClick(int year, int month, CalendarDay day, View view) {
        }

        default void onDayItemClick(CalendarDay day, View view) {
        }

        default void onDayViewClick(CalendarDay day, View view) {
        }

        default void onDayLongClick(int year, int month, CalendarDay day, View view) {
        }

        default void onMonthChange(int year, int month) {
        }

        /** A day was picked. */
        default void onSelectDate(int year, int month, CalendarDay day, View view) {
        }

        default void onDateClick(CalendarDay day, View view) {
        }

        default void onDateLongClick(int year, int month, CalendarDay day, View view) {
        }

        default void onDateLongPress(CalendarDay day, View view) {
        }

        /** A day's cell was laid out; weekRows is the row of the month it sits in. */
        default void onDateBound(int year, int month, CalendarDay day, View view, int weekRows) {
        }

        default void onDateUnbound(int year, int month, CalendarDay day, View view) {
        }

        /** The shown month changed (the same event as onMonthChange, month first). */
        default void onChangeMonth(int month, int year) {
        }

        default void onYearMonthChanged(int month, int year) {
        }
    }

    /** Hears the time line below the calendar. */
    public interface TimeLineViewListener {
        /** The time line was scrolled to the item at position. */
        default void onScrollPosition(int position) {
        }
    }

    /** Hears the calendar's scrolling. */
    public interface Listener {
    }

    /** Hears a tap on a day outside the allowed range, with that day's time. */
    public interface InvalidDateClickListener {
        void onInvalidDateClick(long time);
    }

    public interface OnInvalidDateClickListener extends InvalidDateClickListener {
    }

    private CalendarAdapter mAdapter;
    private DateActionListener mDateActionListener;
    private TimeLineViewListener mTimeLineViewListener;
    private Listener mListener;
    private InvalidDateClickListener mInvalidDateClickListener;
    private boolean mAllowScroll = true;
    private boolean mSelectedDayChangeAuto = true;
    private boolean mEnableInvalidSelectDate;
    private long mInvalidStartTimeStamp;
    private long mInvalidEndTimeStamp;
    private int mMonthOffset;

    public CalendarScrollView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(CalendarAdapter adapter) {
        mAdapter = adapter;
        refreshView();
    }

    public void setDateActionListener(DateActionListener listener) {
        mDateActionListener = listener;
    }

    public void setTimeLineViewListener(TimeLineViewListener listener) {
        mTimeLineViewListener = listener;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setInvalidDateClickListener(InvalidDateClickListener listener) {
        mInvalidDateClickListener = listener;
    }

    public void setAllowScroll(boolean allowScroll) {
        mAllowScroll = allowScroll;
    }

    /** Whether tapping a day of another month moves to that month. */
    public void setSeletedDayChangeAuto(boolean auto) {
        mSelectedDayChangeAuto = auto;
    }

    public void setEnableInVaildSelectDate(boolean enable) {
        mEnableInvalidSelectDate = enable;
    }

    public void setInVaildStartTimeStamp(long time) {
        mInvalidStartTimeStamp = time;
    }

    public void setInVaildEndTimeStamp(long time) {
        mInvalidEndTimeStamp = time;
    }

    /** Shows the month that many months before the current one. */
    public void setMonthOffset(int monthOffset) {
        mMonthOffset = monthOffset;
        notifyMonth();
    }

    public void scrollToToday() {
        mMonthOffset = 0;
        notifyMonth();
    }

    /** Lays the calendar out again after its data changed. */
    public void refreshView() {
        requestLayout();
        invalidate();
    }

    /** Height of the shown month. */
    public int getCurrentMonthHeight() {
        return getMeasuredHeight();
    }

    private void notifyMonth() {
        if (mDateActionListener == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -mMonthOffset);
        mDateActionListener.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
        mDateActionListener.onChangeMonth(month.get(Calendar.MONTH), month.get(Calendar.YEAR));
        mDateActionListener.onYearMonthChanged(month.get(Calendar.MONTH), month.get(Calendar.YEAR));
    }
}
