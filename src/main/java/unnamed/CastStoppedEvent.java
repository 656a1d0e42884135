package unnamed;

/** Posted on the cast event bus when the cast stopped, with the sender's reason code. */
public class CastStoppedEvent {
    public int reason;
}
