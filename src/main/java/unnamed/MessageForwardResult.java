package unnamed;

/** The outcome of the check before messages are forwarded: the targets that cannot take them. */
public class MessageForwardResult {

    public final int refusedCount;

    public MessageForwardResult(int refusedCount) {
        this.refusedCount = refusedCount;
    }
}
