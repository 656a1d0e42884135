package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items whose rows are BaseViewHolders; a tap on a row goes
 * to the select listener with the row's position and item id.
 */
public abstract class SelectRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    private final BaseViewHolder.OnItemSelectListener selectListener;
    private final List<T> items = new ArrayList<>();

    public SelectRecyclerAdapter(Context context, BaseViewHolder.OnItemSelectListener selectListener) {
        this.mContext = context;
        this.selectListener = selectListener;
    }

    /** Shows the items (copied) in place of the ones before. */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /** Makes the row tell the select listener when it is tapped. */
    public void onBindItemViewHolder(final BaseViewHolder viewHolder, int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (selectListener != null && pos != RecyclerView.NO_POSITION) {
                    selectListener.onItemClick(pos, getItemId(pos));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            onBindItemViewHolder((BaseViewHolder) holder, position);
        }
    }
}
