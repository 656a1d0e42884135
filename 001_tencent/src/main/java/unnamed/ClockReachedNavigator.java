package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Adapter of a message list: one row per message, showing the message's content. */
public class ClockReachedNavigator extends BaseAdapter {

    /** The large vertical margin of the list, 20dp, in pixels. */
    public static final int LARGE_VERTICAL_MARGIN = Math.round(20 * android.content.res.Resources.getSystem().getDisplayMetrics().density);

    protected final Context context;
    protected final List<MessageItem2> dataList = new ArrayList<MessageItem2>();
    protected boolean enableLongClick = true;
    /** The messages picked while the list is in a selection state, in picking order. */
    protected final List<MessageItem2> selectedItems = new ArrayList<MessageItem2>();

    public ClockReachedNavigator(Context context) {
        this.context = context;
    }

    /** Takes the messages to show; extra is not used by the plain list. */
    public void setDataList(List<MessageItem2> list, Object extra) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void setEnableLongClick(boolean enable) {
        this.enableLongClick = enable;
    }

    /** Picks or unpicks a message. */
    public void setItemSelected(MessageItem2 item, boolean selected) {
        selectedItems.remove(item);
        if (selected) {
            selectedItems.add(item);
        }
    }

    public List<MessageItem2> getSelectedItems() {
        return new ArrayList<MessageItem2>(selectedItems);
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
    public MessageItem2 getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getContent());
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
