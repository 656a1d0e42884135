/*
 * Lists the calling code picker's countries in the order given, one row each with the name and
 * "+code". It also derives the A-Z index titles from the same rows. getPositionForKey maps an
 * index title back to the first matching row. getIndexTitles and getPositionForKey both read the
 * first letter through indexKey, so titles and row lookup always agree.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the calling code picker: each country's name with its "+code", in the order given,
 * and the A-Z index titles (the first letters of the names, in that order).
 */
public class CountryCodeAdapter extends BaseAdapter {

    private final Context context;
    private final List<CountryCode> items = new ArrayList<>();

    public CountryCodeAdapter(Context context, List<CountryCode> items) {
        this.context = context;
        update(items);
    }

    /** Shows list instead; null shows nothing. */
    public void update(List<CountryCode> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public CountryCode getCountryCode(int position) {
        return items.get(position);
    }

    /**
     * Returns each distinct first letter in first-seen order, not sorted. For example, China,
     * Canada, Brazil gives C, B. Rows whose name is empty add no title.
     */
    public String[] getIndexTitles() {
        List<String> titles = new ArrayList<>();
        for (CountryCode item : items) {
            String key = indexKey(item);
            if (!key.isEmpty() && !titles.contains(key)) {
                titles.add(key);
            }
        }
        return titles.toArray(new String[titles.size()]);
    }

    /** The first row filed under the index title key; 0 when there is none. */
    public int getPositionForKey(String key) {
        for (int i = 0; i < items.size(); i++) {
            // The comparison ignores case, so "c" finds the first row filed under C.
            if (indexKey(items.get(i)).equalsIgnoreCase(key)) {
                return i;
            }
        }
        // Returning 0 means an unknown key looks the same as a key whose first row is at the top.
        return 0;
    }

    private static String indexKey(CountryCode item) {
        String name = item.getName();
        // Upper-cases the first character in the default locale. An empty name yields an empty
        // key, which getIndexTitles skips.
        return name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever update reorders or replaces the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the name and code views and only needs new text.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = ResourceUtil.dip2px(16f);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            // The name takes the remaining width (weight 1), and the code keeps its natural width
            // at the right.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView code = new TextView(context);
            row.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Binding relies on child 0 being the name and child 1 being the code, as built above.
        CountryCode item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getName());
        ((TextView) row.getChildAt(1)).setText("+" + item.getCode());
        return row;
    }
}
