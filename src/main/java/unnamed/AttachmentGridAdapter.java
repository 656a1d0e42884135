/*
 * Feeds the chat's attachment grid, building or reusing one MsgAttachmentItemView per
 * AttachmentType and handing each view the type and the shared click listener. setItems and
 * setItemClickListener both ask the grid to redraw, so every visible view is bound again with the
 * new list or listener. The conversation id is only stored and returned for callers.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.MsgAttachmentItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the chat's attachment grid: one MsgAttachmentItemView per attachment type, whose
 * taps go to the item click listener.
 */
public class AttachmentGridAdapter extends BaseAdapter {

    private final Context context;
    private List<AttachmentAdapter.AttachmentType> items = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    private long conversationId;

    public AttachmentGridAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
        // getView is the only place the listener reaches the views, so already shown views need a
        // redraw to get it.
        notifyDataSetChanged();
    }

    /** Shows the given types; a null list shows none. The list is kept, not copied. */
    public void setItems(List<AttachmentAdapter.AttachmentType> items) {
        // An empty list stands in for null so getCount and getItem never touch a null list.
        this.items = items == null ? new ArrayList<AttachmentAdapter.AttachmentType>() : items;
        notifyDataSetChanged();
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getConversationId() {
        return conversationId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttachmentAdapter.AttachmentType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different type after setItems changes
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already an item view; otherwise one is built
        // from the adapter's context, or the parent's when that is null.
        MsgAttachmentItemView view = convertView instanceof MsgAttachmentItemView
                ? (MsgAttachmentItemView) convertView
                : new MsgAttachmentItemView(context == null ? parent.getContext() : context);
        view.setAttachmentType(getItem(position));
        // Every view gets the same listener.
        view.setItemClickListener(itemClickListener);
        return view;
    }
}
