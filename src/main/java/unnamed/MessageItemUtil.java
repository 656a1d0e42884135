package unnamed;

import com.tencent.wework.msg.api.MessageID;

/**
 * Looks up the cached message item of a message, by conversation, message and sub-message id, or
 * by its MessageID.
 */
public final class MessageItemUtil {

    private MessageItemUtil() {
    }

    public static MessageItem getMessageItem(long conversationId, long messageId, long subId) {
        return MessageManager.getInstance().findMessageItem(conversationId, messageId, (int) subId);
    }

    public static MessageItem findMessageItem(MessageID messageId) {
        return MessageManager.getInstance().findMessage(messageId);
    }
}
