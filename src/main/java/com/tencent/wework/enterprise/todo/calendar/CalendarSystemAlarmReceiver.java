/*
 * Handles the broadcast fired by the alarm that CalendarSystemAlarmService schedules. It does
 * nothing unless the current profile is logged in. It first reports the fired reminder id on the
 * ALARM_ACTION topic so the service can schedule the next alarm. It then reads the event details
 * from the Intent extras and either shows a calendar alarm after a delay or posts a mail or system
 * notification.
 */
package com.tencent.wework.enterprise.todo.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;

import unnamed.CalendarBookType;
import unnamed.CalendarNotifier;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class CalendarSystemAlarmReceiver extends BroadcastReceiver {

    /**
     * Shows the alarm on the top activity when the launch module allows it; otherwise only sends
     * event 24 on the message topic.
     */
    private static void showCalendar() {
        ILaunch calendarModule = ILaunch.get();
        if (calendarModule.canShowCalendar()){
            CalendarNotifier.INSTANCE.showCalendarAlarm(ResourceUtil.getTopActivity());
        } else {
            ResourceUtil.getEventCenter().sendEvent("wework.msg.event", 24, 0, 0, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IAccount account = IAccount.get();
        if (!account.isCurrentProfileLogin()) {
            return;
        }
        int alarmServiceId = intent.getIntExtra("EXTRA_REMIND_ID", -1);
        // The fired id goes in the third argument, which the service's onTPFEvent reads as
        // firedAlarmId.
        ResourceUtil.getEventCenter().sendEvent(CalendarSystemAlarmService.ALARM_ACTION, 0, alarmServiceId, 0, null);
        String title = intent.getStringExtra("EXTRA_TITLE");
        int minutes = intent.getIntExtra("EXTRA_MIN", 0);
        long startTime = intent.getLongExtra("EXTRA_START_TIME", 0);
        boolean wholeDay = intent.getBooleanExtra("EXTRA_WHOLE_DAY", false);
        long eventId = intent.getLongExtra("EXTRA_EVENT_ID", -1);
        // A missing type extra counts as the system type.
        int type = intent.getIntExtra("EXTRA_EVENT_TYPE", CalendarBookType.INSTANCE.getSystemType());
        byte[] reminder = intent.getByteArrayExtra("EXTRA_CAL_REMINDER");
        String location = intent.getStringExtra("EXTRA_LOCATION");
        if (ResourceUtil.useAlarmDialog) {
            Log.d("CalendarSystemAlarm", "showDialog outPhonebook" + title);
            // The dialog path shows the calendar after a 1000 ms delay and skips the notification
            // branches.
            ThreadUtil.postDelayed(()-> showCalendar(), 1000);
        } else {
            // The mail path needs both the mail type and non-empty reminder bytes; otherwise a
            // system notification is shown only when the title is non-empty.
            if (type == CalendarBookType.INSTANCE.getMailType() && !ResourceUtil.isEmpty(reminder)) {
                Log.d("CalendarSystemAlarm", "notification mail: " + title);
                // Minutes are converted to seconds for the notifier; a 15-minute reminder passes
                // 900.
                CalendarNotifier.INSTANCE.showMailNotification(startTime, title, location, minutes * 60, wholeDay, reminder);
            } else if (!StringUtil.isEmpty(title)) {
                Log.d("CalendarSystemAlarm", "notification system: " + title);
                CalendarNotifier.INSTANCE.showSystemNotification(startTime, title,  location, minutes * 60, wholeDay, eventId, alarmServiceId);
            }
            ResourceUtil.getEventCenter().sendEvent("wework.msg.event", 24, 0, 0, null);
        }
        Log.d("CalendarSystemAlarm", "title: "+ title + " min: " + minutes);
    }
}
