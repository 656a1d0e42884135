package unnamed;

import com.tencent.wework.foundation.model.pb.WwRemind;

/**
 * A row of the message alert list: an alert (item type 0), or a separator with a title (item
 * type 1). Two alert rows are equal when they are for the same message of the same conversation.
 */
public class RemindUiItem {

    public static final int TYPE_ALERT = 0;
    public static final int TYPE_SEPARATOR = 1;

    private final WwRemind.Alert alert;
    private final String title;

    public RemindUiItem(WwRemind.Alert alert) {
        this.alert = alert;
        this.title = null;
    }

    public RemindUiItem(String title) {
        this.alert = null;
        this.title = title;
    }

    public WwRemind.Alert getAlert() {
        return alert;
    }

    public String getTitle() {
        return title;
    }

    public int getItemType() {
        return alert != null ? TYPE_ALERT : TYPE_SEPARATOR;
    }

    /** An alert that has already come stays in the lower group. */
    public boolean isPinned() {
        return alert != null && alert.hasReached;
    }

    public boolean isCancelable() {
        return alert != null && alert.isEditable;
    }

    public long getConversationRemoteId() {
        return alert != null ? alert.conversationid : 0L;
    }

    public long getMessageRemoteId() {
        return alert != null ? alert.msgId : 0L;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemindUiItem)) {
            return false;
        }
        RemindUiItem other = (RemindUiItem) o;
        if (alert == null || other.alert == null) {
            return alert == other.alert && (title == null ? other.title == null : title.equals(other.title));
        }
        return alert.conversationid == other.alert.conversationid && alert.msgId == other.alert.msgId;
    }

    @Override
    public int hashCode() {
        if (alert == null) {
            return title == null ? 0 : title.hashCode();
        }
        return (int) (alert.conversationid * 31 + alert.msgId);
    }

    @Override
    public String toString() {
        return alert != null ? "RemindUiItem{" + alert.conversationid + "," + alert.msgId + "}" : "RemindUiItem{" + title + "}";
    }
}
