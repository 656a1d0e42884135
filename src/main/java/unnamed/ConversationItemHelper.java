package unnamed;

/** Lookups of conversation items. */
public class ConversationItemHelper {

    /** The item the manager keeps for the conversation, else the given one. */
    public static ConversationItem getConversation(ConversationItem item) {
        if (item == null) {
            return null;
        }
        ConversationItem stored = ConversationManager.getInstance().getConversationItem(item.getLocalId());
        return stored != null ? stored : item;
    }
}
