package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;

import java.util.Collections;

/**
 * Shows a reminder whose alarm went off: the reminder list dialog over the screen in front, with
 * that one reminder. Nothing shows while no screen of the program is in front.
 */
public final class RemindAlarmHelper {

    private static final String TAG = "RemindAlarmHelper";

    private RemindAlarmHelper() {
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
