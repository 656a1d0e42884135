package unnamed;

import android.widget.ListAdapter;

/**
 * The list of a mail's recipients (see IMsg.initMailRecvListAdapter).
 */
public interface MailRecvListAdapter {

    /** The rows for a list view. */
    ListAdapter getListAdapter();

    int getCount();

    /** The message at index, or null outside the list. */
    MessageItem getMessageItem(int index);

    boolean hasMore();

    /** Loads older messages; callback hears when they are in. */
    void loadMore(LoadCallback callback);

    /** Reads the kept messages again and redraws the rows. */
    void refresh();
}
