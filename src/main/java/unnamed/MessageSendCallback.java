package unnamed;

/**
 * Told whether a message may be sent after the send checks (see IMsg.checkSendMessage).
 */
public interface MessageSendCallback {

    /** resultCode 0: the messages may go to every target. */
    void onResult(int resultCode, MessageForwardResult result);
}
