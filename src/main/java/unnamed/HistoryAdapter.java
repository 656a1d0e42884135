/*
 * Backs a plain list with its own copy of history entries and renders each row as a single text
 * view, so headers and conversations share one kind of view while reporting two view types.
 * setData replaces the copy and refreshes the list; getView builds each row's text from the
 * entry's title and, for conversations, its description and subtitle.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the inner customer service history list: day headers (view type 1) show their title,
 * conversations (view type 0) their title with the description and subtitle below.
 */
public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<HistoryEntry> data = new ArrayList<HistoryEntry>();

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryEntry> list) {
        // Passing the adapter's own list back would clear it before copying, so that list only
        // triggers a refresh; null empties the rows.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public List<HistoryEntry> getData() {
        // Callers get a copy, so changing it leaves the shown rows as they are.
        return new ArrayList<HistoryEntry>(data);
    }

    public HistoryEntry getItemAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getViewType() == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        HistoryEntry entry = data.get(position);
        // A null title shows as empty, and each non-empty extra goes on its own line: title A,
        // description B and no subtitle give "A\nB".
        CharSequence text = entry.getTitle() == null ? "" : entry.getTitle();
        if (entry.getViewType() != 1) {
            if (!TextUtils.isEmpty(entry.getDescription())) {
                text = TextUtils.concat(text, "\n", entry.getDescription());
            }
            if (!TextUtils.isEmpty(entry.getSubtitle())) {
                text = TextUtils.concat(text, "\n", entry.getSubtitle());
            }
        }
        view.setText(text);
        return view;
    }
}
