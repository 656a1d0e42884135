package unnamed;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

/** Formats a calendar's moment in the user's locale: time of day, month and day, with or without the year. */
public final class CalendarDateFormatter {

    private CalendarDateFormatter() {
    }

    private static String format(String skeleton, Calendar calendar) {
        Locale locale = Locale.getDefault();
        String pattern = DateFormat.getBestDateTimePattern(locale, skeleton);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, locale);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** Hours and minutes, 24-hour. */
    public static String formatTimeOfDay(Calendar calendar) {
        return format("HHmm", calendar);
    }

    /** Month and day. */
    public static String formatDate(Calendar calendar) {
        return format("MMMd", calendar);
    }

    /** Year, month and day. */
    public static String formatDateWithYear(Calendar calendar) {
        return format("yMMMd", calendar);
    }
}
