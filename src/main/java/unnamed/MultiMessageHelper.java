package unnamed;

/**
 * Looks up a message inside a multi-message bundle: by conversation, the bundle's message id and
 * the index of the message within it.
 */
public final class MultiMessageHelper {

    private MultiMessageHelper() {
    }

    public static MessageItem getMessageItem(long conversationId, long messageId, long index) {
        return MessageManager.getInstance().getMessageItem(conversationId, messageId, (int) index);
    }

    public static MessageItem getMessageItemAt(long conversationId, long messageId, int index) {
        return MessageManager.getInstance().getMessageItem(conversationId, messageId, index);
    }
}
