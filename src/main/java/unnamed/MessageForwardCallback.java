package unnamed;

/** Told the outcome of the check before messages are forwarded. */
public interface MessageForwardCallback extends MessageSendCallback {
}
