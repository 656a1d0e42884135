package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.SparseArray;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day arithmetic of the calendar screens. A day index counts local days since 1970-01-01, so the
 * day of a time is (time + the zone's offset) / one day. The days the screens have shown are kept
 * (getDayInfo), with what was loaded for them.
 */
public final class CalendarDateUtil {

    public static final CalendarDateUtil INSTANCE = new CalendarDateUtil();
    public static final CalendarDateUtil instance = INSTANCE;
    public static final CalendarDateUtil formatter = INSTANCE;

    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    private final SparseArray<CalendarDay> days = new SparseArray<>();

    private CalendarDateUtil() {
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The local day index of the time (milliseconds). */
    public long dayIndexOf(long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return Math.floorDiv(local, DAY_MILLIS);
    }

    public long getDayIndex(long millis) {
        return dayIndexOf(millis);
    }

    /** The local day index of the time, as the pickers count it. */
    public long convertToLocal(long millis) {
        return dayIndexOf(millis);
    }

    public long todayIndex() {
        return dayIndexOf(getCurrentTime());
    }

    public int getTodayIndex() {
        return (int) todayIndex();
    }

    public int getToday() {
        return getTodayIndex();
    }

    /** The day index the pickers start from: today. */
    public int getZoneOffset() {
        return getTodayIndex();
    }

    /** The local midnight (milliseconds) that starts the day. */
    public long getDayStartMillis(int dayIndex) {
        // Midnight UTC of the index falls on the same calendar date; take that date's local midnight.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(dayIndex * DAY_MILLIS);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return c.getTimeInMillis();
    }

    /** The start time (milliseconds) of a new event on the day. */
    public long format(int dayIndex) {
        return getDayStartMillis(dayIndex);
    }

    public CalendarDate getDateAt(int dayIndex) {
        return getDayInfo(dayIndex).getDate();
    }

    /** The day with the index, the same object each time it is asked for. */
    public CalendarDay getDayInfo(int dayIndex) {
        CalendarDay day = days.get(dayIndex);
        if (day == null) {
            day = new CalendarDay(new CalendarDate(dayIndex));
            days.put(dayIndex, day);
        }
        return day;
    }

    // Static forms for the calendar pages, where a day's "pos" is its day index.

    public static int getTodayPos() {
        return INSTANCE.getTodayIndex();
    }

    public static long getDayPos(long millis) {
        return INSTANCE.dayIndexOf(millis);
    }

    public static long getDayPos(Date date) {
        return INSTANCE.dayIndexOf(date.getTime());
    }

    public static long getPosition(Date date) {
        return getDayPos(date);
    }

    /** The local midnight (milliseconds) that starts the day. */
    public static long getTimeMillis(int pos) {
        return INSTANCE.getDayStartMillis(pos);
    }

    public static long getTimeOfPos(int pos) {
        return getTimeMillis(pos);
    }

    public static Date getDate(int pos) {
        return new Date(getTimeMillis(pos));
    }

    public static Date toDate(int pos) {
        return getDate(pos);
    }

    public static CalendarDate dateAt(int pos) {
        return INSTANCE.getDateAt(pos);
    }

    /** The month and year of the day, as the calendar's title shows them. */
    public static String getTitle(int pos) {
        long millis = getTimeMillis(pos);
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return new java.text.SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(millis);
        }
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    public String getCurrentDayOfMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /** Two digits, as the minute wheel shows them. */
    public String formatMinute(int minute) {
        return String.format(Locale.US, "%02d", minute);
    }

    /** The day of the time (milliseconds) as a date. */
    public String formatDay(long millis) {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis);
        }
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /** The time (milliseconds) relative to today: today, tomorrow, in 3 days, 2 days ago... */
    public String getDayPreAfterDesc(long millis) {
        return String.valueOf(DateUtils.getRelativeTimeSpanString(millis, getCurrentTime(), DateUtils.DAY_IN_MILLIS));
    }

    /** The date and time of an appointment (milliseconds). */
    public String getAppointmentTimeInfo(long millis) {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis);
        }
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
    }
}
