package unnamed;

import com.tencent.wework.foundation.model.Remind;

/**
 * A reminder: its ids, its text, its time, and the key to cancel it with.
 */
public class RemindItem {
    public long id;
    public String content;
    public String remindKey;
    public long remindId;
    public long remindTime;
    public Remind remindInfo;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRemindKey() {
        return remindKey;
    }

    public long getRemindId() {
        return remindId;
    }

    /** Time of the reminder in ms. */
    public long getRemindTime() {
        return remindTime;
    }

    public Remind getRemindInfo() {
        return remindInfo;
    }
}
