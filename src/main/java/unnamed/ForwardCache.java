package unnamed;

import com.tencent.wework.foundation.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The messages picked to be forwarded, kept until the forward target is chosen. */
public class ForwardCache {
    private static final ForwardCache INSTANCE = new ForwardCache();

    private final List<MessageItem> items = new ArrayList<MessageItem>();
    private CharSequence summary = "";

    public static ForwardCache getInstance() {
        return INSTANCE;
    }

    /** Makes the given message the one to forward, in place of any picked before. */
    public synchronized void setForwardMessage(MessageItem item) {
        items.clear();
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized List<MessageItem> getForwardMessageItemList() {
        return new ArrayList<MessageItem>(items);
    }

    public synchronized void reset() {
        items.clear();
    }

    public synchronized void setMessage(MessageItem item) {
        setForwardMessage(item);
    }

    /** Makes the message of the collection entry the one to forward. */
    public synchronized void setEntity(CollectionEntity entity) {
        setForwardMessage(entity == null ? null : entity.getMessageItem());
    }

    /** Adds the message to those picked. */
    public synchronized void add(MessageItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized void addToCache(MessageItem item) {
        add(item);
    }

    public synchronized void addForwardMessage(Collection<MessageItem> list) {
        if (list != null) {
            for (MessageItem item : list) {
                add(item);
            }
        }
    }

    /** The native messages of those picked. */
    public synchronized List<Message> getForwardMessageList() {
        List<Message> list = new ArrayList<Message>();
        for (MessageItem item : items) {
            if (item.getMessage() != null) {
                list.add(item.getMessage());
            }
        }
        return list;
    }

    public synchronized CharSequence getSummary() {
        return summary;
    }

    public synchronized void setSummary(CharSequence summary) {
        this.summary = summary == null ? "" : summary;
    }

    /** Takes the message out of those picked. */
    public synchronized void remove(MessageItem item) {
        items.remove(item);
    }

    /**
     * Checks that the targets can take the picked messages: each conversation takes messages (the
     * users get new ones); the callback hears 0 when all can, else -1 with how many cannot.
     */
    public void forward(android.content.Context context, Collection<com.tencent.wework.foundation.model.User> users,
            Collection<com.tencent.wework.foundation.model.Conversation> conversations, boolean mergeForward, MessageSendCallback callback) {
        int refused = 0;
        if (conversations != null) {
            for (com.tencent.wework.foundation.model.Conversation conversation : conversations) {
                if (conversation == null || !MessageManager.checkMessageSendValidity(context, conversation.getLocalId())) {
                    refused++;
                }
            }
        }
        boolean empty = (users == null || users.isEmpty()) && (conversations == null || conversations.isEmpty());
        if (callback != null) {
            callback.onResult(refused == 0 && !empty ? 0 : -1, new MessageForwardResult(refused));
        }
    }

    /** The picked message the shown picture comes from (same local id, or same file id), or null. */
    public static MessageItem findMessage(ShowImageData data) {
        if (data == null) {
            return null;
        }
        synchronized (INSTANCE) {
            for (MessageItem item : INSTANCE.items) {
                if (data.getMessageId() != 0 && item.getLocalId() == data.getMessageId()) {
                    return item;
                }
                if (!android.text.TextUtils.isEmpty(data.getFileId()) && data.getFileId().equals(item.getFileId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The message of the shown picture: the picked one, else the stored message of its
     * conversation and id; null when neither is known.
     */
    public static MessageItem createMessageFromData(ShowImageData data) {
        MessageItem item = findMessage(data);
        if (item == null && data != null && data.getMessageId() > 0) {
            item = MessageManager.getInstance().getMessage(data.getConversationId(), data.getMessageId());
        }
        return item;
    }
    /**
     * Picks the messages and opens the choice of where to forward them; the choice comes back to
     * the activity's onActivityResult under requestCode (see handleForwardResult).
     */
    public static void forward(android.content.Context context, int requestCode, List<MessageItem> messages, String title) {
        if (!(context instanceof android.app.Activity) || messages == null || messages.isEmpty()) {
            return;
        }
        android.app.Activity activity = (android.app.Activity) context;
        getInstance().reset();
        getInstance().addForwardMessage(messages);
        android.content.Intent intent = com.tencent.wework.contact.api.ISelectFactory.get()
                .obtainSelectForMsgForward(activity, title, null, null);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Sends the picked messages to the targets chosen (the result data); true when they went. */
    public static boolean handleForwardResult(android.app.Activity activity, android.content.Intent data) {
        if (data == null) {
            return false;
        }
        return MessageManager.forwardMessage(activity, data, getInstance().getForwardMessageItemList(), false, -1);
    }
}
