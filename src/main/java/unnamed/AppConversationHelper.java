package unnamed;

/** Questions about app conversations. */
public class AppConversationHelper {

    /** The conversation with the local id is the conversation of an app. */
    public static boolean isAppConversation(long localId) {
        return ConversationManager.getInstance().isAppConversation(localId);
    }
}
