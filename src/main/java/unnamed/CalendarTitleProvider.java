package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

/** Gives the title of a calendar (book) to the caller's callback. */
public final class CalendarTitleProvider {

    public static final CalendarTitleProvider instance = new CalendarTitleProvider();

    private CalendarTitleProvider() {
    }

    /**
     * Whether the current user may edit the calendar: its creator, or a member it is shared with
     * at permission 2.
     */
    public boolean isEditable(CalendarCgi.CalendarDetail detail) {
        if (detail == null) {
            return false;
        }
        long vid = ProfileHelper.getCurrentVid();
        if (detail.createVid == vid) {
            return true;
        }
        if (detail.shares != null) {
            for (CalendarCgi.ShareInfo share : detail.shares) {
                if (share != null && share.vid == vid) {
                    return share.permission == 2;
                }
            }
        }
        return false;
    }

    /** Hands the calendar's title ("" when there is no calendar) to the callback. */
    public void loadTitle(CalendarCgi.CalendarDetail detail, TitleCallback callback) {
        if (callback != null) {
            callback.onGetTitle(detail == null ? "" : StringUtil.utf8String(detail.title));
        }
    }
}
