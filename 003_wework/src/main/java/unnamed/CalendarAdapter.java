package unnamed;

import android.content.Context;

import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.mail.calendar.view.CalendarScrollView;

import java.util.Calendar;

/** Supplies the days of a calendar view; it keeps the Context it was made with. */
public class CalendarAdapter {

    protected final Context context;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    protected int type;
    protected Calendar currentDate;
    protected CalendarScrollView onItemClickListener;
    protected int selectedYear;
    protected int selectedMonth;
    protected int selectedDay;

    public void setType(int type) {
        this.type = type;
    }

    public void setCurrentDate(Calendar currentDate) {
        this.currentDate = currentDate;
    }

    /** The calendar view that hears taps on this adapter's days. */
    public void setOnItemClickListener(CalendarScrollView listener) {
        this.onItemClickListener = listener;
    }

    /** month is 1-based. */
    public void setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    protected MonthStatus monthStatus;

    /** The marks of the days of the shown month. */
    public void setMonthStatus(MonthStatus monthStatus) {
        this.monthStatus = monthStatus;
    }

    public MonthStatus getMonthStatus() {
        return monthStatus;
    }

    /** Marks the days anew from the month status. */
    public void refreshDays() {
        notifyDataSetChanged();
    }

    /** Lays the calendar view this adapter feeds out again. */
    public void notifyDataSetChanged() {
        if (onItemClickListener != null) {
            onItemClickListener.refreshView();
        }
    }
}
