/*
 * Keeps one exact wake-up alarm for the next calendar reminder and reschedules it whenever
 * calendar data may have changed. Changes arrive from four sources: the system calendar content
 * observer (only when the feature flag is on), the protocol service observer, the ALARM_ACTION
 * topic posted by the receiver, and the login event. Each source calls loadAlarmData, which asks
 * CalendarDataLoader for the next alarm after the current time. handleLoaded then replaces the
 * single pendingIntent unless the next alarm has the same id as the one that fired and no forced
 * reload was asked for. onDestroy removes every registration and cancels the pending alarm.
 */
package com.tencent.wework.enterprise.todo.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.IBinder;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.observer.ICalendarProtocolServiceObserver;

import unnamed.AlarmData;
import unnamed.AlarmIdStore;
import unnamed.CalendarDataLoader;
import unnamed.CalendarFeatureFlags;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.TpfEventListener;

public class CalendarSystemAlarmService extends Service implements TpfEventListener {

    /**
     * The same topic string is posted by CalendarSystemAlarmReceiver, which links a fired alarm
     * back to this service.
     */
    public static String ALARM_ACTION = "load_calendar_alarm";
    private static volatile CalendarSystemAlarmService instance;
    /**
     * The same array is used for both register and unregister, so the two calls always cover the
     * same topics.
     */
    private String[] TOPICS = {ALARM_ACTION, "wework.login.event"};
    /**
     * The only scheduled broadcast; each setAlarm call replaces it, and cancelAlarm and onDestroy
     * cancel it.
     */
    private PendingIntent pendingIntent;
    private ICalendarProtocolServiceObserver protocolObserver;
    private Intent alarmIntent = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on ThreadUtil.sHandler; on any change under the calendar events URI it posts a
     * calendar-event topic and forces a reload.
     */
    ContentObserver calendarObserver = new ContentObserver(ThreadUtil.sHandler) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ResourceUtil.getEventCenter().sendEvent(
                    "event_topic_calendar_event", 0, 0, 0, null);
            Log.d("CalendarSystemAlarmService", "%%%%%%%%%%%%% system - onChange");
            reloadAlarms();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtil.getEventCenter().register(this, TOPICS);
        Log.d("CalendarSystemAlarmService", "onCreate");

        // The system calendar is watched only when the feature flag is on.
        if (CalendarFeatureFlags.INSTANCE.isSystemCalendarEnabled()) {
            this.getContentResolver().registerContentObserver(Events.CONTENT_URI, true, calendarObserver);
        }

