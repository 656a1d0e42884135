package unnamed;

/** Whether a to-do can be sent into a conversation as a message card. */
public final class ConvTodoChecker {

    public static final ConvTodoChecker instance = new ConvTodoChecker();

    private ConvTodoChecker() {
    }

    /** Only into a conversation that still stands (its info loaded, not dismissed). */
    public boolean canSendTodo(ConversationItem item) {
        return item != null && item.isAvailable();
    }
}
