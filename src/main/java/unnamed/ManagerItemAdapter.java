/*
 * Holds a copy of the manager items and binds each one to a plain full-width TextView in a
 * RecyclerView. The click listener is stored once and looked up when a row is tapped, so a
 * listener set after binding still takes effect.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The rows of the corp manager screen: each shows its item's title; a tap is told with the row's position. */
public class ManagerItemAdapter extends RecyclerView.Adapter<ManagerItemAdapter.ItemViewHolder> {

    private final Context context;
    private final List<ManagerItem> items = new ArrayList<>();
    private OnItemClickListener<ManagerItem> onItemClickListener;

    public ManagerItemAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<ManagerItem> listener) {
        onItemClickListener = listener;
    }

    /** Shows these items; null shows none. */
    public void setData(List<ManagerItem> data) {
        items.clear();
        if (data != null) {
            // The items are copied in, so later changes to the caller's list don't show until
            // setData runs again.
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The item at that position, or null outside the list. */
    public ManagerItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Redraws the row of that item. */
    public void refreshItem(ManagerItem item) {
        // ManagerItem does not override equals, so only the same instance is found; a new item
        // with the same values leaves the rows unchanged.
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getTitle());
        // A new listener is set on each bind. getAdapterPosition is read at tap time, so the
        // position reflects moves since binding, and it may be RecyclerView.NO_POSITION while the
        // row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
