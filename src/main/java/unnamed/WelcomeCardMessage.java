package unnamed;

/** The welcome card of a customer service account: its photo, title and subject. */
public class WelcomeCardMessage extends MessageItem {

    /** The line under the title: the card's description. */
    public CharSequence getSubject() {
        return getDescription();
    }
}
