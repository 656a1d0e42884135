package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The rows of a choose list and which of them are selected (kept by the items' keys, so a
 * selection outlives a reload of the rows). A subclass makes and fills the rows' views.
 */
public abstract class ChooseAdapter<T extends ChooseItem> extends BaseAdapter {

    protected final Context context;
    private final List<T> dataList = new ArrayList<>();
    private final Set<String> selectedKeys = new HashSet<>();
    private String[] indexTitles;
    protected ChooseAdapterCallback<T> itemCallback;

    public ChooseAdapter(Context context) {
        this.context = context;
    }

    public void setItemCallback(ChooseAdapterCallback<T> callback) {
        this.itemCallback = callback;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getCheckedKeys() { return getDataList(); }

    /** Replaces the rows (null: none) and redraws. */
    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setIndexTitles(String[] titles) {
        this.indexTitles = titles;
    }

    public String[] getIndexTitles() {
        return indexTitles;
    }

    /** The first row whose title starts with key (letters compared without case); 0 when none does. */
    public int getIndexPosition(String key) {
        if (key == null || key.length() == 0) {
            return 0;
        }
        String k = key.toUpperCase(Locale.ROOT);
        for (int i = 0; i < dataList.size(); i++) {
            String title = dataList.get(i).getTitle();
            if (title != null && title.toUpperCase(Locale.ROOT).startsWith(k)) {
                return i;
            }
        }
        return 0;
    }

    public boolean isItemSelected(T item) {
        return item != null && selectedKeys.contains(item.getKey());
    }

    public void setItemSelected(T item, boolean selected) {
        if (item == null) {
            return;
        }
        if (selected) {
            selectedKeys.add(item.getKey());
        } else {
            selectedKeys.remove(item.getKey());
        }
        notifyDataSetChanged();
    }

    /** True when every one of the items is selected (and there is at least one). */
    public boolean areItemsSelected(List<T> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (T item : items) {
            if (!isItemSelected(item)) {
                return false;
            }
        }
        return true;
    }

    public void setItemsSelected(List<T> items, boolean selected) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            if (item == null) {
                continue;
            }
            if (selected) {
                selectedKeys.add(item.getKey());
            } else {
                selectedKeys.remove(item.getKey());
            }
        }
        notifyDataSetChanged();
    }

    /** True when every selectable row is selected (and there is at least one). */
    public boolean isAllSelected() {
        boolean any = false;
        for (T item : dataList) {
            if (item.isSelectable() && !item.isDisabled()) {
                any = true;
                if (!isItemSelected(item)) {
                    return false;
                }
            }
        }
        return any;
    }

    /** Selects or clears every selectable row. */
    public void setAllSelected(boolean selected) {
        for (T item : dataList) {
            if (item.isSelectable() && !item.isDisabled()) {
                if (selected) {
                    selectedKeys.add(item.getKey());
                } else {
                    selectedKeys.remove(item.getKey());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected abstract View createView(ViewGroup parent);

    protected abstract void bindView(View view, int position, T item);
}
