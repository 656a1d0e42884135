package unnamed;

/** The conversations of the chat screens under another name (see ConversationManager). */
public class ConversationService extends ConversationManager {
}
