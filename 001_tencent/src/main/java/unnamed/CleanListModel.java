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

    protected final Context context;
    protected final CommonCallbackListener listener;
    private List<T> data = new ArrayList<T>();
    private final Set<T> selected = new LinkedHashSet<T>();

    public CleanListModel(Context context, CommonCallbackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows the rows; rows still listed stay selected. */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        selected.retainAll(data);
        notifyDataSetChanged();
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
