package unnamed;

import com.tencent.mail.calendar.view.CalendarScrollView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Turns a calendar to the month of a day. */
public class CalendarPageHelper {

    /** Shows the month of year/month (1-based)/day, counted back from this month. */
    public static void setCurrentPage(int year, int month, int day, CalendarAdapter adapter, CalendarScrollView view) {
        adapter.setCurrentDate(new GregorianCalendar(year, month - 1, day));
        Calendar now = Calendar.getInstance();
        int monthsBack = (now.get(Calendar.YEAR) - year) * 12 + now.get(Calendar.MONTH) - (month - 1);
        view.setMonthOffset(Math.max(0, monthsBack));
        view.refreshView();
    }
}
