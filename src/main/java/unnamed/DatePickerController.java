package unnamed;

import com.tencent.wework.msg.search.date.SimpleMonthAdapter;

/** The screen a day picker works for: it gives the current time and hears the days picked. */
public interface DatePickerController {

    /** Now, which decides the last month shown. */
    long getCurrentTimeMillis();

    void onDaySelected(CalendarDay day);

    void onDaysSelected(SimpleMonthAdapter.SelectedDays<CalendarDay> days);
}
