package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

/** What a calendar (book) detail says about its owner, sharing and title. */
public final class CalendarDetailUtil {

    private CalendarDetailUtil() {
    }

    /** Hidden from its owner's list. */
    public static boolean isHidden(CalendarCgi.CalendarDetail detail) {
        return detail != null && detail.hidden;
    }

    /** Shared with the user by someone else (the user did not create it). */
    public static boolean isShared(CalendarCgi.CalendarDetail detail) {
        return detail != null && detail.createVid != ProfileHelper.getCurrentVid();
    }

    /** Made in the app itself, not by another app of the corp. */
    public static boolean isQyWxCalendar(CalendarCgi.CalendarDetail detail) {
        return detail != null && (detail.sourceInfo == null || detail.sourceInfo.corpappId == 0);
    }

    /** The user may look at it but not change it. */
    public static boolean isReadOnly(CalendarCgi.CalendarDetail detail) {
        return !CalendarTitleProvider.instance.isEditable(detail);
    }

    /** Hands the calendar's title to the callback. */
    public static void loadTitle(CalendarCgi.CalendarDetail detail, TitleCallback callback) {
        CalendarTitleProvider.instance.loadTitle(detail, callback);
    }

    public static void getTitle(CalendarCgi.CalendarDetail detail, TitleCallback callback) {
        loadTitle(detail, callback);
    }
}
