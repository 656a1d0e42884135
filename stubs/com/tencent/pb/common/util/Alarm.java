// Stand-in for com.tencent.pb.common.util.Alarm (the maker's PhoneBook common library):
// an alarm that the system sends as the ACTION_ALARM broadcast to this app, keyed by the
// start time it was set for.
package com.tencent.pb.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class Alarm {
    public static final String ACTION_ALARM = "com.tencent.pb.common.util.Alarm.ACTION_ALARM";
    public static final String EXTRA_START_TIME = "start_time";

    private static PendingIntent intent(long startTimeStamp, Context context) {
        Intent intent = new Intent(ACTION_ALARM).setPackage(context.getPackageName())
                .putExtra(EXTRA_START_TIME, startTimeStamp);
        return PendingIntent.getBroadcast(context, (int) (startTimeStamp ^ (startTimeStamp >>> 32)), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the alarm to go off ms milliseconds after startTimeStamp; false when it can't be set. */
    public static boolean start(long startTimeStamp, int ms, Context context) {
        AlarmManager am = context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return false;
        }
        am.set(AlarmManager.RTC_WAKEUP, startTimeStamp + ms, intent(startTimeStamp, context));
        return true;
    }

    /** Cancels the alarm set for startTimeStamp. */
    public static boolean stop(long startTimeStamp, Context context) {
        AlarmManager am = context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return false;
        }
        am.cancel(intent(startTimeStamp, context));
        return true;
    }
}
