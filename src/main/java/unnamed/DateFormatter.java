package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times as text and as calendar days, in the device's time zone unless one is given.
 * Months are counted from 1; a time of day given as an int is seconds since midnight.
 */
public final class DateFormatter {

    private static final long DAY = 24L * 3600L * 1000L;
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateFormatter() {
    }

    // ---- time zones

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public static TimeZone currentTimeZone() {
        return TimeZone.getDefault();
    }

    public static TimeZone currentZone() {
        return TimeZone.getDefault();
    }

    /** China Standard Time, which the attendance rules are kept in. */
    public static TimeZone beijingTimeZone() {
        return TimeZone.getTimeZone("GMT+08:00");
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static String getDefaultFormat() {
        return DEFAULT_PATTERN;
    }

    /** {total offset from UTC, daylight saving part} at millis, in ms. */
    public static long[] getOffsets(long millis) {
        TimeZone zone = TimeZone.getDefault();
        int total = zone.getOffset(millis);
        return new long[] {total, zone.inDaylightTime(new Date(millis)) ? zone.getDSTSavings() : 0};
    }

    // ---- text

    public static String format(String pattern, long millis) {
        return TimeFormatter.format(pattern, millis);
    }

    public static String format(String pattern, long millis, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        f.setTimeZone(zone);
        return f.format(new Date(millis));
    }

    public static String format(String pattern, long millis, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    public static String formatWithZone(String pattern, long millis, TimeZone zone) {
        return format(pattern, millis, zone);
    }

    public static String format(long millis, TimeZone zone) {
        return format(DEFAULT_PATTERN, millis, zone);
    }

    public static String format(long millis, String pattern) {
        return format(pattern, millis);
    }

    public static String format(long millis) {
        return format(DEFAULT_PATTERN, millis);
    }

    /**
     * A time for a list (see TimeFormatter.format(long, boolean, boolean, boolean, boolean)); with
     * style 2 the clock time is always added.
     */
    public static String format(long millis, boolean withTime, boolean relative, boolean shortYear, boolean withSeconds, int style) {
        return TimeFormatter.format(millis, withTime || style == 2, relative, shortYear, withSeconds);
    }

    public static String formatNow(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    public static String formatLocal(long millis) {
        return format(DEFAULT_PATTERN, millis);
    }

    public static String formatTimestamp(String pattern, long millis) {
        return format(pattern, millis);
    }

    public static String formatDate(String pattern, long millis) {
        return format(pattern, millis);
    }

    public static String formatDate(long millis) {
        return TimeFormatter.formatDate(millis);
    }

    public static String formatDateTime(long millis) {
        return TimeFormatter.formatTime(millis);
    }

    public static String formatTime(String pattern, long millis) {
        return format(pattern, millis);
    }

    public static String formatTime(long millis) {
        return TimeFormatter.formatTime(millis);
    }

    /** The clock time, on the 24-hour clock or with am/pm. */
    public static String formatTime(long millis, boolean twentyFourHour) {
        return TimeFormatter.format(millis, twentyFourHour);
    }

    /** A time for a list: withTime adds the clock time, relative names today and yesterday. */
    public static String formatTime(long millis, boolean withTime, boolean relative) {
        return TimeFormatter.format(millis, withTime, relative, true, false);
    }

    /** Seconds since midnight as HH:mm. */
    public static String formatTime(int seconds) {
        return formatClock(seconds);
    }

    public static String formatClock(int seconds) {
        return String.format(Locale.US, "%02d:%02d", getHour(seconds), getMinute(seconds));
    }

    public static String formatSeconds(int seconds) {
        return formatClock(seconds);
    }

    public static int getHour(int seconds) {
        return seconds / 3600;
    }

    public static int hourOf(int seconds) {
        return getHour(seconds);
    }

    public static int getMinute(int seconds) {
        return seconds % 3600 / 60;
    }

    public static int minuteOf(int seconds) {
        return getMinute(seconds);
    }

    // ---- parsing (0 when text does not match pattern)

    public static long parse(String pattern, String text) {
        return parse(pattern, text, TimeZone.getDefault());
    }

    public static long parse(String pattern, String text, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        f.setTimeZone(zone);
        try {
            return f.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            Logger.w("DateFormatter", "parse", pattern, text);
            return 0;
        }
    }

    public static long parseDate(String pattern, String text) {
        return parse(pattern, text);
    }

    public static long parseTime(String pattern, String text) {
        return parse(pattern, text);
    }

    // ---- days

    /** Midnight starting the day year-month-day. */
    public static long toMillis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public static long getTimeInMillis(int year, int month, int day) {
        return toMillis(year, month, day);
    }

    public static long getMillis(int year, int month, int day) {
        return toMillis(year, month, day);
    }

    public static long getDateMillis(int year, int month, int day) {
        return toMillis(year, month, day);
    }

    public static long dateToMillis(int year, int month, int day) {
        return toMillis(year, month, day);
    }

    /** {first, last} millisecond of the day that millis falls in. */
    public static long[] getDayRange(long millis) {
        int[] ymd = splitDate(millis);
        long start = toMillis(ymd[0], ymd[1], ymd[2]);
        return new long[] {start, start + DAY - 1};
    }

    public static long[] getDayRange(int year, int month, int day) {
        long start = toMillis(year, month, day);
        return new long[] {start, start + DAY - 1};
    }

    public static long[] getDayBounds(long millis) {
        return getDayRange(millis);
    }

    /** {year, month, day} of millis. */
    public static int[] splitDate(long millis) {
        return splitDate(millis, TimeZone.getDefault());
    }

    public static int[] splitDate(long millis, TimeZone zone) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(millis);
        return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    public static int[] splitYearMonthDay(long millis) {
        return splitDate(millis);
    }

    public static int[] getYearMonthDay(long millis) {
        return splitDate(millis);
    }

    public static int[] toDateParts(long millis) {
        return splitDate(millis);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        return TimeFormatter.isSameDay(millis1, millis2);
    }

    public static boolean isSameYear(long millis1, long millis2) {
        return splitDate(millis1)[0] == splitDate(millis2)[0];
    }

    // ---- more texts

    /** The current time in the pattern (e.g. a file name). */
    public static String formatDate(String pattern) {
        return formatNow(pattern);
    }

    /** The date of millis; withYear keeps the year, else "MM-dd". */
    public static String formatDate(long millis, boolean withYear) {
        return format(withYear ? "yyyy-MM-dd" : "MM-dd", millis);
    }

    public static String formatFullTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss.SSS", millis);
    }

    public static String formatChineseDate(long millis) {
        return format("yyyy\u5e74MM\u6708dd\u65e5", millis);
    }

    public static String formatSlashTime(long millis) {
        return format("yyyy/MM/dd HH:mm", millis);
    }

    public static String formatShortTime(long millis) {
        return format("MM/dd HH:mm", millis);
    }

    /** A length of time in seconds as mm:ss, or H:mm:ss from an hour on. */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** A length of time in seconds as days, hours, minutes and seconds, e.g. "1d 2h 0m 5s". */
    public static String formatInterval(long seconds) {
        long s = Math.max(0L, seconds);
        StringBuilder sb = new StringBuilder();
        if (s >= 86400L) {
            sb.append(s / 86400L).append("d ");
        }
        if (s >= 3600L) {
            sb.append(s % 86400L / 3600L).append("h ");
        }
        if (s >= 60L) {
            sb.append(s % 3600L / 60L).append("m ");
        }
        return sb.append(s % 60L).append('s').toString();
    }

    // ---- parts of a date

    /** The day of the week of millis, Calendar numbering (SUNDAY 1 to SATURDAY 7). */
    public static int getWeekIndex(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** The day of the month of millis, from 1. */
    public static int getDayNumber(long millis) {
        return splitDate(millis)[2];
    }

    /** {year, month} of millis. */
    public static int[] getYearMonth(long millis) {
        int[] ymd = splitDate(millis);
        return new int[] {ymd[0], ymd[1]};
    }

    /**
     * Whether millis looks like a time in milliseconds that has passed (at most a day ahead); a
     * time that does not is logged.
     */
    public static boolean checkTime(long millis) {
        boolean ok = millis == 0 || (millis > 100000000000L && millis <= System.currentTimeMillis() + DAY);
        if (!ok) {
            Logger.w("DateFormatter", "checkTime", millis);
        }
        return ok;
    }

    // ---- list times with more flags (the first four as in format(long, boolean, boolean,
    // boolean, boolean, int); the others are taken as given and change nothing)

    public static String format(long millis, boolean withTime, boolean relative, boolean shortYear, boolean withSeconds,
            boolean flag5, boolean flag6, int style) {
        return format(millis, withTime, relative, shortYear, withSeconds, style);
    }

    public static String formatTime(long millis, boolean withTime, boolean relative, boolean shortYear, boolean withSeconds,
            boolean flag5, boolean flag6, boolean flag7, int style, boolean flag8) {
        return format(millis, withTime, relative, shortYear, withSeconds, style);
    }

    // ---- tiers of a list sorted by time, newest first (seconds since the epoch)

    /** The start of today. */
    public static long getFirstTierThreshold() {
        return TimeFormatter.getTodayStartMillis() / 1000L;
    }

    /** The start of this week. */
    public static long getSecondTierThreshold() {
        return TimeFormatter.getThisWeekStart(new Date()).getTime() / 1000L;
    }

    /** The start of this month. */
    public static long getThirdTierThreshold() {
        return TimeFormatter.getThisMonthStart().getTime() / 1000L;
    }

    /** The start of this year. */
    public static long getFourthTierThreshold() {
        return toMillis(splitDate(System.currentTimeMillis())[0], 1, 1) / 1000L;
    }

    // ---- more days

    /** A date of the pattern, e.g. a localized "M月d日". */
    public static String formatSimpleDate(String pattern, long millis) {
        return format(pattern, millis);
    }

    public static String format(Date date, String pattern) {
        return format(pattern, date == null ? 0L : date.getTime());
    }

    public static String format(Date date, java.text.Format format) {
        return format == null ? "" : format.format(date);
    }

    public static int[] toYearMonthDay(long millis) {
        return splitDate(millis);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    /** A time given in seconds as milliseconds; milliseconds stay as they are. */
    public static long normalizeTime(long time) {
        return time > 0 && time < 100000000000L ? time * 1000L : time;
    }

    public static boolean isSameDay(android.text.format.Time a, android.text.format.Time b) {
        return TimeFormatter.isSameDay(a, b);
    }

    public static boolean isSameYear(android.text.format.Time a, android.text.format.Time b) {
        return TimeFormatter.isSameYear(a, b);
    }

    public static boolean isSameMonth(android.text.format.Time a, android.text.format.Time b) {
        return a.year == b.year && a.month == b.month;
    }

    /** Whether both fall in the same week (weeks start on the locale's first day). */
    public static boolean isSameWeek(android.text.format.Time a, android.text.format.Time b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a.toMillis(true));
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b.toMillis(true));
        ca.add(Calendar.DAY_OF_MONTH, -((ca.get(Calendar.DAY_OF_WEEK) - ca.getFirstDayOfWeek() + 7) % 7));
        cb.add(Calendar.DAY_OF_MONTH, -((cb.get(Calendar.DAY_OF_WEEK) - cb.getFirstDayOfWeek() + 7) % 7));
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
