package unnamed;

/** Posted on the cast event bus with a tip text of the sender. */
public class TipsEvent {
    public String content;
}
