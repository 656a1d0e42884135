package unnamed;

/** Posted (sticky) on the cast event bus when the sender's cast state changed. */
public class CastStateChangedEvent {
    public int retCode;
    public int castState;
}
