package unnamed;

/** A calendar event as its reminder shows it: its title, its time as text and its place. */
public class CalEvent {

    private final String title;
    private final String timeText;
    private final String location;

    public CalEvent(String title, String timeText, String location) {
        this.title = title == null ? "" : title;
        this.timeText = timeText == null ? "" : timeText;
        this.location = location == null ? "" : location;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeText() {
        return timeText;
    }

    /** The event's place; empty for none. */
    public String getLocation() {
        return location;
    }
}
