package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.tencent.mail.calendar.view.DatePickerViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Picks a day and then a time of day in two platform dialogs, and hands the moment on. */
public class TimePicker {

    private Activity activity;
    private DatePickerViewGroup.OnDatePickListener listener;
    private String title;
    private boolean showTitle;

    public TimePicker() {
    }

    /** A picker whose picks go to listener (onDateSelected with the picked moment). */
    public TimePicker(Activity activity, DatePickerViewGroup.OnDatePickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setTitle(String title, boolean show) {
        this.title = title;
        this.showTitle = show;
    }

    /**
     * Shows the picker at time: mode 0 picks the time of day on that day, any other mode the day
     * and then the time. The platform's time dialog moves by single minutes, so minuteStep is not
     * applied; the platform dialogs have no clear button, so clearable is not either.
     */
    public void show(int mode, long time, int minuteStep, boolean clearable) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (mode != 0) {
            show(activity, time, new TimePickCallback() {
                @Override
                public void onTimePicked(String year, String month, long picked) {
                    calendar.setTimeInMillis(picked);
                    notifyPicked(calendar);
                }
            });
            return;
        }
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                notifyPicked(calendar);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        if (showTitle && title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    private void notifyPicked(Calendar calendar) {
        if (listener != null) {
            listener.onDateSelected(calendar);
        }
    }

    /** The moment (milliseconds) as the forms show it: 2024-05-01 14:30. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Starts at the current time. */
    public void show(Activity activity, TimePickCallback callback) {
        show(activity, System.currentTimeMillis(), callback);
    }

    public void show(final Activity activity, long time, final TimePickCallback callback) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, int day) {
                calendar.set(year, month, day);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        callback.onTimePicked(String.valueOf(year), String.valueOf(month + 1), calendar.getTimeInMillis());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
