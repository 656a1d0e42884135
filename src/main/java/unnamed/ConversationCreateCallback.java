package unnamed;

/**
 * Told that a conversation was made (or not): an error code (0 for success) and the new
 * conversation's local id. onConversationCreated hands on to onCreated; a listener overrides the
 * one it uses.
 */
public abstract class ConversationCreateCallback extends ConversationCallback {

    @Override
    public void onConversationCreated(int errorCode, long conversationLocalId) {
        onCreated(errorCode, conversationLocalId);
    }

    public void onCreated(int errorCode, long conversationLocalId) {
    }
}
