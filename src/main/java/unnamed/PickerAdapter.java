/*
 * Feeds a ListView with any objects. PickerItem rows are built and filled by the
 * PickerItemListener when one is set; everything else, and any item the listener cannot build,
 * falls back to a simple_list_item_1 text row. A view tag holding the item's view type decides
 * whether a recycled view can be refilled or must be built again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The list of a picker. PickerItem rows get their views from the PickerItemListener (a view is
 * reused only for an item of the same view type); any other row, such as a plain title, is shown
 * as one line of text.
 */
public class PickerAdapter extends BaseAdapter {

    /**
     * Makes and fills the row views. Either name pair may be implemented.
     */
    public interface PickerItemListener {
        /**
         * The defaults route each name to the other pair's hook, so a listener that overrides only
         * onCreateItemView and onBindItemView still works; overriding neither gives null and
         * therefore a text row.
         */
        default View createItemView(PickerItem item) {
            return onCreateItemView(item);
        }

        default void bindItemView(PickerItem item, View view) {
            onBindItemView(item, view);
        }

        default View onCreateItemView(PickerItem item) {
            return null;
        }

        default void onBindItemView(PickerItem item, View view) {
        }
    }

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private PickerItemListener listener;
    private int itemStyle;

    public PickerAdapter(Context context) {
        this.context = context;
    }

    public void setPickerItemListener(PickerItemListener listener) {
        this.listener = listener;
    }

    public void setItemListener(PickerItemListener listener) {
        setPickerItemListener(listener);
    }

    /** The look of the rows (1: list, 2: action sheet); the rows are drawn as text either way. */
    public void setItemStyle(int style) {
        itemStyle = style;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    public void setData(Collection<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setItems(Collection<?> data) {
        setData(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, which getView shows as an empty text row.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        if (item instanceof PickerItem) {
            return ((PickerItem) item).id;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof PickerItem && listener != null) {
            PickerItem pickerItem = (PickerItem) item;
            View view = convertView;
            // The adapter keeps the single default view type, so the list may hand in any recycled
            // row. The tag check rebuilds the view unless it was made for this view type; text
            // rows carry no tag, so they never pass.
            if (view == null || !Integer.valueOf(pickerItem.viewType).equals(view.getTag(R.id.picker_item_view_type))) {
                view = listener.createItemView(pickerItem);
                if (view == null) {
                    // The text row is built fresh here instead of from convertView, which may be a
                    // listener's view of another type.
                    return textView(pickerItem.getLabel(), null, parent);
                }
                view.setTag(R.id.picker_item_view_type, pickerItem.viewType);
            }
            listener.bindItemView(pickerItem, view);
            return view;
        }
        CharSequence text = item instanceof PickerItem ? ((PickerItem) item).getLabel() : (item == null ? "" : item.toString());
        return textView(text, convertView, parent);
    }

    private View textView(CharSequence text, View convertView, ViewGroup parent) {
        View view = convertView;
        // A listener's view carries the type tag, so even a TextView made by the listener is never
        // reused as a plain text row.
        if (!(view instanceof TextView) || view.getTag(R.id.picker_item_view_type) != null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view).setText(text);
        return view;
    }
}
