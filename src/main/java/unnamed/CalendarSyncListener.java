package unnamed;

import java.util.ArrayList;

/** Gets the phone's calendars, as calendar books, once a sync has loaded them. */
public interface CalendarSyncListener {
    void onCalendarListLoaded(ArrayList<CalendarBook> list);
}
