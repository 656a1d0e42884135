package unnamed;

import com.tencent.mail.calendar.view.CalendarScrollView;

import java.util.Calendar;

/** Moves a calendar view to a date. */
public class CalendarHelper {

    /** Selects the day (month 1-based) and shows its month. */
    public static void scrollToDate(int year, int month, int day, CalendarAdapter adapter, CalendarScrollView view) {
        adapter.setSelectedDate(year, month, day);
        Calendar now = Calendar.getInstance();
        int monthsBefore = (now.get(Calendar.YEAR) - year) * 12 + (now.get(Calendar.MONTH) + 1 - month);
        view.setMonthOffset(monthsBefore);
        view.refreshView();
    }
}
