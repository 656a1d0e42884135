package unnamed;

/**
 * The view of a place in a message (the attendance part's location view): how it is laid out
 * and the place it shows.
 */
public interface LocationContentItemView extends MessageItemContent {

    /** How the view is laid out (14 and 15: the extra margin left or right). */
    void setViewType(int viewType);

    /** Shows the place of the message of the chat. */
    void setData(LocationMessageData locationMessageData, long chatId, long messageId, int sessionType);
}
