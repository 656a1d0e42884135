package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over a list of ListItem rows. Rows make and bind their own views
 * (ListItem.onCreateViewHolder, onBindData), unless a subclass makes the holders by view type;
 * clicks on the rows' clickable views go to the ItemClickListener with the row's type and item.
 */
public class ItemAdapter extends RecyclerView.Adapter<ViewHolder> implements ItemViewHolder2.Host {

    /** First view type handed to a row class whose own type another row class already has. */
    private static final int FIRST_FREE_TYPE = 0x10000;

    protected List<ListItem<?>> mList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Boolean subclassMakesHolders;
    private final Map<String, Integer> viewTypes = new HashMap<>();
    private final SparseArray<ListItem<?>> typeMakers = new SparseArray<>();
    private int nextFreeType = FIRST_FREE_TYPE;

    public ItemAdapter() {
    }

    /** Inflates the layout into the parent's context without attaching it. */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Shows the given rows; the adapter keeps the list itself, not a copy. */
    @SuppressWarnings("unchecked")
    public void bindData(List<? extends ListItem> items) {
        mList = items == null ? new ArrayList<ListItem<?>>() : (List<ListItem<?>>) (List<?>) items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /** The row at the position, or null outside the list. */
    public ListItem<?> getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem<?> item = getItem(position);
        if (item == null) {
            return 0;
        }
        if (makesHoldersByType()) {
            return item.type;
        }
        // Each row class gets its own view type: its item type while that is free.
        String key = item.getClass().getName() + "#" + item.type;
        Integer type = viewTypes.get(key);
        if (type == null) {
            type = viewTypes.containsValue(item.type) ? nextFreeType++ : item.type;
            viewTypes.put(key, type);
        }
        typeMakers.put(type, item);
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItem<?> maker = typeMakers.get(viewType);
        if (maker == null) {
            throw new IllegalStateException("no row makes view type " + viewType);
        }
        final ViewHolder holder = maker.onCreateViewHolder(parent, viewType);
        holder.setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClick(holder, v);
            }
        });
        holder.setOnChildLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onChildLongClick(holder, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem<?> prev = getItem(position - 1);
        ListItem<?> item = getItem(position);
        ListItem<?> next = getItem(position + 1);
        if (holder instanceof ItemViewHolder2) {
            ((ItemViewHolder2) holder).setData(prev, item, next);
        }
        if (item != null) {
            item.onBindData(holder, prev, item, next);
        }
    }

    @Override
    public void onChildClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(position, typeOf(holder, position), view, holder.itemView, holder, getItem(position));
        }
    }

    /** The row's own type: a row class whose type another class has shows under another view type. */
    private int typeOf(ViewHolder holder, int position) {
        ListItem<?> item = getItem(position);
        return item != null ? item.type : holder.getItemViewType();
    }

    @Override
    public boolean onChildLongClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        return itemClickListener != null && position != RecyclerView.NO_POSITION
                && itemClickListener.onItemLongClick(position, typeOf(holder, position), view, holder.itemView, holder, getItem(position));
    }

    /** True when a subclass makes the holders itself, from the rows' item types. */
    private boolean makesHoldersByType() {
        if (subclassMakesHolders == null) {
            try {
                subclassMakesHolders = getClass().getMethod("onCreateViewHolder", ViewGroup.class, int.class)
                        .getDeclaringClass() != ItemAdapter.class;
            } catch (NoSuchMethodException e) {
                subclassMakesHolders = false;
            }
        }
        return subclassMakesHolders;
    }
}
