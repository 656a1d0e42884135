/*
 * Keeps its own list of ListItem rows, filled by setData or bindData, and binds each into a plain
 * TextView showing its title. Only a WifiSelectableItem can show as activated, and only when
 * checked. Taps and long presses reach the OnItemClickListener with the position at the time of
 * the tap.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of Wi-Fi lists, each showing its title; a checked selectable row is shown activated. Taps
 * and long presses go to the listener with the row's position.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.Holder> {

    /** A row of a Wi-Fi list. */
    public static class WifiListItem extends ListItem<WifiItem> {
        public WifiListItem(int type) {
            super(type);
        }
    }

    /** A network the user may tick (type 0); connected marks the current network. */
    public static class WifiSelectableItem extends WifiListItem {
        public static final int TYPE = 0;

        public final WifiItem wifiItem;
        public boolean checked;
        public boolean connected;

        public WifiSelectableItem(WifiItem wifiItem, boolean connected) {
            super(TYPE);
            this.wifiItem = wifiItem;
            this.connected = connected;
            // The connected network starts ticked.
            this.checked = connected;
            this.title = wifiItem == null ? "" : wifiItem.getName();
            setData(wifiItem);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * This list belongs to the adapter, and only setData changes it.
     */
    private final List<ListItem> items = new ArrayList<ListItem>();
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** A null list empties the rows. */
    public void setData(List<? extends ListItem> data) {
        // Rows are copied into the adapter's own list, so later changes to the caller's list don't
        // show here.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void bindData(List<? extends ListItem> data) { setData(data); }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ListItem item = items.get(position);
        holder.text.setText(item.title);
        // Set on every bind, false for other rows, so a recycled view doesn't stay activated.
        holder.itemView.setActivated(item instanceof WifiSelectableItem && ((WifiSelectableItem) item).checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tapped view is both the row and the clicked view, so it is passed twice.
                    // The position may be NO_POSITION (-1) if the row was removed.
                    listener.onItemClick(holder.getAdapterPosition(), v, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false, leaving the long press unconsumed, when there is no listener.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, v);
            }
        });
    }
}
