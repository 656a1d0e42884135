package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.enterprise.mail.view.ReadMailListItemView;
import com.tencent.wework.foundation.model.pb.WwMail;

/**
 * Rows of the replies gathered under one mail, one ReadMailListItemView each. The listener hears
 * when the list has nothing to show.
 */
public class ReplyMailAdapter extends BaseAdapter {

    /** Told when the list has no rows. */
    public interface Listener {
        void onDataEmpty();
    }

    private final Context context;
    private final long accountId;
    private final Listener listener;
    private WwMail.NewMailConversationInfo[] items = new WwMail.NewMailConversationInfo[0];

    public ReplyMailAdapter(Context context, long accountId, Listener listener) {
        this.context = context;
        this.accountId = accountId;
        this.listener = listener;
    }

    /** Shows the given replies; an empty or null array tells the listener. */
    public void setConversationItems(WwMail.NewMailConversationInfo[] items) {
        this.items = items == null ? new WwMail.NewMailConversationInfo[0] : items;
        notifyDataSetChanged();
        if (this.items.length == 0 && listener != null) {
            listener.onDataEmpty();
        }
    }

    /** The reply at position, or null outside the list. */
    public WwMail.NewMailConversationInfo getConversationItem(int position) {
        return position >= 0 && position < items.length ? items[position] : null;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return getConversationItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadMailListItemView view = convertView instanceof ReadMailListItemView
                ? (ReadMailListItemView) convertView : new ReadMailListItemView(context);
        view.setItemData(items[position]);
        return view;
    }
}
