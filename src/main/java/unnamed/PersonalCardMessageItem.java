package unnamed;

/** A personal card (a contact shared into the chat): its content is a PersonalCard. */
public class PersonalCardMessageItem extends MessageItem {
}
