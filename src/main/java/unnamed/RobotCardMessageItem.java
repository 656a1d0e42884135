package unnamed;

/** A card a group robot sent into the chat. */
public class RobotCardMessageItem extends MessageItem {
}
