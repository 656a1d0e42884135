package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

/**
 * A calendar book as the event screens pass it (its detail in {@link #detail}), and the kinds of
 * calendar books: the app's own (DEFAULT), a mail account's and the phone's (LOCAL).
 */
public class CalendarBookType extends CalendarBook {

    /** The kinds of calendar book, with their from-type values. */
    public enum Kind {
        DEFAULT(FROM_QYWX),
        MAIL(FROM_MAIL),
        LOCAL(FROM_SYSTEM);

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static final Kind DEFAULT = Kind.DEFAULT;
    public static final Kind MAIL = Kind.MAIL;
    public static final Kind LOCAL = Kind.LOCAL;

    /** The from-type values by role, and the one the user picked. */
    public static final class Types {
        private Types() {
        }

        /** The from-type of the calendar the user last picked for new events. */
        public int getCurrentType() {
            return ConfigFactory.getInstance().getPreferences().getInt("calendar_selected_from_type", getDefaultType());
        }

        public int getDefaultType() {
            return DEFAULT.getValue();
        }

        public int getSystemType() {
            return LOCAL.getValue();
        }

        public int getMailType() {
            return MAIL.getValue();
        }

        public int getFromDefault() {
            return DEFAULT.getValue();
        }

        /** A mail account's folder. */
        public int getFromFolder() {
            return MAIL.getValue();
        }

        /** A calendar of the phone: toggled here only, with no detail page. */
        public int getFromShare() {
            return LOCAL.getValue();
        }
    }

    public static final Types INSTANCE = new Types();
    public static final Types DEFAULTS = INSTANCE;
    public static final Types Companion = INSTANCE;
    public static final Types types = INSTANCE;

    /** The book's detail. */
    public final CalendarCgi.CalendarDetail detail;

    public CalendarBookType(CalendarCgi.CalendarDetail detail, int fromType) {
        super(detail, fromType);
        this.detail = getInfo();
    }

    public CalendarBookType(CalendarCgi.CalendarDetail detail, int fromType, int accountType, int mailType) {
        this(detail, fromType, null, "", "", accountType, mailType);
    }

    public CalendarBookType(CalendarCgi.CalendarDetail detail, int fromType, Object source, String accountId,
                            String mailName, int accountType, int mailType) {
        super(detail, fromType, source, accountId, mailName, accountType, mailType);
        this.detail = getInfo();
    }

    /** The from-type of the phone's calendars, whose check state is kept apart. */
    public static final int value = FROM_SYSTEM;
    /** The from-type of every other calendar book. */
    public static final int other = FROM_QYWX;

    /** The from-type of the app's own calendar books. */
    public static final int calendarType = FROM_QYWX;

    public static int getDefaultType() {
        return INSTANCE.getDefaultType();
    }

    /** The from-type of a mail account's calendar folder. */
    public static int getFolderType() {
        return INSTANCE.getMailType();
    }

    public CalendarCgi.CalendarDetail getDetail() {
        return detail;
    }

    /** The book's title; null when it has none. */
    public String getTitle() {
        return detail.title == null || detail.title.length == 0 ? null : StringUtil.utf8String(detail.title);
    }

    /** The from-type of a new event's book: the app's own calendar. */
    public static int defaultEventType() {
        return DEFAULT.getValue();
    }
}
