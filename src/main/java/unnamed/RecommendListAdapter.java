/*
 * Backs a list view with its own copy of the suggestion strings, shown as one single-line text row
 * each. setData replaces the whole list and tells the view to redraw.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Suggested names under an input field: one line of text per suggestion. */
public class RecommendListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> data = new ArrayList<>();

    public RecommendListAdapter(Context context) {
        this.context = context;
    }

    /** Shows these suggestions instead of the ones before. */
    public void setData(List<String> items) {
        // Clearing first means a null list empties the view rather than keeping the old
        // suggestions.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        // A position out of range gives null, which setText shows as empty text.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Otherwise a new row is built and
        // styled: 16 dp side padding, 8 dp top and bottom, and at least 44 dp tall.
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        if (view == null) {
            view = new TextView(context);
            int pad = ResourceUtil.dip2px(16f);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setMinHeight(ResourceUtil.dip2px(44f));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setSingleLine(true);
        }
        view.setText(getItem(position));
        return view;
    }
}
