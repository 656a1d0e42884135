/*
 * Adds one event with a single alert reminder to a device calendar. findCalendarId chooses the
 * calendar first: the first row whose account name matches, otherwise the first calendar listed.
 * insertEvent then writes the event row and a reminder row linked to it. Any exception is logged
 * and reported as false.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes events into the system calendar: into the calendar of the given account, or the first
 * calendar on the device when that account has none.
 */
public final class CalendarProvider {
    private static final String TAG = "CalendarProvider";
    private static final CalendarProvider INSTANCE = new CalendarProvider();

    private CalendarProvider() {
    }

    public static CalendarProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Adds an event from start to end (ms) with a reminder reminderMinutes before it; true when
     * the event was written.
     */
    public boolean insertEvent(String accountName, String title, String location, String description,
                               long start, long end, long reminderMinutes) {
        try {
            ContentResolver resolver = ResourceUtil.appContext.getContentResolver();
            // A negative id means the device has no calendar at all.
            long calendarId = findCalendarId(resolver, accountName);
            if (calendarId < 0) {
                Logger.w(TAG, "insertEvent no calendar");
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            // The alarm flag is always set because a reminder row is always added below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned URI; it links the
            // reminder to the event.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The result of the reminder insert is not checked, so true can be returned even when
            // no reminder was stored.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "insertEvent", e);
            return false;
        }
    }

    /**
     * Scans every calendar row once. It returns the id of a row whose account name matches,
     * otherwise the first row's id, or -1 when there are no rows or the query gives null.
     */
    private static long findCalendarId(ContentResolver resolver, String accountName) {
        long first = -1;
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[] {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME}, null, null, null);
        if (cursor == null) {
            return first;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // The first row seen becomes the fallback.
                if (first < 0) {
                    first = id;
                }
                // A null accountName matches nothing, so the first calendar is used.
                if (accountName != null && accountName.equals(cursor.getString(1))) {
                    return id;
                }
            }
        } finally {
            // Runs even on the early return from inside the loop.
            cursor.close();
        }
        return first;
    }
}
