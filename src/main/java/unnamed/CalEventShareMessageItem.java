package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

/** A calendar event shared into a chat: its content is a CalEventShareMessage with the event. */
public class CalEventShareMessageItem extends MessageItem<WwCalendar.CalEventShareMessage> {

    private CalendarCgi.ScheduleDetail event() {
        WwCalendar.CalEventShareMessage share = getContentAs(WwCalendar.CalEventShareMessage.class);
        return share == null ? null : share.event;
    }

    /** The event's subject. */
    @Override
    public CharSequence getContent() {
        CalendarCgi.ScheduleDetail event = event();
        return event == null ? "" : StringUtil.bytesToString(event.subject);
    }

    /** The event's description. */
    @Override
    public CharSequence getDescription() {
        CalendarCgi.ScheduleDetail event = event();
        return event == null ? "" : StringUtil.bytesToString(event.content);
    }

    /** The event's place. */
    @Override
    public CharSequence getLocationText() {
        CalendarCgi.ScheduleDetail event = event();
        return event == null ? "" : StringUtil.bytesToString(event.location);
    }
}
