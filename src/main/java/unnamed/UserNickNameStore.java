package unnamed;

import com.tencent.wework.msg.api.ConversationID;

/**
 * The nick names a user goes by in its groups.
 */
public class UserNickNameStore {

    /** One user's nick names, read per conversation. */
    public static class ConversationInfo {

        private final long userId;

        public ConversationInfo(long userId) {
            this.userId = userId;
        }

        /** The user's nick name in the conversation, "" when it set none; update asks the core again. */
        public String getNickName(ConversationID conversationId, boolean update) {
            return StringUtil.nullToEmpty(ConversationManager.getInstance().getConversationNickName(userId, conversationId));
        }
    }
}
