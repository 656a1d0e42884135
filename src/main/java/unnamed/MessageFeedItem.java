package unnamed;

/** A chat file or picture attached to a feed being written. */
public class MessageFeedItem extends FeedAttachment {

    public final MessageItem messageItem;
    /** The name shown (and posted); the user may change it. */
    public String filename;

    public MessageFeedItem(MessageItem messageItem) {
        super(messageItem != null && messageItem.isImageMessage() ? TYPE_IMAGE : TYPE_FILE);
        this.messageItem = messageItem;
        this.filename = messageItem == null ? "" : messageItem.getName();
    }

    /** The file's id in the file store, else its url. */
    @Override
    public String getUrl() {
        if (messageItem == null) {
            return "";
        }
        String id = messageItem.getFileId();
        return id != null && !id.isEmpty() ? id : messageItem.getFileUrl();
    }

    @Override
    public String getDisplayName() {
        return filename != null ? filename : "";
    }

    @Override
    public long getSize() {
        return messageItem == null ? 0L : messageItem.getFileSize();
    }
}
