package unnamed;

/** What can be done with a message, told by its content type. */
public class MessageTypeUtil {

    /**
     * The ordinary content a sender may take back: text, pictures, videos, files, links, places
     * and stickers.
     */
    public static boolean isRevocable(int contentType) {
        switch (contentType) {
            case MessageItem.CONTENT_TYPE_LOCATION:
            case MessageItem.CONTENT_TYPE_SHARED_FILE:
            case MessageItem.CONTENT_TYPE_CSV_FILE:
            case MessageItem.CONTENT_TYPE_FILE:
            case MessageItem.CONTENT_TYPE_EMOTION:
                return true;
            default:
                return MessageItem.isTextMessage(contentType)
                        || MessageItem.isImageMessage(contentType)
                        || MessageItem.isVideoMessage(contentType)
                        || MessageItem.isLink(contentType);
        }
    }
}
