package unnamed;

import com.tencent.mail.calendar.view.CalendarScrollView;

import java.util.Calendar;

/**
 * Row arithmetic of the month calendar: weeks run Sunday to Saturday, one row each, rowHeight
 * pixels high. Months are 1-based.
 */
public final class CalendarUtils {

    /** Height of one week row (px). */
    public static final int rowHeight = ResourceUtil.dp2px(48);

    private static int currentYear;
    private static int currentMonth;

    private CalendarUtils() {
    }

    private static Calendar monthCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /** The 1-based row of the month the day sits in. */
    public static int getWeekRowOfDate(int year, int month, int day) {
        return monthCalendar(year, month, day).get(Calendar.WEEK_OF_MONTH);
    }

    /** A bound row number as a row count, at least one row. */
    public static int toWeekRowCount(int weekRows) {
        return Math.max(1, weekRows);
    }

    /** The height of the whole month (px). */
    public static int getMonthHeight(int year, int month) {
        return monthCalendar(year, month, 1).getActualMaximum(Calendar.WEEK_OF_MONTH) * rowHeight;
    }

    /** The month the calendar shows now. */
    public static void setCurrentMonth(int year, int month) {
        currentYear = year;
        currentMonth = month;
    }

    public static int getCurrentYear() {
        return currentYear;
    }

    public static int getCurrentMonth() {
        return currentMonth;
    }

    /** Shows the day's month with the day selected. */
    public static void scrollToDate(int year, int month, int day, CalendarAdapter adapter, CalendarScrollView view) {
        setCurrentMonth(year, month);
        if (adapter != null) {
            adapter.setYearMonth(year, month);
            adapter.setSelectedDate(year, month, day);
            adapter.notifyDataSetChanged();
        }
    }
}
