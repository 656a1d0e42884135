package unnamed;

/** Posted on the cast event bus when the sender started casting (retCode 0: started). */
public class CastStartedEvent {
    public int retCode;
}
