/*
 * Chains two platform dialogs on one shared Calendar: the date dialog sets the day and then opens
 * a time dialog, which sets hour and minute, zeroes the seconds and sends the result through the
 * host callback. Cancelling either dialog sends the cancel answer through one shared listener. The
 * Calendar starts from now unless args give a positive time.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Page call wwapp.selectTime: picks a day and then a time, starting from args "time" (seconds
 * since 1970; now when absent). The answer's "time" is the picked moment in seconds, or errMsg
 * ":cancel".
 */
public class SelectTimeFunc extends JsApiHandler {

    private final Activity activity;

    public SelectTimeFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.selectTime");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        final Calendar cal = Calendar.getInstance();
        long start = args.getLong("time", 0L);
        if (start > 0) {
            // The argument is in seconds, so it is scaled to milliseconds; for example,
            // 1,700,000,000 becomes 1,700,000,000,000, while zero or a negative value keeps the
            // current time.
            cal.setTimeInMillis(start * 1000L);
        }
        final DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Map<String, Object> result = new HashMap<>();
                result.put("errMsg", name + ":cancel");
                reply(host, callbackId, result);
            }
        };
        DatePickerDialog date = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Setting only year, month and day keeps the starting hour and minute, which the
                // time dialog then reads as its initial values.
                cal.set(year, month, day);
                TimePickerDialog time = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        // Milliseconds are left as they were, but the integer division by 1000
                        // below drops them from the answer.
                        cal.set(Calendar.SECOND, 0);
                        Map<String, Object> result = new HashMap<>(RESULT_OK);
                        result.put("time", cal.getTimeInMillis() / 1000L);
                        reply(host, callbackId, result);
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
                time.setOnCancelListener(cancel);
                time.show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Dismissing the date dialog answers cancel and never opens the time dialog.
        date.setOnCancelListener(cancel);
        date.show();
        return null;
    }

    private static void reply(JSCallback host, String callbackId, Map<String, Object> result) {
        if (host != null) {
            host.invokeCallback(callbackId, result, null);
        }
    }
}
