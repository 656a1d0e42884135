package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

/** Gives the title of a calendar (book) to the caller's callback. */
public final class CalendarTitleProvider {

    public static final CalendarTitleProvider instance = new CalendarTitleProvider();

    private CalendarTitleProvider() {
    }

    /** Hands the calendar's title ("" when there is no calendar) to the callback. */
    public void loadTitle(CalendarCgi.CalendarDetail detail, TitleCallback callback) {
        if (callback != null) {
            callback.onGetTitle(detail == null ? "" : StringUtil.utf8String(detail.title));
        }
    }
}
