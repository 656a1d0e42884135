/*
 * Lists announcements in a two-line row built from the platform's simple_list_item_2 layout,
 * showing the title above the summary. setItems replaces the content with a copy of the given
 * list. removeById drops every item whose numeric id, as text, equals the given string. Both
 * setItems and removeById refresh the list through notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.setting.api.IAnnounceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Lists announcements: title over summary. */
public class AnnounceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<IAnnounceItem> items = new ArrayList<IAnnounceItem>();

    public AnnounceListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<IAnnounceItem> list) {
        items.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Drops the announcement whose item id is that string. */
    public void removeById(String id) {
        boolean removed = false;
        for (Iterator<IAnnounceItem> it = items.iterator(); it.hasNext(); ) {
            // The numeric id is turned into text for the comparison, so "42" matches id 42. All
            // matches are removed, not just the first.
            if (String.valueOf(it.next().getItemId()).equals(id)) {
                it.remove();
                removed = true;
            }
        }
        // The list is refreshed only when at least one item was dropped.
        if (removed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always from the same simple_list_item_2 layout, so text1 and text2
        // are found in them as well.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // The position comes from the list view within getCount, so items are read without a
        // bounds check.
        IAnnounceItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getSummary());
        return view;
    }
}
