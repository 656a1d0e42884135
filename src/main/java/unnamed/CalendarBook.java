package unnamed;

import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.util.Arrays;

/**
 * A calendar (book) events are put in: its detail, where it comes from (the app's own calendars,
 * a mail account's, the phone's) and the mail account it belongs to.
 */
public class CalendarBook {

    /** The calendar types by role. */
    public static final Helper helper = new Helper();

    public static final class Helper {
        private Helper() {
        }

        /** The calendar type of a book when none is given: the app's own. */
        public int getCalendarType() {
            return FROM_QYWX;
        }

        /** The calendar type of an event saved to the phone's calendar. */
        public int getSaveType() {
            return FROM_SYSTEM;
        }

        /** The calendar type of an event deleted from the phone's calendar. */
        public int getDeleteType() {
            return FROM_SYSTEM;
        }
    }

    /** getFromType(): the app's own calendar. */
    public static final int FROM_QYWX = 0;
    /** getFromType(): a calendar of a mail account. */
    public static final int FROM_MAIL = 1;
    /** getFromType(): a calendar of the phone. */
    public static final int FROM_SYSTEM = 2;

    private final CalendarCgi.CalendarDetail info;
    private final int fromType;
    private final Object source;
    private final String accountId;
    private final String mailName;
    private final int accountType;
    private final int mailType;

    public CalendarBook(CalendarCgi.CalendarDetail info, int fromType) {
        this(info, fromType, null, "", "", -1, 0);
    }

    /**
     * @param source      what the book was read from (a phone calendar row, a mail folder), if any
     * @param accountType the mail account's type, -1 for none
     * @param mailType    the mail service's type, 0 for none
     */
    public CalendarBook(CalendarCgi.CalendarDetail info, int fromType, Object source, String accountId,
                        String mailName, int accountType, int mailType) {
        this.info = info == null ? new CalendarCgi.CalendarDetail() : info;
        this.fromType = fromType;
        this.source = source;
        this.accountId = accountId == null ? "" : accountId;
        this.mailName = mailName == null ? "" : mailName;
        this.accountType = accountType;
        this.mailType = mailType;
    }

    /** The book's calendar id as text. */
    public String getCalendarId() {
        return StringUtil.bytesToString(info.calId);
    }

    public CalendarCgi.CalendarDetail getInfo() {
        return info;
    }

    public int getFromType() {
        return fromType;
    }

    public Object getSource() {
        return source;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The mail account's name (address). */
    public String getMailName() {
        return mailName;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getMailType() {
        return mailType;
    }

    /** The user's default calendar of the app. */
    public boolean isDefault() {
        if (fromType != FROM_QYWX) {
            return false;
        }
        CalendarService service = CalendarService.getService();
        CalendarCgi.CalendarDetail def = service == null ? null : service.GetDefaultCalendar();
        return def != null && Arrays.equals(def.calId, info.calId);
    }

    @Override
    public String toString() {
        return "CalendarBook{" + StringUtil.bytesToString(info.calId) + " from=" + fromType + " account=" + accountId + "}";
    }
}
