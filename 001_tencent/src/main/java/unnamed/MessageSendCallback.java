package unnamed;

/**
 * Told whether a message may be sent after the send checks (see IMsg.checkSendMessage).
 */
public interface MessageSendCallback {
}
