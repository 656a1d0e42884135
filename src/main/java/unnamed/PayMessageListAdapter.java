package unnamed;

import android.content.Context;

/**
 * Rows of the pay conversation: its pay notices, oldest first, loaded like the mail notices. A
 * tapped notice marks the conversation read.
 */
public class PayMessageListAdapter extends MailMessageListAdapter {

    /** Told that a load has finished. */
    public interface LoadCallback extends unnamed.LoadCallback<Void> {
    }

    private final long conversationId;

    public PayMessageListAdapter(Context context, long conversationId) {
        super(context, conversationId);
        this.conversationId = conversationId;
    }

    public void loadMore(LoadCallback callback) {
        loadHistory(callback);
    }

    public void onItemClicked(int position) {
        MessageItem item = (MessageItem) getItemAt(position);
        if (item != null) {
            MessageManager.getInstance().markMsgRead(conversationId, item.getId(), item.getSubId());
        }
    }
}
