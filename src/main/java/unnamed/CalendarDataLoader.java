/*
 * Reads the device calendar through Android's CalendarContract provider, always on a background
 * thread. queryOccurrences turns the event instances between two times into ScheduleData (each
 * wrapping a CalOccurrence with its local day index) and posts them to the main thread.
 * loadNextAlarm searches the coming week for the earliest reminder still ahead and reports it as
 * AlarmData. Both log any Exception and still call their callback, with null or the list built so
 * far. The provider works in milliseconds; stored start and end times are in seconds.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import java.util.ArrayList;

/**
 * Finds the next reminder due among the events of the device's calendar (when the user has it
 * on): the instances of the coming week and the minutes of their reminders.
 */
public final class CalendarDataLoader {

    public static final CalendarDataLoader INSTANCE = new CalendarDataLoader();

    private static final String TAG = "CalendarDataLoader";
    /**
     * Seven days, 604,800,000 ms: the window the alarm search covers, starting at now.
     */
    private static final long WEEK_MILLIS = 7L * 24 * 3600 * 1000;

    /** Told the next alarm; null when none is due. */
    public interface AlarmCallback {
        void onLoaded(AlarmData data);
    }

    private CalendarDataLoader() {
    }

    /** Looks, off the main thread, for the first alarm after nowSec (seconds). */
    public void loadNextAlarm(final long nowSec, final AlarmCallback callback) {
        // Unlike queryOccurrences, the callback below runs on this background thread, not the main
        // thread.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                AlarmData data = null;
                try {
                    if (CalendarFeatureFlags.INSTANCE.isSystemCalendarEnabled()) {
                        data = findNextAlarm(nowSec * 1000L);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "loadNextAlarm", e);
                }
                // Null when the device calendar is off, no reminder is ahead, or the query threw.
                callback.onLoaded(data);
            }
        });
    }

    /**
     * Reads, off the main thread, the device calendar's event instances from start to end (ms)
     * and hands them, on the main thread, to the callback with the given code. With checkEnabled
     * the list is empty while the user has the device calendar off.
     */
    public void queryOccurrences(final int code, final long start, final long end, final boolean checkEnabled,
                                 final OccurrenceCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ScheduleData> list = new ArrayList<>();
                try {
                    if (!checkEnabled || CalendarFeatureFlags.INSTANCE.isSystemCalendarEnabled()) {
                        readInstances(start, end, list);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "queryOccurrences", e);
                }
                // Posted even after an exception, so the callback may get a partly filled list,
                // since readInstances adds rows one by one.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onOccurrencesLoaded(code, list);
                    }
                });
            }
        });
    }

    private void readInstances(long start, long end, ArrayList<ScheduleData> list) {
        ContentResolver resolver = ResourceUtil.appContext.getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The Instances URI takes the window's begin and end, in milliseconds, as two path
        // segments in that order.
        ContentUris.appendId(builder, start);
        ContentUris.appendId(builder, end);
        String[] columns = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.CALENDAR_ID,
                CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.TITLE,
                CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.ALL_DAY};
        // Column indexes read below follow the array: 0 event id, 1 calendar id, 2 begin, 3 end, 4
        // title, 5 location, 6 all day.
        Cursor cursor = resolver.query(builder.build(), columns, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                CalendarCgi.ScheduleDetail event = new CalendarCgi.ScheduleDetail();
                event.idxinfo = new CalendarCgi.ScheduleIndex();
                // The cast keeps only the low 32 bits; the full event id is kept as text in
                // sysevtId.
                event.idxinfo.id = (int) cursor.getLong(0);
                // Milliseconds to seconds by integer division: 90,500 ms becomes 90.
                event.idxinfo.starttime = cursor.getLong(2) / 1000L;
                event.idxinfo.endtime = cursor.getLong(3) / 1000L;
                // getBytes() encodes with the platform's default charset.
                event.subject = StringUtil.safeString(cursor.getString(4)).getBytes();
                event.location = StringUtil.safeString(cursor.getString(5)).getBytes();
                // Bit 1 of flag marks an all-day event.
                if (cursor.getInt(6) != 0) {
                    event.flag |= 1;
                }
                WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
                occurrence.event = event;
                occurrence.starttime = event.idxinfo.starttime;
                occurrence.endtime = event.idxinfo.endtime;
                occurrence.sysevtId = String.valueOf(cursor.getLong(0));
                occurrence.syscalId = String.valueOf(cursor.getLong(1));
                list.add(new ScheduleData(occurrence, (int) CalendarDateUtil.INSTANCE.getDayIndex(cursor.getLong(2))));
            }
        } finally {
            // Closed in finally, so the cursor is released even when a row fails to convert.
            cursor.close();
        }
    }

    private AlarmData findNextAlarm(long nowMillis) {
        ContentResolver resolver = ResourceUtil.appContext.getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, nowMillis);
        ContentUris.appendId(builder, nowMillis + WEEK_MILLIS);
        String[] columns = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.TITLE, CalendarContract.Instances.DESCRIPTION,
                CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.ALL_DAY};
        AlarmData next = null;
        // Only instances whose event has at least one alarm (HAS_ALARM = 1) are returned.
        Cursor instances = resolver.query(builder.build(), columns,
                CalendarContract.Instances.HAS_ALARM + "=?", new String[]{"1"}, null);
        if (instances == null) {
            return null;
        }
        try {
            while (instances.moveToNext()) {
                long eventId = instances.getLong(0);
                long begin = instances.getLong(1);
                // One cursor of reminder rows per instance; a recurring event's reminders are read
                // again for each of its instances.
                Cursor reminders = CalendarContract.Reminders.query(resolver, eventId,
                        new String[]{CalendarContract.Reminders.MINUTES});
                if (reminders == null) {
                    continue;
                }
                try {
                    while (reminders.moveToNext()) {
                        int minutes = reminders.getInt(0);
                        // The alarm fires the reminder's minutes before the instance begins: a
                        // begin of 3,600,000 ms with 15 minutes gives 2,700,000 ms.
                        long alarm = begin - minutes * DateUtils.MINUTE_IN_MILLIS;
                        // Keeps the earliest alarm strictly after now; a reminder already passed
                        // is skipped even when its event is still ahead, and on a tie the first
                        // one found stays.
                        if (alarm > nowMillis && (next == null || alarm < next.getAlarmTime())) {
                            // The id mixes event id and begin seconds so instances of one event
                            // differ: event 5 beginning at 8000 s gives 5 ^ 8000 = 8005. The text
                            // columns are read from the instance row the outer cursor still points
                            // at.
                            next = new AlarmData((int) (eventId ^ (begin / 1000)), eventId, instances.getString(2),
                                    instances.getString(3), instances.getString(4), instances.getInt(5) != 0,
                                    begin / 1000, minutes, CalendarBookType.INSTANCE.getSystemType(), null);
                        }
                    }
                } finally {
                    reminders.close();
                }
            }
        } finally {
            instances.close();
        }
        return next;
    }
}
