package unnamed;

/** Whether a new calendar event can be sent to a conversation. */
public final class CalendarConversionChecker {

    public static final CalendarConversionChecker instance = new CalendarConversionChecker();

    private CalendarConversionChecker() {
    }

    /**
     * False for a dismissed group and for an app's conversation; true otherwise, and when there is
     * no conversation yet (a new one is made for the event).
     */
    public boolean canConvert(ConversationItem conversation) {
        return conversation == null || (!conversation.isDismissed() && !conversation.isAppConversation());
    }
}
