package unnamed;

/**
 * Listens to account messages (the event center's login topic). A listener that is also a
 * TpfEventListener gets them as events: the message type as command and the error code.
 */
public interface AccountMsgListener {
}
