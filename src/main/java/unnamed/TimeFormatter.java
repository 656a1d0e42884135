/*
 * Formats millisecond times and Dates as text and tests or builds day, week and month ranges, all
 * in the default locale and time zone. Every range helper goes through startOfDay, which cuts a
 * moment to local midnight. weekStartOf steps back from there to Monday, and monthStart moves to
 * day 1; both then shift by whole weeks or months. Each end value is the next start minus one
 * millisecond. Many public methods only forward to another overload, so the variants give the same
 * text, and no state is shared beyond the one instance.
 */
package unnamed;

import android.text.format.DateUtils;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times for display, and the day, week and month ranges of the reports. Weeks start
 * on Monday. The static members may also be reached through instance/INSTANCE.
 */
public final class TimeFormatter {

    /**
     * The class holds no instance state; instance and INSTANCE are the same object.
     */
    public static final TimeFormatter instance = new TimeFormatter();
    public static final TimeFormatter INSTANCE = instance;

    /**
     * A fixed step of 86,400,000 ms, used by the next-day, day-after-next and yesterday tests to
     * shift a moment by one day.
     */
    private static final long DAY = 24L * 3600L * 1000L;

    private TimeFormatter() {
    }

    // ---- now

    public static long currentTimeMillis() { return System.currentTimeMillis(); }
    public static long currentMillis() { return System.currentTimeMillis(); }

    /**
     * The platform Time object, set to now in the default time zone.
     */
    public static Time currentTime() {
        Time t = new Time();
        t.setToNow();
        return t;
    }

    /** Midnight of today in ms. */
    public static long getTodayStartMillis() {
        // Gives the same value as getTodayStartTime.
        return getTodayStartTime();
    }

    public static long getTodayStartTime() {
        // Local midnight of the current day, found by zeroing the clock fields of now.
        return startOfDay(System.currentTimeMillis()).getTimeInMillis();
    }

    // ---- text

    public static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made on each call; that class is not thread-safe, so one
        // shared instance could not be used from several threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The clock time, on the 24-hour clock or with am/pm. */
    public static String format(long millis, boolean twentyFourHour) {
        // A moment at 14:05 gives "14:05" with twentyFourHour, or "2:05 PM" in an English locale
        // without it.
        return format(twentyFourHour ? "HH:mm" : "h:mm a", millis);
    }

    public static String formatTime(Date date, boolean twentyFourHour) {
        return format(date.getTime(), twentyFourHour);
    }

    public static String formatDate(Date date) { return formatDate(date.getTime()); }
    public static String formatTime(String pattern, long millis) { return format(pattern, millis); }
    public static String formatTime(long millis, boolean twentyFourHour) { return format(millis, twentyFourHour); }

    /** The clock time of the day, 24-hour. */
    public static String getFormatedOnlyTimeZH(long millis) { return format("HH:mm", millis); }
    public static String formatDate(long millis) { return format("yyyy-MM-dd", millis); }

    public static String formatTime(long millis) { return format("yyyy-MM-dd HH:mm", millis); }

    /**
     * A time for a list: withTime adds the clock time, relative writes today/yesterday in words,
     * shortYear leaves out the year of this year's dates, withSeconds adds seconds.
     */
    public static String format(long millis, boolean withTime, boolean relative, boolean shortYear, boolean withSeconds) {
        // The seconds choice only affects the clock part added when withTime is set.
        String clock = withSeconds ? "HH:mm:ss" : "HH:mm";
        String day;
        // The branches are tried in order: a relative day wins over the short year, and the full
        // yyyy-MM-dd date is the fallback.
        if (relative && (isToday(millis) || isYesterday(millis))) {
            // With DAY_IN_MILLIS as the minimum resolution, the platform gives a day word such as
            // today or yesterday rather than hours or minutes.
            day = DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        } else if (shortYear && isThisYear(millis)) {
            // Example: a moment on 14 March of the current year, with relative off, gives "03-14".
            // With withTime it becomes "03-14 09:30".
            day = format("MM-dd", millis);
        } else {
            day = format("yyyy-MM-dd", millis);
        }
        return withTime ? day + " " + format(clock, millis) : day;
    }

