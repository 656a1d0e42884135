package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of a storage cleaning list and which of them are selected. The row views report taps
 * on their own controls to the listener.
 */
public abstract class CleanListModel<T> extends BaseAdapter {

    protected final CommonCallbackListener listener;
    private List<T> data = new ArrayList<T>();
    private final Set<T> selected = new LinkedHashSet<T>();

    /** The row views are made in the context of the list they go in. */
    public CleanListModel(Context context, CommonCallbackListener listener) {
        this.listener = listener;
    }

    /** Shows the rows this list takes (see accept); rows still listed stay selected. */
    public void setData(List<T> list) {
        data = new ArrayList<T>();
        if (list != null) {
            for (T item : list) {
                if (accept(item)) {
                    data.add(item);
                }
            }
        }
        selected.retainAll(data);
        notifyDataSetChanged();
    }

    /** Whether the list shows the row; all by default. */
    protected boolean accept(T item) {
        return true;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isSelected(int position) {
        return selected.contains(getItem(position));
    }

    public boolean isItemSelected(int position) {
        return isSelected(position);
    }

    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected.add(getItem(position));
        } else {
            selected.remove(getItem(position));
        }
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean isSelected) {
        selected.clear();
        if (isSelected) {
            selected.addAll(data);
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return !data.isEmpty() && selected.size() == data.size();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** A copy of the selected rows. */
    public Set<T> getSelectedSet() {
        return new LinkedHashSet<T>(selected);
    }
}
