package unnamed;

/**
 * A due reminder: its id, its text and the key to cancel it with.
 */
public class RemindItem {
    public long id;
    public String content;
    public String remindKey;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRemindKey() {
        return remindKey;
    }
}
