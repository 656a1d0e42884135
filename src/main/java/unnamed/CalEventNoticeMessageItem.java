package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

/**
 * A notice of the calendar in a chat (an event shared, answered or changed): its content is a
 * CalEventNoticeCardMessage.
 */
public class CalEventNoticeMessageItem extends MessageItem<WwCalendar.CalEventNoticeCardMessage> {

    private WwCalendar.CalEventNoticeCardMessage notice() {
        return getContentAs(WwCalendar.CalEventNoticeCardMessage.class);
    }

    private CalendarCgi.ScheduleDetail event() {
        WwCalendar.CalEventNoticeCardMessage notice = notice();
        return notice == null ? null : notice.event;
    }

    /** The notice's title. */
    @Override
    public CharSequence getContent() {
        WwCalendar.CalEventNoticeCardMessage notice = notice();
        return notice == null ? "" : StringUtil.bytesToString(notice.title);
    }

    /** The attendee the notice is about: the first one of the event; 0 when it has none. */
    public long getAttendeeVid() {
        CalendarCgi.ScheduleDetail event = event();
        return event == null || event.attendees == null || event.attendees.length == 0 || event.attendees[0] == null
                ? 0L : event.attendees[0].vid;
    }

    /** The attendee's name as known now; null when the user is not known yet. */
    public String getAttendeeName() {
        long vid = getAttendeeVid();
        ConversationInfo info = vid > 0 ? ConversationManager.getInstance().getCachedUser(vid) : null;
        return info == null ? null : info.getDisplayName();
    }

    /** The time of the event as the notice words it. */
    public String getTimeText() {
        WwCalendar.CalEventNoticeCardMessage notice = notice();
        return notice == null ? null : StringUtil.bytesToString(notice.time);
    }

    public String getLocation() {
        CalendarCgi.ScheduleDetail event = event();
        return event == null ? null : StringUtil.bytesToString(event.location);
    }

    /** The remark: the notice's abstract. */
    public String getRemark() {
        WwCalendar.CalEventNoticeCardMessage notice = notice();
        return notice == null ? null : StringUtil.bytesToString(notice.abstract_);
    }
}
