package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.tencent.wework.foundation.callback.ICreateRemindCallback;
import com.tencent.wework.foundation.callback.IDeleteRemindCallback;
import com.tencent.wework.foundation.callback.IGetAlertItemsCallback;
import com.tencent.wework.foundation.callback.IGetRemindListCallback;
import com.tencent.wework.foundation.callback.IUpdateRemindCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RemindService;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.setting.views.RemindAlertView;

import java.util.ArrayList;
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

    /** Hears the reminder list: the whole list after each load, the row to scroll to, the load type. */
    public interface RemindListListener {
        void onRemindListLoaded(List<RemindItem> list, RemindItem remindItem, int syncType, boolean hasMore);
    }

    public interface DeleteCallback {
        void onDeleteResult(boolean isSuccess);
    }

    public interface Callback {
        void onResult(boolean success);
    }

    /** How many reminders one load asks for. */
    private static final int PAGE_COUNT = 20;
    private final List<RemindListListener> listeners = new ArrayList<>();
    private final List<RemindItem> remindList = new ArrayList<>();

    private static RemindService service() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService();
    }

    public void addListener(RemindListListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RemindListListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads reminders around the anchor time: type 1 the first page from then on (replacing the
     * list), type 2 the page after it (appended), type 3 the page before it (put in front).
     */
    public void loadRemindList(long timeInMillis, final long remindId, final int queryType) {
        long stamp = timeInMillis / 1000L;
        IGetRemindListCallback callback = new IGetRemindListCallback() {
            @Override
            public void onResult(int errorCode, Remind[] reminds, boolean hasMore) {
                Logger.i(TAG, "loadRemindList", queryType, errorCode, reminds == null ? 0 : reminds.length);
                List<RemindItem> page = new ArrayList<>();
                if (errorCode == 0 && reminds != null) {
                    for (Remind remind : reminds) {
                        RemindItem item = toItem(remind);
                        if (item != null && item.remindId != remindId) {
                            page.add(item);
                        }
                    }
                }
                RemindItem anchor = null;
                if (queryType == 3) {
                    anchor = remindList.isEmpty() ? null : remindList.get(0);
                    remindList.addAll(0, page);
                } else {
                    if (queryType != 2) {
                        remindList.clear();
                    }
                    remindList.addAll(page);
                }
                for (RemindListListener listener : new ArrayList<>(listeners)) {
                    listener.onRemindListLoaded(new ArrayList<>(remindList), anchor, queryType, hasMore);
                }
            }
        };
        if (queryType == 3) {
            service().GetHistoryRemindList(0L, stamp, PAGE_COUNT, callback);
        } else if (queryType == 2) {
            service().GetFutureRemindList(stamp, 0L, PAGE_COUNT, callback);
        } else {
            service().GetRemindList(stamp, 0L, PAGE_COUNT, callback);
        }
    }

    private static RemindItem toItem(Remind remind) {
        WwRemind.Remind info = remind == null ? null : remind.getInfo();
        if (info == null) {
            return null;
        }
        RemindItem item = new RemindItem();
        item.remindInfo = remind;
        item.id = info.remindId;
        item.remindId = info.remindId;
        item.content = StringUtil.orEmpty(info.content);
        item.remindTime = info.remindStamp * 1000L;
        item.remindKey = String.valueOf(info.remindId);
        return item;
    }

    public void deleteRemind(final RemindItem item, final DeleteCallback callback) {
        service().DeleteRemind(item.getRemindId(), new IDeleteRemindCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    remindList.remove(item);
                    RemindAlarmHelper.cancelAlarm(item.getRemindId());
                }
                if (callback != null) {
                    callback.onDeleteResult(errorCode == 0);
                }
            }
        });
    }

    /** Cancels the reminder whose key (its id as text) is given. */
    public void cancelRemind(String remindKey) {
        long remindId;
        try {
            remindId = Long.parseLong(remindKey);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "cancelRemind bad key", remindKey);
            return;
        }
        service().DeleteRemind(remindId, new IDeleteRemindCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.i(TAG, "cancelRemind", errorCode);
                if (errorCode == 0) {
                    RemindAlarmHelper.cancelAlarm(remindId);
                }
            }
        });
    }

    public void cancelReminds(List<RemindItem> items) {
        if (items == null) {
            return;
        }
        for (RemindItem item : items) {
            cancelRemind(item.getRemindKey());
        }
    }

    /** Creates a reminder; false when there is nothing to remind of. */
    public boolean addRemind(String content, long timeInMillis, final Callback callback) {
        if (content == null || content.trim().isEmpty()) {
            return false;
        }
        Remind remind = Remind.NewRemind();
        WwRemind.Remind info = new WwRemind.Remind();
        info.content = content.getBytes();
        info.remindStamp = (int) (timeInMillis / 1000L);
        remind.setInfo(info);
        service().CreateRemind(remind, new ICreateRemindCallback() {
            @Override
            public void onResult(int errorCode, Remind created) {
                if (errorCode == 0) {
                    RemindAlarmHelper.setAlarm(created);
                }
                if (callback != null) {
                    callback.onResult(errorCode == 0);
                }
            }
        });
        return true;
    }

    /** Changes the text and time of a reminder; false when there is nothing to remind of. */
    public boolean updateRemind(Remind remind, String content, long timeInMillis, final Callback callback) {
        WwRemind.Remind info = remind == null ? null : remind.getInfo();
        if (info == null || content == null || content.trim().isEmpty()) {
            return false;
        }
        info.content = content.getBytes();
        info.remindStamp = (int) (timeInMillis / 1000L);
        remind.setInfo(info);
        service().UpdateRemind(remind, new IUpdateRemindCallback() {
            @Override
            public void onResult(int errorCode, Remind updated) {
                if (errorCode == 0) {
                    RemindAlarmHelper.setAlarm(updated);
                }
                if (callback != null) {
                    callback.onResult(errorCode == 0);
                }
            }
        });
        return true;
    }

    /** The dialog of due reminders: the reminder alert view with their list; it closes when all are cleared. */
    private static final class AlertListDialog extends CommonDialog implements RemindListDialog {
        private final RemindAlertView alertView;

        AlertListDialog(Context context) {
            super(context);
            alertView = new RemindAlertView(context);
            alertView.setLisener(new RemindAlertView.AllRemovedListener() {
                @Override
                public void onAllRemoved() {
                    dismiss();
                }
            });
            setView(alertView);
        }

        /** The view deletes rows from the list it is given, so it gets a copy. */
        void setItems(List<RemindItem> items) {
            alertView.setData(new ArrayList<>(items));
        }
    }
}
