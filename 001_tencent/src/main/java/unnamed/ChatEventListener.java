package unnamed;

/**
 * Marks a chat screen part that takes the chat's events (messages sent, emojis collected); the
 * events reach it through the callbacks it implements besides.
 */
public interface ChatEventListener {
}
