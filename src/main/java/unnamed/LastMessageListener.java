package unnamed;

/**
 * Told about the file messages fetched ahead of a message list (see
 * IMsg.preRequestFileMessageList).
 */
public interface LastMessageListener {
}
