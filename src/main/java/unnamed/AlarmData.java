package unnamed;

import android.text.format.DateUtils;

import com.tencent.wework.foundation.model.pb.WwCalendar;

/**
 * The next reminder of a calendar event: which event, what it says, when it starts (seconds) and
 * when the alarm goes off (milliseconds), how many minutes ahead, and the calendar it is from.
 */
public class AlarmData {

    private final int id;
    private final long eventId;
    private final String title;
    private final String desc;
    private final String location;
    private final boolean wholeDay;
    private final long startTime;
    private final int minute;
    private final int fromType;
    private final WwCalendar.CalReminder calReminder;

    public AlarmData(int id, long eventId, String title, String desc, String location, boolean wholeDay,
                     long startTime, int minute, int fromType, WwCalendar.CalReminder calReminder) {
        this.id = id;
        this.eventId = eventId;
        this.title = title;
        this.desc = desc;
        this.location = location;
        this.wholeDay = wholeDay;
        this.startTime = startTime;
        this.minute = minute;
        this.fromType = fromType;
        this.calReminder = calReminder;
    }

    public int getId() {
        return id;
    }

    public long getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLocation() {
        return location;
    }

    public boolean isWholeDay() {
        return wholeDay;
    }

    /** The event's start, in seconds. */
    public long getStartTime() {
        return startTime;
    }

    /** Minutes before the start the alarm goes off. */
    public int getMinute() {
        return minute;
    }

    /** The alarm's moment, in milliseconds. */
    public long getAlarmTime() {
        return startTime * 1000L - minute * DateUtils.MINUTE_IN_MILLIS;
    }

    public int getFromType() {
        return fromType;
    }

    /** The mail calendar's reminder; null for other calendars. */
    public WwCalendar.CalReminder getCalReminder() {
        return calReminder;
    }
}
