package unnamed;

/** The notice that chat history was shared with a new member: its text and description. */
public class ShareInfoMessageItem extends MessageItem {
}
