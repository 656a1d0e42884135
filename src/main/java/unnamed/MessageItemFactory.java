package unnamed;

/**
 * Gives the message item of one part (sub-message) of a message, for the screens that show or
 * forward a single picture of a multiple message.
 */
public final class MessageItemFactory {

    private MessageItemFactory() {
    }

    public static MessageItem create(long conversationId, long messageId, long subId) {
        return MessageManager.getInstance().getMessageItem(conversationId, messageId, (int) subId);
    }
}
