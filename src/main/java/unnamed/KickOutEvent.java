package unnamed;

/** Posted on the event bus when the cast receiver drops this sender (kicked out). */
public class KickOutEvent {
}