        // Event changes and profile changes force a reload; the import-tips callback is ignored.
        protocolObserver = new ICalendarProtocolServiceObserver() {
            @Override
            public void OnCalendarEventChange() {
                Log.d("CalendarSystemAlarmService", "%%%%%%%%%%%%% mail OnCalendarEventChange - onChange");
                reloadAlarms();
            }

            @Override
            public void OnRefreshImportMailAccountTipsType() {
            }

            @Override
            public void OnProfileChange() {
                Log.d("CalendarSystemAlarmService", "%%%%%%%%%%%%% mail OnProfileChange - onChange");
                reloadAlarms();
            }
        };
        CalendarProtocolService.getService().addObserver(protocolObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        this.getContentResolver().unregisterContentObserver(calendarObserver);
        CalendarProtocolService.getService().removeObserver(protocolObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("CalendarSystemAlarmService", "#########onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTPFEvent(String topic, int type, int firedAlarmId, int arg2, Object data) {
        // firedAlarmId is the id of the alarm that just fired. Without forcing, the current alarm is kept
        // if the next alarm has the same id.
        if (TextUtils.equals(topic, ALARM_ACTION)) {
            loadAlarmData(firedAlarmId, false);
        }
        //登录的时候重新load一下
        if ("wework.login.event".equals(topic) && 1 == type) {
            reloadAlarms();
        }
    }

    private void reloadAlarms() {
        // A preId of -1 combined with force means the loaded alarm is always rescheduled.
        loadAlarmData(-1, true);
    }

    private void cancelAlarm(int alarmServiceId) {
        // Returns early only when nothing is scheduled and no fired id is given; the id does not
        // decide what is cancelled, since the current pendingIntent is what gets cancelled.
        if (alarmServiceId < 0 && pendingIntent == null) return;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    private void loadAlarmData(int preId, boolean foreceLoad) {
        // currentTimeMillis() / 1000 gives whole seconds since the epoch; this is the value passed
        // to the loader.
        long hour = System.currentTimeMillis() / 1000;
        CalendarDataLoader.INSTANCE.loadNextAlarm(hour, (data -> {
            handleLoaded(preId, foreceLoad, data);
        }));
    }

    private void handleLoaded(int preId, boolean foreceLoad, AlarmData data) {
        // A null result leaves any existing alarm scheduled as it is.
        if (data == null) {
            return;
        }
        Log.d("CalendarSystemAlarmService", "###preId: " + preId + " data.getId(): " + data.getId());
        // For example, if alarm 7 fires and the loader returns id 8, alarm 8 is scheduled; if it
        // returns 7 again without force, nothing changes.
        if (preId != data.getId() || foreceLoad) {
            cancelAlarm(preId);
            setAlarm(data);
            Log.d("CalendarSystemAlarmService", "title: " + data.getTitle() + " time: " + data.getAlarmTime());
        } else {
            Log.d("CalendarSystemAlarmService", "preId  == data.getId()");
        }
    }

    private void setAlarm(AlarmData data) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, CalendarSystemAlarmReceiver.class);
        intent.putExtra("EXTRA_MIN", data.getMinute());
        intent.putExtra("EXTRA_TITLE", data.getTitle());
        intent.putExtra("EXTRA_DESC", data.getDesc());
        intent.putExtra("EXTRA_EVENT_ID", data.getEventId());
        // The receiver echoes this id back through ALARM_ACTION as the fired alarm id.
        intent.putExtra("EXTRA_REMIND_ID", data.getId());
        intent.putExtra("EXTRA_LOCATION", data.getLocation());
        intent.putExtra("EXTRA_WHOLE_DAY", data.isWholeDay());
        intent.putExtra("EXTRA_START_TIME", data.getStartTime());
        intent.putExtra("EXTRA_EVENT_TYPE", data.getFromType());
        if (data.getCalReminder() != null) {
            // The reminder is serialized to bytes; the receiver's mail branch needs these bytes to
            // be non-empty.
            intent.putExtra("EXTRA_CAL_REMINDER",
                    WwCalendar.CalReminder.toByteArray(data.getCalReminder()));
        }
        int id = data.getId();
        // Saves the id through AlarmIdStore before the alarm is scheduled.
        AlarmIdStore.INSTANCE.saveAlarmId(id);
        long triggerTime = data.getAlarmTime();
        // The alarm id is the request code, so FLAG_UPDATE_CURRENT refreshes the extras of a
        // pending intent with the same id; FLAG_ONE_SHOT lets it fire once.
        pendingIntent = PendingIntent.getBroadcast(this, id, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP treats triggerTime as wall-clock milliseconds and wakes the device to deliver
        // the broadcast.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    public void StartCalendarAlarm() {
        try {
            // Stops any service started through an earlier alarmIntent before starting a new one;
            // exceptions from stopping or starting are swallowed.
            stopAlarmService();
            alarmIntent = new Intent(ResourceUtil.appContext, CalendarSystemAlarmService.class);
            ResourceUtil.appContext.startService(alarmIntent);
        } catch (Throwable ex) {
        }
    }

    public void stopAlarmService() {
        try {
            // Exceptions here are swallowed as well, including the case where alarmIntent has
            // never been set.
            ResourceUtil.appContext.stopService(alarmIntent);
        } catch (Throwable ex) {
        }
    }
}
