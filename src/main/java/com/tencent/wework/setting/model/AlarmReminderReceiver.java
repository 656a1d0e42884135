/*
 * Receives alarm broadcasts. For a reminder alarm, it looks the reminder up again by id through
 * the current profile's remind service. It then shows the returned reminder with either the pad or
 * the phone display. The Remind parcel in the broadcast is used only to supply the id; what is
 * shown is the copy the service returns. A check-in local-push action is also matched, but it is
 * only logged.
 */
package com.tencent.wework.setting.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Remind;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.RemindAlarmHelper;

public class AlarmReminderReceiver
        extends BroadcastReceiver
{
    /**
     * Returns without a lookup when either the parcel or its info is null, since the id lives
     * inside info.
     */
    private void handleRemindAlarm(Remind remind) {
        if ((remind == null) || (remind.getInfo() == null)) {
            return;
        }
        // The lookup is asynchronous, so the reminder is shown later inside onResult, not before
        // this method returns.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().GetRemindById(remind.getInfo().remindId, new IGetRemindByIdCallback() {
            public void onResult(int errorCode, final Remind currentRemind) {
                Logger.d("handleRemindAlarm", new Object[] { Integer.valueOf(errorCode) });
                // A nonzero errorCode or a null result shows nothing; the code is logged in every
                // case.
                if ((errorCode == 0) && (currentRemind != null)) {
                    if (ResourceUtil.isPad) {
                        RemindAlarmHelper.showRemindOnPad(currentRemind);
                        return;
                    }
                    RemindAlarmHelper.showRemind(currentRemind);
                }
            }
        });
    }

    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // The action is compared ignoring case, and calling equalsIgnoreCase on the constant also
        // covers a null action.
        if ("com.tencent.wework.alarm_action_reminder".equalsIgnoreCase(action)) {
            Parcelable extra = intent.getParcelableExtra("extra_key_remind_item");
            // instanceof rejects a missing extra as well as a parcel of another type.
            if (extra instanceof Remind) {
                handleRemindAlarm((Remind) extra);
            }
        } else if (action != null && action.equalsIgnoreCase(IAttendance$_CC.get().get_ACTION_CHECK_IN_LOCAL_PUSH())) {
            Logger.v("AlarmReminderReceiver", new Object[] { "AlarmReminderReceiver.onReceive " });
        }
    }
}
