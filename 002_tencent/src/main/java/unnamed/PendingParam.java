package unnamed;

/** The message item handed to the next corp group-send detail page (see its Param's holder). */
public class PendingParam {

    private final MessageItem2 item;

    public PendingParam(MessageItem2 item) {
        this.item = item;
    }

    public MessageItem2 getItem() {
        return item;
    }
}
