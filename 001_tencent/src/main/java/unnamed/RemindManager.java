package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.tencent.wework.foundation.callback.IGetAlertItemsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwRemind;

import java.util.Calendar;
import java.util.List;

/**
 * The reminders' settings and due alerts. The settings have three slots: 1 is the "later" delay
 * in seconds, 2 and 3 are the morning and afternoon times as seconds from midnight.
 */
public final class RemindManager {

    private static final String TAG = "RemindManager";
    private static final RemindManager INSTANCE = new RemindManager();
    private static final String KEY_CONFIG_TIME = "remind_config_time_";
    /** Defaults of the slots: one hour later, 9:00, 14:00. */
    private static final int[] DEFAULT_SECONDS = {0, 3600, 9 * 3600, 14 * 3600};

    /** The alert dialog shown last; null when none. */
    private RemindListDialog alertDialog;

    private RemindManager() {
    }

    public static RemindManager getInstance() {
        return INSTANCE;
    }

    /** Reads the slots once so that a bad stored value shows in the log early. */
    public void init() {
        for (int type = 1; type < DEFAULT_SECONDS.length; type++) {
            Logger.i(TAG, "init", type, getRemindConfigTime(type));
        }
    }

    public void setRemindConfigTime(int seconds, int type) {
        ConfigFactory.getInstance().getPreferences().setInt(KEY_CONFIG_TIME + type, seconds);
    }

    private int getRemindConfigTime(int type) {
        int def = type > 0 && type < DEFAULT_SECONDS.length ? DEFAULT_SECONDS[type] : 0;
        return ConfigFactory.getInstance().getPreferences().getInt(KEY_CONFIG_TIME + type, def);
    }

    /**
     * When a reminder set with that slot fires: slot 1 the delay from now; slots 2 and 3 the next
     * time that time of day comes (today when still ahead, else tomorrow).
     */
    public long getRemindConfigActionTimeInMillis(int type) {
        int seconds = getRemindConfigTime(type);
        long now = System.currentTimeMillis();
        if (type == 1) {
            return now + seconds * 1000L;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, seconds / 3600);
        calendar.set(Calendar.MINUTE, seconds % 3600 / 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /** The time a reminder of that slot would fire, as hour and minute. */
    public static String getTimeDescForType(int type) {
        return DateFormat.format("HH:mm", getInstance().getRemindConfigActionTimeInMillis(type)).toString();
    }

    /** Asks the core for the due alerts again, so that their local alarms follow the server. */
    public void checkAndRescheduleReminder() {
        getRemindAlertList(new RemindAlertListCallback() {
            @Override
            public void onResult(int errorCode, WwRemind.Alert[] alerts, boolean hasMore) {
                Logger.i(TAG, "checkAndRescheduleReminder", errorCode, alerts == null ? 0 : alerts.length);
            }
        });
    }

    /** The due alerts from the core. */
    public void getRemindAlertList(final RemindAlertListCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService()
                .GetAlertItems(0L, true, new IGetAlertItemsCallback() {
                    @Override
                    public void onResult(int errorCode, WwRemind.Alert[] alerts, boolean hasMore) {
                        if (callback != null) {
                            callback.onResult(errorCode, alerts, hasMore);
                        }
                    }
                });
    }

    /** Shows the due reminders in a list dialog. */
    public static RemindListDialog showRemindListDialog(Context context, List<RemindItem> items) {
        AlertListDialog dialog = new AlertListDialog(context);
        dialog.setItems(items);
        dialog.show();
        getInstance().updateRemindAlertRef(dialog);
        return dialog;
    }

    /** Keeps the dialog as the one shown. */
    public void updateRemindAlertRef(RemindListDialog dialog) {
        this.alertDialog = dialog;
    }

    /** True while the alert dialog kept is on screen. */
    public boolean isShowRemindAlert() {
        return alertDialog instanceof AlertListDialog && ((AlertListDialog) alertDialog).isShowing();
    }

    /** The list dialog of due reminders. */
    private static final class AlertListDialog extends ListDialog implements RemindListDialog {
        AlertListDialog(Context context) {
            super(context);
        }
    }
}
