package unnamed;

/** The card of a VIP customer service: its photo, title and description. */
public class ServiceCardMessage extends MessageItem {
}
