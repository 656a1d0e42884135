package unnamed;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

/** Told when the more button of a calendar book row is tapped. */
public interface CalendarItemListener {
    void onMoreClick(CalendarCgi.CalendarDetail calendarDetail);
}
