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

    public void onResult(int errorCode, long conversationId, String errorMessage) {
    }

    public void onConversationCreated(int errorCode, long conversationId) {
    }
}
