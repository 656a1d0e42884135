/*
 * Keeps device calendar events in step with calendar occurrences through the platform's calendar
 * provider, using one shared instance. writeOccurrence inserts a row built by toValues, copies the
 * new row id back into the occurrence and then adds a reminder through writeReminder.
 * updateOccurrence rewrites an existing row from the same values, drops its reminders and writes
 * them again. deleteOccurrence removes the row. Each public method catches any exception, logs it
 * and returns false, so callers only see success or failure.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import java.util.TimeZone;

/**
 * Writes events into the device's calendar: an occurrence goes into the calendar its syscalId
 * names, with its subject, place, text, times (the event's index holds seconds) and, when its
 * remind flag (4) is set, a reminder its first reminder time (seconds) before the start.
 */
public final class CalendarEventRepo {

    private static final String TAG = "CalendarEventRepo";
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final CalendarEventRepo INSTANCE = new CalendarEventRepo();

    private CalendarEventRepo() {
    }

    public static CalendarEventRepo getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the occurrence's event; on success its index id and sysevtId are the new row's id.
     * The phone's calendar has no column for the app (corpappId) the event comes from.
     */
    public boolean writeOccurrence(WwCalendar.CalOccurrence occurrence, int corpappId) {
        try {
            // If appContext is null, the resulting exception is caught below and the call returns
            // false with nothing written.
            ContentResolver resolver = ResourceUtil.appContext.getContentResolver();
            // toValues throws before anything is inserted when syscalId is null or not a number,
            // which also ends in false.
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, toValues(occurrence));
            if (uri == null) {
                return false;
            }
            // The id is the last path segment of the returned row URI, for example 42 for a URI
            // ending in /events/42.
            long eventId = ContentUris.parseId(uri);
            occurrence.sysevtId = String.valueOf(eventId);
            // The index id is an int, so the long row id is narrowed here.
            occurrence.event.idxinfo.id = (int) eventId;
            // The reminder row points at the event id, so it can only be written after the insert.
            // If this throws, the event stays written but the method still returns false.
            writeReminder(resolver, eventId, occurrence.event);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "writeOccurrence", e);
            return false;
        }
    }

    /** Replaces the event eventId (and its reminders) by the occurrence's event. */
    public boolean updateOccurrence(WwCalendar.CalOccurrence occurrence, int corpappId, int eventId) {
        try {
            ContentResolver resolver = ResourceUtil.appContext.getContentResolver();
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // A count of zero means no event with that id exists, and the existing reminders are
            // then left untouched.
            if (resolver.update(uri, toValues(occurrence), null, null) <= 0) {
                return false;
            }
            // Clearing every reminder of the event first means an occurrence whose remind flag was
            // cleared ends up with none, and one that keeps it ends up with exactly the new one.
            resolver.delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + "=?",
                    new String[]{String.valueOf(eventId)});
            writeReminder(resolver, eventId, occurrence.event);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "updateOccurrence", e);
            return false;
        }
    }

    public boolean deleteOccurrence(int eventId) {
        try {
            ContentResolver resolver = ResourceUtil.appContext.getContentResolver();
            // True only when the provider reports a removed row.
            return resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null) > 0;
        } catch (Exception e) {
            Logger.e(TAG, "deleteOccurrence", e);
            return false;
        }
    }

    private static ContentValues toValues(WwCalendar.CalOccurrence occurrence) {
        CalendarCgi.ScheduleDetail event = occurrence.event;
        ContentValues values = new ContentValues();
        // The occurrence's syscalId must be the numeric row id of a device calendar.
        values.put(CalendarContract.Events.CALENDAR_ID, Long.parseLong(occurrence.syscalId));
        values.put(CalendarContract.Events.TITLE, StringUtil.bytesToString(event.subject));
        values.put(CalendarContract.Events.EVENT_LOCATION, StringUtil.bytesToString(event.location));
        values.put(CalendarContract.Events.DESCRIPTION, StringUtil.bytesToString(event.content));
        // The index times are seconds and the provider wants milliseconds; the L suffix keeps the
        // product in long arithmetic, so 1700000000 becomes 1700000000000.
        values.put(CalendarContract.Events.DTSTART, event.idxinfo.starttime * 1000L);
        values.put(CalendarContract.Events.DTEND, event.idxinfo.endtime * 1000L);
        // Bit 1 of flag marks all-day and bit 4 marks an alarm, so a flag of 5 sets both columns
        // to 1.
        values.put(CalendarContract.Events.ALL_DAY, (event.flag & 1) != 0 ? 1 : 0);
        values.put(CalendarContract.Events.HAS_ALARM, (event.flag & 4) != 0 ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return values;
    }

    private static void writeReminder(ContentResolver resolver, long eventId, CalendarCgi.ScheduleDetail event) {
        // No reminder row is written when bit 4 is clear or there is no reminder time. On update
        // this leaves the event with no reminders.
        if ((event.flag & 4) == 0 || event.remindertime == null || event.remindertime.length == 0) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Seconds become whole minutes by integer division: 900 gives 15, 90 gives 1, and anything
        // under 60 gives 0, which alerts at the start.
        reminder.put(CalendarContract.Reminders.MINUTES, event.remindertime[0] / 60);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
