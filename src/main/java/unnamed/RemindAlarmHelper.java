package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.setting.model.AlarmReminderReceiver;

import java.util.Collections;

/**
 * A reminder's alarm: set for the reminder's time when it is set or changed, and cancelled when it
 * is deleted; when it goes off, AlarmReminderReceiver gets the reminder and shows it here, in the
 * reminder list dialog over the screen in front. Nothing shows while no screen of the program is
 * in front.
 */
public final class RemindAlarmHelper {

    private static final String TAG = "RemindAlarmHelper";

    private RemindAlarmHelper() {
    }

    /** Sets the alarm at the reminder's time; setting it again for the same reminder moves it. */
    public static void setAlarm(Remind remind) {
        WwRemind.Remind info = remind == null ? null : remind.getInfo();
        if (info == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) ResourceUtil.appContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, info.remindStamp * 1000L, alarmIntent(info.remindId, remind));
        Logger.i(TAG, "setAlarm", info.remindId, info.remindStamp);
    }

    public static void cancelAlarm(long remindId) {
        AlarmManager alarmManager = (AlarmManager) ResourceUtil.appContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(remindId, null));
    }

    /** The receiver's action with the reminder in its extras; one per reminder id. */
    private static PendingIntent alarmIntent(long remindId, Remind remind) {
        Intent intent = new Intent(ResourceUtil.appContext, AlarmReminderReceiver.class);
        intent.setAction("com.tencent.wework.alarm_action_reminder");
        if (remind != null) {
            intent.putExtra("extra_key_remind_item", remind);
        }
        return PendingIntent.getBroadcast(ResourceUtil.appContext, (int) remindId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void showRemind(Remind remind) {
        Activity activity = ResourceUtil.currentActivity;
        if (remind == null || activity == null || activity.isFinishing()) {
            Logger.w(TAG, "showRemind nothing to show on", remind == null, activity == null);
            return;
        }
        RemindManager.showRemindListDialog(activity, Collections.singletonList(toItem(remind)));
    }

    /** On a pad the reminder shows the same way. */
    public static void showRemindOnPad(Remind remind) {
        showRemind(remind);
    }

    private static RemindItem toItem(Remind remind) {
        RemindItem item = new RemindItem();
        item.remindInfo = remind;
        WwRemind.Remind info = remind.getInfo();
        if (info != null) {
            item.id = info.remindId;
            item.remindId = info.remindId;
            item.content = StringUtil.bytesToString(info.content);
            item.remindTime = info.remindStamp * 1000L;
            item.remindKey = String.valueOf(info.remindId);
        }
        return item;
    }
}
