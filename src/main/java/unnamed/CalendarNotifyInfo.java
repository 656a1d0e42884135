package unnamed;

/** What a calendar notification dialog shows; handed through to CalendarNotifier. */
public class CalendarNotifyInfo {
}
