package unnamed;

/** The notice of a customer welcome message that was set up: its title and the welcome message. */
public class WelcomeMessageItem extends MessageItem {

    public CharSequence getNotifyTitle() {
        return getTitle();
    }

    /** The welcome message the notice shows: the notice's own message. */
    public MessageItem getMessageItem() {
        return this;
    }
}