    public static String formatTime(long millis, boolean withTime, boolean relative, boolean shortYear, boolean withSeconds) {
        return format(millis, withTime, relative, shortYear, withSeconds);
    }

    public static String formatTime(long millis, boolean withTime, boolean relative, boolean shortYear) {
        return format(millis, withTime, relative, shortYear, false);
    }

    /** A time for a list: withTime adds the clock time, relative names today and yesterday. */
    public static String format(long millis, boolean withTime, boolean relative) {
        // The defaults here are a short year for dates of this year and no seconds.
        return format(millis, withTime, relative, true, false);
    }

    public static String formatTime(long millis, boolean withTime, boolean relative) {
        return format(millis, withTime, relative, true, false);
    }

    /** The date, and with style other than 1 also the clock time (hourCycle 12 or 24). */
    public static String format(long millis, int hourCycle, int style) {
        String day = format("yyyy-MM-dd", millis);
        // Style 1 gives only the date. Any other style appends the clock, which uses am/pm only
        // for hourCycle 12 and the 24-hour clock for every other value.
        if (style == 1) {
            return day;
        }
        return day + " " + format(millis, hourCycle != 12);
    }

    public static String formatTime(long millis, int hourCycle, int style) {
        return format(millis, hourCycle, style);
    }

    /** Seconds since midnight of hour:minute. */
    public static int toSeconds(int hour, int minute) {
        return hour * 3600 + minute * 60;
    }

    /** Seconds since midnight of {hour, minute}. */
    public static int toSeconds(int[] hourMinute) {
        // Arrays that are null or shorter than two give 0. Example: {8, 30} gives 8*3600 + 30*60 =
        // 30600.
        if (hourMinute == null || hourMinute.length < 2) {
            return 0;
        }
        return toSeconds(hourMinute[0], hourMinute[1]);
    }

    // ---- tests

    public static boolean isSameDay(long millis1, long millis2) {
        // Both moments are cut to local midnight, so this is true exactly when they fall on the
        // same calendar day in the default time zone.
        return startOfDay(millis1).getTimeInMillis() == startOfDay(millis2).getTimeInMillis();
    }

    public static boolean isSameDay(Time a, Time b) { return isSameDay(a.toMillis(true), b.toMillis(true)); }
    /**
     * Shifts now by one day and checks that t falls on that day. toMillis(true) ignores the
     * daylight-saving flag stored in the Time.
     */
    public static boolean isNextDay(Time now, Time t) { return isSameDay(now.toMillis(true) + DAY, t.toMillis(true)); }
    public static boolean isDayAfterNext(Time now, Time t) { return isSameDay(now.toMillis(true) + 2 * DAY, t.toMillis(true)); }
    public static boolean isSameYear(Time a, Time b) { return a.year == b.year; }

    public static boolean isToday(long millis) { return isSameDay(millis, System.currentTimeMillis()); }
    /**
     * Adding a day to the moment must land on today for the moment to count as yesterday.
     */
    public static boolean isYesterday(long millis) { return isSameDay(millis + DAY, System.currentTimeMillis()); }

    public static boolean isThisYear(long millis) {
        // The current year is read before the same Calendar is moved to millis; reversing the
        // order would compare the moment's year with itself.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) == year;
    }

    /**
     * The week and month tests use half-open spans: from a start inclusive up to the next start
     * exclusive.
     */
    public static boolean isThisWeek(long millis) { return weekStart(0).getTimeInMillis() <= millis && millis < weekStart(1).getTimeInMillis(); }
    public static boolean isLastWeek(long millis) { return weekStart(-1).getTimeInMillis() <= millis && millis < weekStart(0).getTimeInMillis(); }
    public static boolean isThisMonth(long millis) { return monthStart(0).getTimeInMillis() <= millis && millis < monthStart(1).getTimeInMillis(); }
    public static boolean isLastMonth(long millis) { return monthStart(-1).getTimeInMillis() <= millis && millis < monthStart(0).getTimeInMillis(); }

