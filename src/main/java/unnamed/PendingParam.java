package unnamed;

/** The message item handed to the next corp group-send detail page (see its Param's holder). */
public class PendingParam {

    private final MessageItem item;

    public PendingParam(MessageItem item) {
        this.item = item;
    }

    public MessageItem getItem() {
        return item;
    }
}
