package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The messages copied in the app, to be pasted into a chat. */
public class MessageClipboard {

    private static final MessageClipboard INSTANCE = new MessageClipboard();

    private final List<MessageItem> items = new ArrayList<>();

    public static MessageClipboard getInstance() {
        return INSTANCE;
    }

    /** Puts the message on the clipboard; append keeps what is there, else it is replaced. */
    public synchronized void copy(boolean append, MessageItem item) {
        if (!append) {
            items.clear();
        }
        if (item != null) {
            items.add(item);
        }
    }
}
