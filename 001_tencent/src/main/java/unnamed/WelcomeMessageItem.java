package unnamed;

/** The notice of a customer welcome message that was set up: its title and the welcome message. */
public class WelcomeMessageItem extends MessageItem2 {

    public CharSequence getNotifyTitle() {
        return getTitle();
    }

    /** The welcome message the notice shows: the notice's own message. */
    public MessageItem2 getMessageItem() {
        return this;
    }
}
