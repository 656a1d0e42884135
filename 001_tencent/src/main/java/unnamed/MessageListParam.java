package unnamed;

/**
 * Extra settings for opening a message list.
 */
public class MessageListParam {
}
