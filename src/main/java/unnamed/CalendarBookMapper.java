/*
 * Turns a phone calendar row into a book of the phone's from-type, with the row kept as its
 * source.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

/** Makes calendar books of the phone's calendars. */
public final class CalendarBookMapper {

    private CalendarBookMapper() {
    }

    public static CalendarBookType convert(CalendarItem item) {
        CalendarCgi.CalendarDetail detail = new CalendarCgi.CalendarDetail();
        detail.calId = StringUtil.toBytes(item.id);
        detail.title = StringUtil.toBytes(item.name);
        detail.color = item.color;
        // Account type -1 marks the book as having no mail account.
        return new CalendarBookType(detail, CalendarBookType.INSTANCE.getSystemType(), item, "", item.accountName, -1, 0);
    }
}
