package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListOutgoingTextItemView;
import com.tencent.wework.msg.views.MessageListVoiceOutgoingItemView;

import java.util.ArrayList;
import java.util.List;

/** Adapter of a message list: one row per message, in the program's item view of its kind. */
public class ClockReachedNavigator extends BaseAdapter {

    /** The large vertical margin of the list, 20dp, in pixels. */
    public static final int LARGE_VERTICAL_MARGIN = Math.round(20 * android.content.res.Resources.getSystem().getDisplayMetrics().density);

    protected final Context context;
    protected final List<MessageItem> dataList = new ArrayList<MessageItem>();
    protected boolean enableLongClick = true;
    /** The messages picked while the list is in a selection state, in picking order. */
    protected final List<MessageItem> selectedItems = new ArrayList<MessageItem>();

    public ClockReachedNavigator(Context context) {
        this.context = context;
    }

    /** Takes the messages to show; extra is not used by the plain list. */
    public void setDataList(List<MessageItem> list, Object extra) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void setEnableLongClick(boolean enable) {
        this.enableLongClick = enable;
    }

    /** The rows show their check boxes while messages are being picked. */
    protected boolean editMode;

    /** Starts or ends picking; ended, no message stays picked. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedItems.clear();
        }
    }

    /** Picks or unpicks a message (the same message when read again). */
    public void setItemSelected(MessageItem item, boolean selected) {
        selectedItems.remove(findSelected(item));
        if (selected) {
            selectedItems.add(item);
        }
    }

    private MessageItem findSelected(MessageItem item) {
        for (MessageItem selected : selectedItems) {
            if (selected.getId() == item.getId() && selected.getSubId() == item.getSubId()) {
                return selected;
            }
        }
        return null;
    }

    public List<MessageItem> getSelectedItems() {
        return new ArrayList<MessageItem>(selectedItems);
    }

    /** Redraws the rows after the data changed. */
    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public MessageItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /** 0 for one's own text, 1 for another's, 2 for a voice message. */
    @Override
    public int getItemViewType(int position) {
        MessageItem item = getItem(position);
        return item instanceof VoiceMessageItem ? 2 : item.isSelfSend() ? 0 : 1;
    }

    /**
     * The message in the program's own row of its type: the voice row, or the text bubble, outgoing or incoming; the
     * row knows the message by its ids, and shows its check box while messages are being picked.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageItem item = getItem(position);
        int type = getItemViewType(position);
        MessageListBaseItemView view = convertView instanceof MessageListBaseItemView ? (MessageListBaseItemView) convertView
                : type == 2 ? new MessageListVoiceOutgoingItemView(context) : type == 0
                ? new MessageListOutgoingTextItemView(context) : new MessageListIncomingTextItemView(context);
        ConversationItem conversation = ConversationManager.getInstance().getConversationItem(item.getConversationId());
        view.setIds(item.getConversationId(), conversation == null ? 0 : conversation.getRemoteId(), item.getId(), item.getSubId(),
                item.getRemoteId(), 0);
        view.bindConversationItem(conversation, item);
        view.setEditMode(editMode, item.getStatus());
        view.setItemSelected(findSelected(item) != null);
        view.setLongClickable(enableLongClick);
        return view;
    }

    /**
     * Asks the message list of the screen (context) to scroll to the message: the same operation
     * event (100, the remote id as text) that MessageListBaseItemView.notifyItemOperation sends,
     * aimed at the screen by its hash code.
     */
    public static void notifyScrollTo(Context context, long remoteId, int from) {
        ResourceUtil.getEventCenter().publish("event_topic_message_item_operation", 100, from,
                context == null ? 0 : context.hashCode(), String.valueOf(remoteId));
    }

    public static void openMessage(Context context, long remoteId, int from) { notifyScrollTo(context, remoteId, from); }

    /** Opens the message a reminder points at (its remote id): the message list scrolls to it. */
    public static void open(Context context, long remoteId) {
        notifyScrollTo(context, remoteId, 1);
    }
}
