// Stand-in for com.tencent.mail.calendar.view.DatePickerViewGroup (the maker's mail calendar widgets):
// a date and time picker built from the platform's DatePicker and TimePicker.
// Its listener is told of each change under every name the screens implement it with.
package com.tencent.mail.calendar.view;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

import com.tencent.wework.common.controller.base.PopupFrame;

public class DatePickerViewGroup extends LinearLayout implements PopupFrame.PopupContent {
    /** Picks the date only. */
    public static final int TYPE_DATE = 0;
    /** Picks the time only. */
    public static final int TYPE_TIME = 1;
    /** Picks date and time. */
    public static final int TYPE_DATE_TIME = 2;

    /**
     * Hears the picker. Screens implement it under several names and method names; each method is told,
     * so implement the ones you use.
     */
    public interface OnDatePickListener {
        // A day was picked: year, month (0-based), day of month.
        default void onDateChanged(int year, int month, int day, Calendar calendar) {
        }

        default void onDateScrolled(int year, int month, int day, Calendar calendar) {
        }

        default void onDateSelected(int year, int month, int day, Calendar calendar) {
        }

        default void onDaySelected(int year, int month, int day, Calendar calendar) {
        }

        default void onSelectDate(int year, int month, int day, Calendar calendar) {
        }

        default void onDateChanging(int year, int month, int day, Calendar calendar) {
        }

        default void onDayClick(int year, int month, int day, Calendar calendar) {
        }

        default void onDatePicked(int year, int month, int day, Calendar calendar) {
        }

        default void onDayPicked(int year, int month, int day, Calendar calendar) {
        }

        // A time was picked: hour of day, minute.
        default void onTimeChanged(int hour, int minute, Calendar calendar) {
        }

        default void onTimeScrolled(int hour, int minute, Calendar calendar) {
        }

        default void onTimeChanging(int hour, int minute, Calendar calendar) {
        }

        default void onTimePicked(int hour, int minute, Calendar calendar) {
        }

        // The month shown changed: year, month (0-based).
        default void onMonthSelected(int year, int month, Calendar calendar) {
        }

        default void onMonthChanged(int year, int month, Calendar calendar) {
        }

        default void onMonthChange(int year, int month, Calendar calendar) {
        }

        default void onPageMonthChanged(int year, int month, Calendar calendar) {
        }

        default void onScrollDate(int year, int month, Calendar calendar) {
        }

        default void onMonthPicked(int year, int month, Calendar calendar) {
        }

        // The picked moment changed.
        default void onDateChanged(Calendar calendar) {
        }

        default void onDateChange(Calendar calendar) {
        }

        default void onDateSelected(Calendar calendar) {
        }

        default void onTimeSelected(Calendar calendar) {
        }

        // The pick was confirmed.
        default void onConfirm(Calendar calendar) {
        }

        default void onDateConfirmed(Calendar calendar) {
        }

        default void onPickConfirm(Calendar calendar) {
        }

        default void onPickConfirmed(Calendar calendar) {
        }

        default void onDateSet(Calendar calendar) {
        }

        default void onTimeSet(Calendar calendar) {
        }

        default void onDatePicked(Calendar calendar) {
        }

        // The pick was given up.
        default void onCancel(Calendar calendar) {
        }

        default void onDateCanceled(Calendar calendar) {
        }

        default void onPickCancel(Calendar calendar) {
        }

        default void onPickCanceled(Calendar calendar) {
        }

        default void onDismiss(Calendar calendar) {
        }

        default void onPickerDismissed(Calendar calendar) {
        }

        default void onDateDeselected(Calendar calendar) {
        }

        default void onReset(Calendar calendar) {
        }

        /** The kind of pick (TYPE_DATE, TYPE_TIME, TYPE_DATE_TIME) the picker was set to. */
        default void onPick(int type) {
        }
    }

    public interface DatePickListener extends OnDatePickListener {
    }

    public interface DatePickerListener extends OnDatePickListener {
    }

    public interface DateSelectListener extends OnDatePickListener {
    }

    public interface OnDateSelectListener extends OnDatePickListener {
    }

    public interface OnPickListener extends OnDatePickListener {
    }

    public interface OnDateChangeListener extends OnDatePickListener {
    }

    private final DatePicker mDatePicker;
    private final android.widget.TimePicker mTimePicker;
    private final Calendar mCalendar = Calendar.getInstance();
    private OnDatePickListener mListener;
    private int mType = TYPE_DATE;

