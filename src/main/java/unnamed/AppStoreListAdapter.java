package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app store's list adapter: rows are ListItems that make and bind their own holders
 * (createViewHolder, bindViewHolder); each row class and type gets a view type of its own. A tap
 * on a row goes to the OnItemClickListener with the row, its view and its position.
 */
public class AppStoreListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ListItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final Map<String, Integer> viewTypes = new HashMap<>();
    private final SparseArray<ListItem> typeMakers = new SparseArray<>();

    /** Shows the rows; the adapter keeps the list itself. */
    @SuppressWarnings("unchecked")
    public void bindData(List<? extends ListItem> items) {
        this.items = items == null ? new ArrayList<ListItem>() : (List<ListItem>) items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setListener(OnItemClickListener listener) { setOnItemClickListener(listener); }

    public ListItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item == null) {
            return 0;
        }
        String key = item.getClass().getName() + "#" + item.type;
        Integer type = viewTypes.get(key);
        if (type == null) {
            type = viewTypes.size();
            viewTypes.put(key, type);
        }
        typeMakers.put(type, item);
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItem maker = typeMakers.get(viewType);
        if (maker == null) {
            throw new IllegalStateException("no row makes view type " + viewType);
        }
        final ViewHolder holder = maker.createViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                ListItem item = getItem(position);
                if (onItemClickListener != null && item != null) {
                    onItemClickListener.onItemClick(item, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = getItem(position);
        if (item != null) {
            item.bindViewHolder(holder);
        }
    }
}
