package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * Tells the user of a calendar event that is due: a notification of the system, or a dialog on
 * the screen in front. The dialog shows the last event notified.
 */
public final class CalendarNotifier {

    public static final CalendarNotifier INSTANCE = new CalendarNotifier();

    private static final String TAG = "CalendarNotifier";

    private CharSequence lastTitle;
    private CharSequence lastContent;
    private Dialog dialog;

    private CalendarNotifier() {
    }

    /** Posts a notification with the text under the calendar's tag. */
    public void showNotification(String msg) {
        post("calendar", null, msg);
    }

    /** Notifies of a mail calendar's event; the reminder bytes are the mail's own reminder. */
    public void showMailNotification(long startTime, String title, String location, int aheadSeconds,
                                     boolean wholeDay, byte[] reminder) {
        Logger.d(TAG, "showMailNotification", startTime, aheadSeconds, wholeDay);
        post("calendar_mail_" + startTime, title, location);
    }

    /** Notifies of an event of the calendar; the alarm's id keeps one notification per alarm. */
    public void showSystemNotification(long startTime, String title, String location, int aheadSeconds,
                                       boolean wholeDay, long eventId, int alarmServiceId) {
        Logger.d(TAG, "showSystemNotification", startTime, aheadSeconds, wholeDay, eventId);
        post("calendar_alarm_" + alarmServiceId, title, location);
    }

    /** Notifies of an event by its notify id; one notification per notify id. */
    public void showSystemNotification(long notifyId, String eventId, String name, int type,
                                       boolean isAllDay, long startTime, long endTime) {
        Logger.d(TAG, "showSystemNotification", notifyId, eventId, type, isAllDay, startTime, endTime);
        post("calendar_notify_" + notifyId, name, null);
    }

    /** Shows the alarm of the last event notified on the given screen. */
    public void showCalendarAlarm(Activity activity) {
        showDialog(activity);
    }

    /** Shows the event's dialog on the given screen unless one shows already (or force is set). */
    public void showNotifyDialog(Activity activity, CalendarNotifyInfo info, boolean force) {
        if (force || dialog == null || !dialog.isShowing()) {
            showDialog(activity);
        }
    }

    /** Shows the last event notified in a dialog on the given screen, in place of one shown. */
    public void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            Logger.w(TAG, "showDialog: no activity");
            return;
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(lastTitle)
                .setMessage(lastContent)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void post(String tag, CharSequence title, CharSequence content) {
        lastTitle = title;
        lastContent = content;
        Context context = ResourceUtil.appContext;
        WwNotification notification = new WwNotification();
        notification.setTitle(title);
        notification.setContent(content);
        notification.setTicker(TextUtils.isEmpty(title) ? content : title);
        if (context != null) {
            notification.setSmallIcon(context.getApplicationInfo().icon);
        }
        notification.show(tag);
    }
}
