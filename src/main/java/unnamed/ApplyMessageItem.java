package unnamed;

/** A new approval request in a chat: shown as the task card of the request. */
public class ApplyMessageItem extends MessageItem {

    /** The request as a task card over the same message; null when the item has no message. */
    public ApplyMessage getApplyTaskCard() {
        if (getMessage() == null) {
            return null;
        }
        ApplyMessage card = new ApplyMessage();
        card.setMessage(getMessage());
        card.setConversationId(getConversationId());
        return card;
    }
}
