package unnamed;

/** Chat-wide settings the message panels read. */
public class ChatSettings {

    /** The receipt entry shows its check mark while continuous receipts are on. */
    public static boolean shouldShowReceiptCheck() {
        return ConversationManager.isSupportSimpleContinuousReceipt();
    }

    /** The collection entry belongs to groups. */
    public static boolean isCollectionEnabled(long localId) {
        return ConversationManager.getInstance().isGroupConversation(localId);
    }

    /** Votes are held in groups. */
    public static boolean isVoteEnabled(long localId) {
        return ConversationManager.getInstance().isGroupConversation(localId);
    }
}
