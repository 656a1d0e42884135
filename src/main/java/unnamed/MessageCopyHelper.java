package unnamed;

/**
 * Copies a chat message to the system clipboard: a picture as the path of its local copy (its
 * URL when there is none), anything else as its summary text.
 */
public class MessageCopyHelper {

    private static final MessageCopyHelper INSTANCE = new MessageCopyHelper();

    public static MessageCopyHelper getInstance() {
        return INSTANCE;
    }

    public void copyToClipboard(boolean isImage, MessageItem item) {
        if (item == null) {
            return;
        }
        if (isImage) {
            String path = item.getLocalPath();
            ResourceUtil.copyToClipboard("message_image", StringUtil.isEmpty(path) ? item.getFileUrl() : path);
        } else {
            CharSequence summary = item.getSummary();
            ResourceUtil.copyToClipboard("message_text", summary == null ? "" : summary.toString());
        }
    }
}
