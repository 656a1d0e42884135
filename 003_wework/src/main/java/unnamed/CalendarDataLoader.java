package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Finds the next reminder due among the events of the device's calendar (when the user has it
 * on): the instances of the coming week and the minutes of their reminders.
 */
public final class CalendarDataLoader {

    public static final CalendarDataLoader INSTANCE = new CalendarDataLoader();

    private static final String TAG = "CalendarDataLoader";
    private static final long WEEK_MILLIS = 7L * 24 * 3600 * 1000;

    /** Told the next alarm; null when none is due. */
    public interface AlarmCallback {
        void onLoaded(AlarmData data);
    }

    private CalendarDataLoader() {
    }

    /** Looks, off the main thread, for the first alarm after nowSec (seconds). */
    public void loadNextAlarm(final long nowSec, final AlarmCallback callback) {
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
                callback.onLoaded(data);
            }
        });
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
        Cursor instances = resolver.query(builder.build(), columns,
                CalendarContract.Instances.HAS_ALARM + "=?", new String[]{"1"}, null);
        if (instances == null) {
            return null;
        }
        try {
            while (instances.moveToNext()) {
                long eventId = instances.getLong(0);
                long begin = instances.getLong(1);
                Cursor reminders = CalendarContract.Reminders.query(resolver, eventId,
                        new String[]{CalendarContract.Reminders.MINUTES});
                if (reminders == null) {
                    continue;
                }
                try {
                    while (reminders.moveToNext()) {
                        int minutes = reminders.getInt(0);
                        long alarm = begin - minutes * 60000L;
                        if (alarm > nowMillis && (next == null || alarm < next.getAlarmTime())) {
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
