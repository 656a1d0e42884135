package unnamed;

/** Posted on the cast event bus when the sender's network went down or came back. */
public class NetStateChangedEvent {
    public boolean disconnected;
}
