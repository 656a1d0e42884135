package unnamed;

import com.tencent.wework.foundation.model.User;

/** Questions about the people of a chat. */
public class ChatUtils {

    /** Whether the sender is the app of an app conversation (not a person). */
    public static boolean isAppSender(long conversationId, long senderId) {
        ConversationItem item = ConversationManager.getInstance().getConversation(conversationId);
        if (item == null || !item.isAppConversation()) {
            return false;
        }
        User app = item.getAppUser();
        return app != null && app.getRemoteId() == senderId;
    }
}
