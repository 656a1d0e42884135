package unnamed;

import com.tencent.wework.foundation.model.pb.WwCalendar;

/** A reminder of one occurrence of a calendar event, due at remindTime. */
public class CalEventRemindItem {

    private final WwCalendar.CalOccurrence occurrence;
    private final long remindTime;

    public CalEventRemindItem(WwCalendar.CalOccurrence occurrence, long remindTime) {
        this.occurrence = occurrence;
        this.remindTime = remindTime;
    }

    public WwCalendar.CalOccurrence getOccurrence() {
        return occurrence;
    }

    public long getRemindTime() {
        return remindTime;
    }
}
