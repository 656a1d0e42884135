package unnamed;

import android.text.format.DateUtils;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import java.util.Calendar;

/**
 * A calendar occurrence as placed on one day of the calendar views: the occurrence, the day it is
 * shown on (a day index, local days since 1970-01-01), and whether it is the first row of that
 * day (which shows the weekday and the day number).
 */
public class ScheduleData {

    private final WwCalendar.CalOccurrence occurrence;
    private final int dayIndex;
    private boolean firstOfDay;
    private String locationName = "";
    private boolean locationHidden;

    public ScheduleData(WwCalendar.CalOccurrence occurrence, int dayIndex) {
        this.occurrence = occurrence == null ? new WwCalendar.CalOccurrence() : occurrence;
        this.dayIndex = dayIndex;
    }

    public WwCalendar.CalOccurrence getOccurrence() {
        return occurrence;
    }

    public WwCalendar.CalOccurrence getScheduleInfo() {
        return occurrence;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    /** Start and end in milliseconds (the occurrence holds seconds). */
    public long getStartMillis() {
        return occurrence.starttime * 1000L;
    }

    public long getEndMillis() {
        return occurrence.endtime * 1000L;
    }

    /** The color of the calendar book (ARGB when negative). */
    public int getColor() {
        return occurrence.color;
    }

    /** Whether its subject may be shown (otherwise only "busy"). */
    public boolean isReadable() {
        CalendarCgi.ScheduleDetail e = occurrence.event;
        return e != null && e.subject != null && e.subject.length > 0;
    }

    /** A name for the place (e.g. a meeting room), "" when there is none. */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String name, boolean hidden) {
        this.locationName = name == null ? "" : name;
        this.locationHidden = hidden;
    }

    public boolean isLocationHidden() {
        return locationHidden;
    }

    public boolean isFirstOfDay() {
        return firstOfDay;
    }

    public void setFirstOfDay(boolean first) {
        this.firstOfDay = first;
    }

    /** The short weekday of its day, on the first row of the day only. */
    public String getWeekDayText() {
        if (!firstOfDay) {
            return "";
        }
        return DateUtils.formatDateTime(ResourceUtil.appContext, ScheduleUtil.dayStartMillis(dayIndex),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
    }

    /** The day of the month of its day on the first row of the day, else 0. */
    public int getDayNumber() {
        if (!firstOfDay) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ScheduleUtil.dayStartMillis(dayIndex));
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
