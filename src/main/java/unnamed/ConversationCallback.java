package unnamed;

/**
 * Outcome of an operation on a conversation. Each caller overrides the form it needs; the others
 * do nothing.
 */
public abstract class ConversationCallback {

    public void onResult(int errorCode, String errorMessage) {
    }

    public void onResult(int errorCode, long conversationId) {
    }

    /** The full form, which the conversation manager calls; by default it hands on to the shorter forms. */
    public void onResult(int errorCode, long conversationId, String errorMessage) {
        onResult(errorCode, errorMessage);
        onResult(errorCode, conversationId);
        onConversationCreated(errorCode, conversationId);
    }

    public void onConversationCreated(int errorCode, long conversationId) {
    }
}
