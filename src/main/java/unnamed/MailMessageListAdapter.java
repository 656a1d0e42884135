/*
 * Keeps the mail notice messages of one conversation in a list sorted by send time, one summary
 * line per row. refresh merges the messages MessageManager holds for the conversation, and
 * loadHistory asks ConversationManager for history and merges the result on the UI thread. Both go
 * through merge, which skips ids already listed, so repeated loads add no duplicate rows. hasMore
 * starts true and turns false once a history load adds nothing new.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of the mail conversation: its mail notices, oldest first, one line of summary each. Older
 * ones are loaded on request; when a load brings none, there are no more.
 */
public class MailMessageListAdapter extends BaseAdapter {

    private final Context context;
    private final long conversationId;
    private final List<MessageItem> items = new ArrayList<>();
    /**
     * Only loadHistory changes this; refresh leaves it as it is.
     */
    private boolean hasMore = true;

    public MailMessageListAdapter(Context context, long conversationId) {
        this.context = context;
        this.conversationId = conversationId;
        refresh();
    }

    /** Reads the messages kept for the conversation again and redraws the rows. */
    public void refresh() {
        merge(MessageManager.getInstance().getMessageList(conversationId, false));
        notifyDataSetChanged();
    }

    /** Loads the conversation's messages from the core; the callback hears when they are in. */
    public void loadHistory(final LoadCallback callback) {
        ConversationManager.getInstance().loadHistoryMessage(conversationId, new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int statusCode, final Message[] messages) {
                // The result is applied on the UI thread, so the list and notifyDataSetChanged are
                // only touched there, whatever thread the core calls back on.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<MessageItem> loaded = new ArrayList<>();
                        if (messages != null) {
                            for (Message message : messages) {
                                loaded.add(MessageItem.fromMessage(message));
                            }
                        }
                        // Only new ids count: a load that returns 5 messages that are all listed
                        // already gives 0 and ends paging, even though messages came back.
                        hasMore = merge(loaded) > 0;
                        notifyDataSetChanged();
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }
                });
            }
        });
    }

    /** Adds the messages not listed yet, keeps the list oldest first; returns how many were new. */
    private int merge(List<MessageItem> messages) {
        int added = 0;
        for (MessageItem item : messages) {
            // Null entries are skipped, and each id is checked against the list as it grows, so an
            // id repeated within one batch is also added once.
            if (item != null && !contains(item.getId())) {
                items.add(item);
                added++;
            }
        }
        // Sorting after every merge puts older history ahead of the rows already shown;
        // Collections.sort is stable, so messages with equal send times keep their insertion
        // order.
        Collections.sort(items, new Comparator<MessageItem>() {
            @Override
            public int compare(MessageItem a, MessageItem b) {
                return Long.compare(a.getSendTime(), b.getSendTime());
            }
        });
        return added;
    }

    /**
     * A linear scan, so merging n messages into m rows costs about n times m comparisons.
     */
    private boolean contains(long id) {
        for (MessageItem item : items) {
            if (item.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public Object getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The 16 dp padding on every side is set again on each bind, recycled views included.
        int padding = ResourceUtil.dip2px(16.0f);
        view.setPadding(padding, padding, padding, padding);
        view.setText(items.get(position).getSummary());
        return view;
    }
}
