package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.setting.controller.WorkStatusCommonListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a work status list: the screen (its ItemEventListener) makes and fills the holders by
 * the rows' types and hears the taps on their children.
 */
public class WorkStatusListAdapter extends BaseItemAdapter {

    /** Makes and fills the rows, and hears their taps. */
    public interface ItemEventListener {
        ViewHolder onCreateViewHolder(ViewGroup parent, int type);

        void onBindViewHolder(ViewHolder holder, int position);

        void onItemClick(int index, View itemView, View view);

        boolean onItemLongClick(int index, View itemView, View view);
    }

    private final List<WorkStatusCommonListActivity.ListItem> items = new ArrayList<>();
    private ItemEventListener eventListener;

    public WorkStatusListAdapter(Context context) {
        super(context);
    }

    public void setListener(ItemEventListener listener) {
        this.eventListener = listener;
    }

    /** Shows these rows, made and filled by the listener given. */
    public void setItems(List<? extends WorkStatusCommonListActivity.ListItem> list, ItemEventListener listener) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        eventListener = listener;
        notifyDataSetChanged();
    }

    /** The row at the position, or null outside the list. */
    public WorkStatusCommonListActivity.ListItem getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        WorkStatusCommonListActivity.ListItem item = getItemAt(position);
        return item == null ? 0 : item.getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return eventListener == null ? null : eventListener.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (eventListener != null) {
            eventListener.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onChildClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (eventListener != null && position != RecyclerView.NO_POSITION) {
            eventListener.onItemClick(position, holder.itemView, view);
        }
    }

    @Override
    public boolean onChildLongClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        return eventListener != null && position != RecyclerView.NO_POSITION
                && eventListener.onItemLongClick(position, holder.itemView, view);
    }
}
