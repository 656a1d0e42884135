/*
 * Puts a MailMessageListAdapter behind the MailRecvListAdapter interface and passes mailId to it
 * as the conversation id; every method forwards to that adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ListAdapter;

/** The list of the recipients of one mail. */
public class MailRecvListAdapterImpl implements MailRecvListAdapter {

    private final Context context;
    private final long mailId;
    private final MailMessageListAdapter adapter;

    public MailRecvListAdapterImpl(Context context, long mailId) {
        this.context = context;
        this.mailId = mailId;
        this.adapter = new MailMessageListAdapter(context, mailId);
    }

    @Override
    public ListAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public MessageItem getMessageItem(int index) {
        // getItemAt gives null outside the list, and the cast keeps that null.
        return (MessageItem) adapter.getItemAt(index);
    }

    @Override
    public boolean hasMore() {
        return adapter.hasMore();
    }

    @Override
    public void loadMore(LoadCallback callback) {
        // Loading more means a history load; hasMore turns false once a load adds nothing new.
        adapter.loadHistory(callback);
    }

    @Override
    public void refresh() {
        adapter.refresh();
    }
}
