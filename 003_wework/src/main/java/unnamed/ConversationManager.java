package unnamed;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();
    public static final ConversationManager instance = INSTANCE;
    public static final ConversationManager sInstance = INSTANCE;
    public static ConversationManager getInstance() { return INSTANCE; }
    public static ConversationManager getCurrent() { return INSTANCE; }
}
