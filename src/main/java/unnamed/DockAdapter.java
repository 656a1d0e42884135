package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;

import java.util.List;

/**
 * The rows of the tool panel's dock editor: each row makes its views by its own view type, and a
 * tap on a row goes to the listener with the row.
 */
public class DockAdapter extends ItemAdapter {

    /** The rows, in display order (the adapter's own list). */
    public List<ListItem<?>> getItems() {
        return mList;
    }

    /** The panel entry of the row at the position; null for none. */
    public MessageListToolPanelHelperDefine.MessageListToolPanelData getItemData(int position) {
        ListItem<?> item = getItem(position);
        Object data = item == null ? null : item.getData();
        return data instanceof MessageListToolPanelHelperDefine.MessageListToolPanelData
                ? (MessageListToolPanelHelperDefine.MessageListToolPanelData) data : null;
    }

    /** Moves the row at from to the position to. */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= mList.size() || to >= mList.size()) {
            return;
        }
        mList.add(to, mList.remove(from));
    }

    @Override
    public int getItemViewType(int position) {
        ListItem<?> item = getItem(position);
        return item == null ? 0 : item.getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ListItem<?> item : mList) {
            if (item.getViewType() == viewType) {
                final ViewHolder holder = item.onCreateViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        ItemClickListener listener = getItemClickListener();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position, holder.getItemViewType(), v, holder.itemView,
                                    holder, getItem(position));
                        }
                    }
                });
                return holder;
            }
        }
        throw new IllegalStateException("no row of view type " + viewType);
    }
}
