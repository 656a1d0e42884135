package unnamed;

/** Values of conversation ids. */
public final class ConversationConstants {

    /** The local id of a conversation id that has none (ConversationID's default). */
    public static final long INVALID_LOCAL_ID = 0L;

    private ConversationConstants() {
    }
}
