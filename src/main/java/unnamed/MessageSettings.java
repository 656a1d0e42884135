package unnamed;

/** Settings of the message list. */
public class MessageSettings {

    /** A conversation opens with the default of 15 unread messages. */
    public static boolean defaultUnread15;
}
