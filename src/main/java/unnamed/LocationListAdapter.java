/*
 * Shows ListItem rows as plain text views and reports taps back by position. bindData copies the
 * items in, and every view type gets the same TextView, so a row's type changes only what is read
 * from it, not its layout.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of place lists, each showing its title (and subtitle); the picked place is shown
 * activated. Taps and long presses go to the listener with the row's position.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final List<ListItem> items = new ArrayList<ListItem>();
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** A null list empties the rows. */
    public void bindData(List<? extends ListItem> data) {
        // Copies the entries, so later changes to the caller's list do not change the rows.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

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
        CharSequence text = item.title;
        if (item.subTitle != null && item.subTitle.length() > 0) {
            // Title "Office" and subtitle "1 Road" give "Office\n1 Road"; a null title becomes
            // empty, and an empty subtitle leaves the title alone.
            text = (text == null ? "" : text) + "\n" + item.subTitle;
        }
        holder.text.setText(text);
        holder.itemView.setActivated(item instanceof LocationListItem && ((LocationListItem) item).isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at tap time, since the row may have moved after binding;
                    // it can be RecyclerView.NO_POSITION while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition(), v, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long press is not consumed.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, v);
            }
        });
    }
}
