package unnamed;

import android.app.Activity;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.base.PopupFrame;

import java.util.Calendar;

/**
 * The day-and-time picker of the meeting forms: the remind-time picker, whose day picks and
 * confirmations also reach the listener's onDayPicked, onTimePicked and onPickConfirmed.
 */
public class DatePickerHelper extends TodoRemindPicker {

    public DatePickerHelper(Activity activity, final DatePickerViewGroup.OnDatePickListener listener) {
        super(activity, new DatePickerViewGroup.OnDatePickListener() {
            @Override
            public void onDateChanged(int year, int month, int day, Calendar calendar) {
                listener.onDateChanged(year, month, day, calendar);
                listener.onDayPicked(year, month, day, calendar);
            }

            @Override
            public void onTimeChanged(int hour, int minute, Calendar calendar) {
                listener.onTimeChanged(hour, minute, calendar);
                listener.onTimePicked(hour, minute, calendar);
            }

            @Override
            public void onConfirm(Calendar calendar) {
                listener.onConfirm(calendar);
                listener.onPickConfirmed(calendar);
            }
        });
    }

    /** A picker whose button bar taps also reach buttonListener. */
    public DatePickerHelper(Activity activity, DatePickerViewGroup.OnDatePickListener listener,
            PopupFrame.OnButtonClickListener buttonListener) {
        super(activity, forward(listener), buttonListener);
    }

    private static DatePickerViewGroup.OnDatePickListener forward(final DatePickerViewGroup.OnDatePickListener listener) {
        return new DatePickerViewGroup.OnDatePickListener() {
            @Override
            public void onDateChanged(int year, int month, int day, Calendar calendar) {
                listener.onDateChanged(year, month, day, calendar);
                listener.onDayPicked(year, month, day, calendar);
            }

            @Override
            public void onTimeChanged(int hour, int minute, Calendar calendar) {
                listener.onTimeChanged(hour, minute, calendar);
                listener.onTimePicked(hour, minute, calendar);
            }

            @Override
            public void onConfirm(Calendar calendar) {
                listener.onConfirm(calendar);
                listener.onPickConfirmed(calendar);
            }
        };
    }

    /** Moves the picker to its tab: 0 the day, 1 the time of day. */
    public void switchTab(int tab) {
        setMode(tab);
    }

    /** Same as switchTab: 0 picks the day, 1 the time of day. */
    public void switchMode(int mode) {
        setMode(mode);
    }

    private long invalidStartTimeStamp;
    private long invalidEndTimeStamp;
    private boolean invalidSelectDateEnabled;

    /**
     * The bounds (millis) outside which a moment is out of range. The picker shows every day; the
     * callers check a picked moment against the bounds themselves.
     */
    public void setInVaildStartTimeStamp(long time) {
        this.invalidStartTimeStamp = time;
    }

    public void setInVaildEndTimeStamp(long time) {
        this.invalidEndTimeStamp = time;
    }

    /** Whether a moment out of the bounds may still be picked. */
    public void setEnableInVaildSelectDate(boolean enabled) {
        this.invalidSelectDateEnabled = enabled;
    }

    /** Hears the day picked: year, zero-based month, day of month. */
    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }

    /** Shows the system date picker at the day (zero-based month). */
    public static void show(Activity activity, int year, int month, int day, final OnDateSetListener listener) {
        new android.app.DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                listener.onDateSet(y, m, d);
            }
        }, year, month, day).show();
    }

    /** 0 picks the day, 1 the time of day, 2 both. */
    public void setPickMode(int mode) {
        setMode(mode);
    }

    /**
     * Shows the picker at time in mode; the last four values (limits and title of the full
     * picker) have no counterpart in this picker and are not applied.
     */
    public void show(int mode, long time, int minuteStep, boolean clearable, int minDay, int maxDay, int titleRes,
            boolean showTitle) {
        show(mode, time, minuteStep, clearable);
    }
}
