/*
 * Builds a new AlertDialog on every show call from platform DatePicker and TimePicker widgets,
 * both seeded from one Calendar set to the given time. OK writes the pickers back into that same
 * Calendar, clears its seconds and milliseconds, and hands it to the listener; Cancel only closes
 * the dialog. setTitle has to come before show, because the title is read only while the dialog is
 * being built.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tencent.mail.calendar.view.DatePickerViewGroup;

import java.util.Calendar;

/**
 * A dialog to pick a time of day (mode 0) or a date and time (other modes); when confirmed, the
 * listener's onDatePicked gets the picked moment.
 */
public class DateTimePickerDialog {

    private final Activity activity;
    private final DatePickerViewGroup.OnDatePickListener listener;
    /**
     * Stored by setTitle and read on each show; while it is null the dialog gets no custom title
     * view.
     */
    private CharSequence title;
    private boolean titleCentered;

    public DateTimePickerDialog(Activity activity, DatePickerViewGroup.OnDatePickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setTitle(CharSequence title, boolean centered) {
        this.title = title;
        this.titleCentered = centered;
    }

    /**
     * Opens at timeMillis; minutes are picked in steps of minuteStep (1 or less: every minute).
     * The last flag is not used.
     */
    public void show(int mode, long timeMillis, final int minuteStep, boolean flag) {
        // With no activity, or one that is finishing, nothing is built and the listener is never
        // called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The OK handler changes this same instance. In mode 0 there is no date picker, so the
        // date of timeMillis is kept and only the hour and minute change.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = mode == 0 ? null : new DatePicker(activity);
        if (datePicker != null) {
            // Calendar.MONTH and DatePicker's month are both zero-based, so the month is passed as
            // is.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        // Rounds down, not to the nearest step. For example, minute 37 with step 15 gives 37 / 15
        // = 2, then 2 * 15 = 30.
        timePicker.setMinute(roundMinute(calendar.get(Calendar.MINUTE), minuteStep));
        content.addView(timePicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (datePicker != null) {
                            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        // The TimePicker still accepts any minute, so the step is applied again
                        // here. For example, 52 with step 15 becomes 45.
                        calendar.set(Calendar.MINUTE, roundMinute(timePicker.getMinute(), minuteStep));
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // With a null listener the pick is read but goes nowhere.
                        if (listener != null) {
                            listener.onDatePicked(calendar);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            // A padding of 16 dp, converted to pixels, on the top and sides; the bottom padding is
            // 0.
            int pad = ResourceUtil.dip2px(16);
            titleView.setPadding(pad, pad, pad, 0);
            titleView.setGravity(titleCentered ? Gravity.CENTER_HORIZONTAL : Gravity.START);
            builder.setCustomTitle(titleView);
        }
        builder.show();
    }

    /**
     * The step > 1 test keeps a step of 0 or below out of the division, and those steps leave the
     * minute unchanged. Integer division drops the remainder.
     */
    private static int roundMinute(int minute, int step) {
        return step > 1 ? minute / step * step : minute;
    }
}
