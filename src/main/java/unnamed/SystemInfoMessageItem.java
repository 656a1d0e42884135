package unnamed;

/** A system notice in a conversation: a line of text, with links to act on it. */
public class SystemInfoMessageItem extends MessageItem {
}
