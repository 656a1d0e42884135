package unnamed;

/**
 * Marks a chat screen part that takes the chat's events (messages sent, emojis collected); the
 * events reach it through the callbacks it implements besides. Its list view tells it how the list
 * is laid out and scrolled (AdapterViewStateListener).
 */
public interface ChatEventListener extends AdapterViewStateListener {

    /** True to let the part take the scroll by deltaY rather than the list. */
    default boolean shouldInterceptScroll(int deltaY, int maxOverscrollY) {
        return false;
    }
}
