package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The messages picked to be forwarded, kept until the forward target is chosen. */
public class ForwardCache {
    private static final ForwardCache INSTANCE = new ForwardCache();

    private final List<MessageItem2> items = new ArrayList<MessageItem2>();

    public static ForwardCache getInstance() {
        return INSTANCE;
    }

    /** Makes the given message the one to forward, in place of any picked before. */
    public synchronized void setForwardMessage(MessageItem2 item) {
        items.clear();
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized List<MessageItem2> getForwardMessageItemList() {
        return new ArrayList<MessageItem2>(items);
    }

    public synchronized void reset() {
        items.clear();
    }
}
