package unnamed;

/**
 * Writes calendar events into the system calendar. Its users only hold a reference to it.
 */
public class CalendarWriteHelper {
}
