package unnamed;

import com.tencent.wework.msg.api.ConversationID;

import java.util.List;

import unnamed.CleanManager.CleanItem;

/** A row of the storage cleaning list: the files found of one conversation. */
public class CleanFileInfo {

    private final ConversationID conversationID;
    private final List<CleanItem> children;

    public CleanFileInfo(ConversationID conversationID, List<CleanItem> children) {
        this.conversationID = conversationID;
        this.children = children;
    }

    public ConversationID getConversationID() {
        return conversationID;
    }

    /** The conversation the files came from; the row's own. */
    public ConversationID getSourceConversationID() {
        return conversationID;
    }

    public List<CleanItem> getChildren() {
        return children;
    }

    public long getSize() {
        return CleanManager.getTotalSize(children);
    }

    /** The last change of its files, in seconds since the epoch. */
    public long getUpdateTime() {
        long time = 0;
        for (CleanItem item : children) {
            time = Math.max(time, item.getUpdateTime());
        }
        return time;
    }

    /** Rows of the same conversation are the same row, so a selection outlives a reload. */
    @Override
    public boolean equals(Object o) {
        return o instanceof CleanFileInfo && conversationID != null
                && conversationID.equals(((CleanFileInfo) o).conversationID);
    }

    @Override
    public int hashCode() {
        return conversationID == null ? 0 : conversationID.hashCode();
    }
}
