package unnamed;

/** A calendar of the phone: its row id, display name, colour and account. */
public class CalendarItem {
    public String id;
    public String name;
    public int color;
    public String accountName;
}
