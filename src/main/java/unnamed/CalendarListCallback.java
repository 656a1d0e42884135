package unnamed;

import java.util.ArrayList;

/** Gets the calendars of the phone. */
public interface CalendarListCallback {
    void onGetCalendars(ArrayList<CalendarItem> list);
}
