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

    public void setCalendar(Calendar currentDate) { setCurrentDate(currentDate); }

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

    public void updateDays() { refreshDays(); }

    /** Lays the calendar view this adapter feeds out again. */
    public void notifyDataSetChanged() {
        if (onItemClickListener != null) {
            onItemClickListener.refreshView();
        }
    }

    protected boolean weekendDifferentColor = true;

    /** Whether weekend days are drawn in their own colour. */
    public void setIsWeekendDiffentColor(boolean different) {
        this.weekendDifferentColor = different;
    }

    protected boolean todayHighlight = true;

    /** Whether today is highlighted. */
    public void setIsTodayHighLight(boolean highlight) {
        this.todayHighlight = highlight;
    }

    protected boolean invalidSelectDateEnabled;
    protected long invalidStartTimeStamp;
    protected long invalidEndTimeStamp;

    /** Whether days outside [start, end] (the valid range) are shown as not selectable. */
    public void setEnableInVaildSelectDate(boolean enable) {
        this.invalidSelectDateEnabled = enable;
    }

    /** The first valid day (ms); days before it are not selectable. */
    public void setInVaildStartTimeStamp(long time) {
        this.invalidStartTimeStamp = time;
    }

    /** The last valid day (ms); days after it are not selectable. */
    public void setInVaildEndTimeStamp(long time) {
        this.invalidEndTimeStamp = time;
    }

    /** Shows the month; month is 1-based. */
    public void setYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        setCurrentDate(calendar);
    }

    /** Selects the day; month is 1-based. */
    public void selectDate(int year, int month, int day) {
        setSelectedDate(year, month, day);
    }

    /** Redraws the days after the valid range changed. */
    public void refreshValidRange() {
        notifyDataSetChanged();
    }
}
