package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of an indexed list (IndexableStickyListView): its entries by name. An ItemCallback, when
 * set, marks each entry visible or hidden as the entries arrive; subclasses draw the rows and ask
 * isItemVisible for the part that only visible entries show.
 */
public class IndexAdapter<T extends IndexableItem> extends BaseAdapter {

    /** Marks entries visible or hidden, one bindItem call per entry. */
    public abstract static class ItemCallback<T> {
        private final Set<Object> hidden = new HashSet<>();

        protected abstract void bindItem(T item);

        /** How the adapter hands over each entry; by default to bindItem. */
        protected void dispatch(T item) {
            bindItem(item);
        }

        protected void addVisible(T item) {
            hidden.remove(item);
        }

        protected void addHidden(T item) {
            hidden.add(item);
        }
    }

    private final List<T> items = new ArrayList<>();
    private ItemCallback<T> itemCallback;

    public void setItemCallback(ItemCallback<T> itemCallback) {
        this.itemCallback = itemCallback;
        markItems();
        notifyDataSetChanged();
    }

    public void setItemBinder(ItemCallback<T> itemCallback) { setItemCallback(itemCallback); }

    @SuppressWarnings("unchecked")
    public void setItems(List<? extends IndexableItem> entries) {
        items.clear();
        if (entries != null) {
            for (IndexableItem entry : entries) {
                items.add((T) entry);
            }
        }
        markItems();
        notifyDataSetChanged();
    }

    private void markItems() {
        if (itemCallback == null) {
            return;
        }
        itemCallback.hidden.clear();
        for (T item : items) {
            itemCallback.dispatch(item);
        }
    }

    public boolean isItemVisible(T item) {
        return itemCallback == null || !itemCallback.hidden.contains(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(getItem(position).getName());
        return view;
    }
}
