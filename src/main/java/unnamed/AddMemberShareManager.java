package unnamed;

import com.tencent.wework.msg.api.AddMemberShareMessageHelperDefine;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages of a conversation picked to be shared with the members being added to it. One
 * helper serves every caller (getMessageHelper, getHelper and getShareMessageHelper are the same).
 */
public class AddMemberShareManager {

    public static final AddMemberShareManager INSTANCE = new AddMemberShareManager();
    public static final AddMemberShareManager instance = INSTANCE;

    private final MessageHelper helper = new MessageHelper();

    public MessageHelper getMessageHelper() {
        return helper;
    }

    public MessageHelper getHelper() {
        return helper;
    }

    public MessageHelper getShareMessageHelper() {
        return helper;
    }

    public static class MessageHelper {
        private ConversationID conversationID;
        private final List<MessageItem> selected = new ArrayList<MessageItem>();
        private AddMemberShareMessageHelperDefine.SelectType selectType = AddMemberShareMessageHelperDefine.SelectType.DEFAULT;
        private boolean changed;

        /** Starts a pick for the conversation; a pick of another conversation is dropped. */
        public synchronized void init(ConversationID id) {
            if (conversationID == null || id == null || !conversationID.equals(id)) {
                clear();
            }
            conversationID = id;
        }

        public synchronized void clear() {
            selected.clear();
            selectType = AddMemberShareMessageHelperDefine.SelectType.DEFAULT;
            changed = false;
            conversationID = null;
        }

        /** How the messages were picked; the pick of the conversation given, or the current one (null). */
        public synchronized AddMemberShareMessageHelperDefine.SelectType getSelectType(ConversationID id) {
            if (id != null && conversationID != null && !conversationID.equals(id)) {
                return AddMemberShareMessageHelperDefine.SelectType.DEFAULT;
            }
            return selectType;
        }

        /** The picked messages, oldest first. */
        public synchronized List<MessageItem> getSortedList() {
            List<MessageItem> list = new ArrayList<MessageItem>(selected);
            Collections.sort(list, new Comparator<MessageItem>() {
                @Override
                public int compare(MessageItem a, MessageItem b) {
                    long d = a.getSendTime() - b.getSendTime();
                    return d < 0 ? -1 : (d > 0 ? 1 : 0);
                }
            });
            return list;
        }

        public synchronized int getCount() {
            return selected.size();
        }

        /** The pick was changed since it started. */
        public synchronized boolean hasChanged() {
            return changed;
        }
    }
}
