package unnamed;

/**
 * One event that the calendar write helper puts into the system calendar. Its users only keep
 * lists of it.
 */
public class CalendarEvent {
}
