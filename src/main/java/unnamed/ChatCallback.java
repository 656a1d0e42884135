package unnamed;

/** Hears whether the chat the app was asked to open was opened, and its conversation id. */
public interface ChatCallback {

    void onResult(boolean opened, long conversationId);
}
