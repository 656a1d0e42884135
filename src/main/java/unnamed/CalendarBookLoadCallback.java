package unnamed;

/** Gets the calendar book that was loaded (null when there is none). */
public interface CalendarBookLoadCallback {
    void onLoaded(CalendarBookType book);
}
