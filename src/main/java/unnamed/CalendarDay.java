package unnamed;

import java.util.Calendar;

/**
 * A day as a date picker or the calendar shows it: its time, its year, month (0 to 11, as
 * Calendar.MONTH) and day of the month, the message it leads to (in the chat date picker), its
 * day index and date (in the calendar), and how many to-dos it has.
 */
public class CalendarDay {

    public long timeInMillis;
    public int year;
    public int month;
    public int day;
    public long msgId;
    private int dayIndex;
    private CalendarDate date;
    private int todoSize;

    public CalendarDay(long timeInMillis) {
        setTime(timeInMillis);
        this.dayIndex = (int) CalendarDateUtil.INSTANCE.dayIndexOf(timeInMillis);
    }

    public CalendarDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        setTime(c.getTimeInMillis());
        this.dayIndex = (int) CalendarDateUtil.INSTANCE.dayIndexOf(timeInMillis);
    }

    /** The day of the calendar with the day index. */
    public CalendarDay(CalendarDate date) {
        this.date = date;
        this.dayIndex = date.getDayIndex();
        setTime(date.getStartMillis());
    }

    private void setTime(long millis) {
        this.timeInMillis = millis;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getDay() {
        return day;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    /** The date of the day, with its texts. */
    public CalendarDate getDayInfo() {
        return getDate();
    }

    public CalendarDate getDate() {
        if (date == null) {
            date = new CalendarDate(dayIndex);
        }
        return date;
    }

    public int getTodoSize() {
        return todoSize;
    }

    public void setTodoSize(int todoSize) {
        this.todoSize = todoSize;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    /** year-month-day, the month from 0; one key per day. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