    public DatePickerViewGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mDatePicker = new DatePicker(context);
        mTimePicker = new android.widget.TimePicker(context);
        mTimePicker.setIs24HourView(true);
        addView(mDatePicker);
        addView(mTimePicker);
        mDatePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        onDayPicked(year, month, day);
                    }
                });
        mTimePicker.setOnTimeChangedListener(new android.widget.TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(android.widget.TimePicker view, int hour, int minute) {
                onTimePicked(hour, minute);
            }
        });
        setDatePickerType(TYPE_DATE);
    }

    public static DatePickerViewGroup newInstance(Context context) {
        return new DatePickerViewGroup(context);
    }

    public static DatePickerViewGroup create(Context context) {
        return new DatePickerViewGroup(context);
    }

    public void setDatePickerListener(OnDatePickListener listener) {
        mListener = listener;
    }

    /** TYPE_DATE, TYPE_TIME or TYPE_DATE_TIME. */
    public void setDatePickerType(int type) {
        mType = type;
        mDatePicker.setVisibility(type == TYPE_TIME ? GONE : VISIBLE);
        mTimePicker.setVisibility(type == TYPE_DATE ? GONE : VISIBLE);
        if (mListener != null) {
            mListener.onPick(type);
        }
    }

    /** Shows the given moment in both pickers. */
    public void setTimeInMillis(long time) {
        mCalendar.setTimeInMillis(time);
        mDatePicker.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(mCalendar.get(Calendar.MINUTE));
    }

    /** Opens the date picker on the month (and day) of calendar. */
    public void setStartPageMonth(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        mCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDatePicker.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows hour:minute in the time picker. */
    public void setTime(int hour, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        mTimePicker.setHour(hour);
        mTimePicker.setMinute(minute);
    }

    /** The hours the time picker offers, first to last; the platform picker offers all, so only a time outside is moved in. */
    public void setHourRange(int firstHour, int lastHour) {
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour < firstHour || hour > lastHour) {
            setTime(firstHour, 0);
        }
    }

    // As the content of a PopupFrame: the frame's confirm tells the listener of the pick, a back
    // press or a touch outside of giving it up, and the dismissal of the picker's closing.
    @Override
    public void setPopupFrame(PopupFrame frame) {
    }

    @Override
    public void onPopupDismissed(boolean animation) {
        if (mListener != null) {
            Calendar c = getCalendar();
            mListener.onDismiss(c);
            mListener.onPickerDismissed(c);
        }
    }

    @Override
    public void onBackPressed() {
        cancelPick();
    }

    @Override
    public void onOutsideTouch() {
        cancelPick();
    }

    @Override
    public void setDoneButtonVisible(boolean visible) {
    }

    @Override
    public void onDone() {
        OnDatePickListener l = mListener;
        if (l == null) {
            return;
        }
        Calendar c = getCalendar();
        l.onConfirm(c);
        l.onDateConfirmed(c);
        l.onPickConfirm(c);
        l.onPickConfirmed(c);
        l.onDateSet(c);
        l.onTimeSet(c);
    }

    /** No animation: the content is ready at once. */
    @Override
    public void animateShow(boolean show, Animation.AnimationListener listener) {
        if (listener != null) {
            listener.onAnimationEnd(null);
        }
    }

    private void cancelPick() {
        OnDatePickListener l = mListener;
        if (l == null) {
            return;
        }
        Calendar c = getCalendar();
        l.onCancel(c);
        l.onDateCanceled(c);
        l.onPickCancel(c);
        l.onPickCanceled(c);
    }

    /** The picked year. */
    public int getSelectedYear(boolean useCurrentWhenUnset) {
        return mCalendar.get(Calendar.YEAR);
    }

    /** The picked date and time. */
    public Calendar getCalendar() {
        return (Calendar) mCalendar.clone();
    }

    private void onDayPicked(int year, int month, int day) {
        int oldYear = mCalendar.get(Calendar.YEAR);
        int oldMonth = mCalendar.get(Calendar.MONTH);
        mCalendar.set(year, month, day);
        OnDatePickListener l = mListener;
        if (l == null) {
            return;
        }
        Calendar c = (Calendar) mCalendar.clone();
        l.onDateChanged(year, month, day, c);
        l.onDateScrolled(year, month, day, c);
        l.onDateSelected(year, month, day, c);
        l.onDaySelected(year, month, day, c);
        l.onSelectDate(year, month, day, c);
        l.onDateChanging(year, month, day, c);
        l.onDayClick(year, month, day, c);
        l.onDatePicked(year, month, day, c);
        l.onDayPicked(year, month, day, c);
        if (year != oldYear || month != oldMonth) {
            l.onMonthSelected(year, month, c);
            l.onMonthChanged(year, month, c);
            l.onMonthChange(year, month, c);
            l.onPageMonthChanged(year, month, c);
            l.onScrollDate(year, month, c);
            l.onMonthPicked(year, month, c);
        }
        l.onDateChanged(c);
        l.onDateChange(c);
        l.onDateSelected(c);
    }

    private void onTimePicked(int hour, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        OnDatePickListener l = mListener;
        if (l == null) {
            return;
        }
        Calendar c = (Calendar) mCalendar.clone();
        l.onTimeChanged(hour, minute, c);
        l.onTimeScrolled(hour, minute, c);
        l.onTimeChanging(hour, minute, c);
        l.onTimePicked(hour, minute, c);
        l.onTimeSelected(c);
        l.onDateChanged(c);
        l.onDateChange(c);
    }
}