    // ---- ranges: starts at 00:00:00.000, ends at 23:59:59.999

    public static Date getWeekStart(Date now) { return weekStartOf(now, 0).getTime(); }
    public static Date getThisWeekStart(Date now) { return weekStartOf(now, 0).getTime(); }
    public static Date getLastWeekStart(Date now) { return weekStartOf(now, -1).getTime(); }
    public static Date getWeekBeforeLastStart(Date now) { return weekStartOf(now, -2).getTime(); }
    /**
     * The last millisecond of Sunday of the current week, which is the following Monday's midnight
     * minus 1.
     */
    public static Date getCurrentWeekEnd() { return new Date(weekStart(1).getTimeInMillis() - 1); }
    public static Date getWeekListEnd() { return getCurrentWeekEnd(); }

    public static Date getMonthStart() { return monthStart(0).getTime(); }
    public static Date getThisMonthStart() { return monthStart(0).getTime(); }
    public static Date getMonthEnd() { return new Date(monthStart(1).getTimeInMillis() - 1); }
    public static Date getThisMonthEnd() { return getMonthEnd(); }
    public static Date getLastMonthStart() { return monthStart(-1).getTime(); }
    public static Date getLastMonthEnd() { return new Date(monthStart(0).getTimeInMillis() - 1); }
    public static Date getMonthBeforeLastStart() { return monthStart(-2).getTime(); }
    public static Date getMonthBeforeLastEnd() { return new Date(monthStart(-1).getTimeInMillis() - 1); }

    /** month 1..12 */
    public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() wipes the current time fields, so only the year, month and day set next take
        // effect. month is 1-based here and 0-based in Calendar. February of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** {first ms, last ms} of the month; month 1..12. */
    public static long[] getMonthRange(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // The first millisecond of the month at local midnight. Adding one month and subtracting 1
        // ms gives the last millisecond of the month.
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[] {start, c.getTimeInMillis() - 1};
    }

    /** {year, month} of the month before; month 1..12. */
    public static int[] previousMonth(int year, int month) {
        // A January input (month 1 or less) wraps to December of the year before, as {year - 1,
        // 12}.
        return month <= 1 ? new int[] {year - 1, 12} : new int[] {year, month - 1};
    }

    public static int[] nextMonth(int year, int month) {
        // A December input (month 12 or more) wraps to {year + 1, 1}.
        return month >= 12 ? new int[] {year + 1, 1} : new int[] {year, month + 1};
    }

    /**
     * Keeps the date of the moment and zeroes the hour, minute, second and millisecond.
     */
    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar weekStart(int weeksFromNow) {
        return weekStartOf(new Date(), weeksFromNow);
    }

    private static Calendar weekStartOf(Date date, int weeks) {
        Calendar c = startOfDay(date.getTime());
        // Calendar numbers Sunday as 1 through Saturday as 7, so (day + 5) % 7 is the number of
        // days back to Monday: Monday 2 gives 0, Sunday 1 gives 6, Saturday 7 gives 5. This holds
        // whatever first weekday the locale uses.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Adding to DAY_OF_MONTH carries across month and year boundaries. weeks shifts the result
        // by whole weeks, for example -1 for the week before.
        c.add(Calendar.DAY_OF_MONTH, -back + 7 * weeks);
        return c;
    }

    private static Calendar monthStart(int monthsFromNow) {
        Calendar c = startOfDay(System.currentTimeMillis());
        // Day 1 is set before the month shift because it exists in every month, so adding months
        // never clamps the day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsFromNow);
        return c;
    }
}
