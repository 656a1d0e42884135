/*
 * Shows a list of places as two-line rows, taking them from one of two shared singletons chosen by
 * mode. The adapter keeps no copy of its own: count, items and rows are read from the chosen list
 * at each call, so they follow whatever that list holds at the time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.msg.api.LocationDataItem;

import java.util.List;

/**
 * Places as rows of name over address. Mode 1 lists the share-location screen's places
 * (LocationSearchManager) and marks the picked one; mode 2 lists the last search's results
 * (LocationConverter).
 */
public class LocationAdapter extends BaseAdapter {

    public static final int MODE_SHARE = 1;
    public static final int MODE_SEARCH = 2;

    private final Context context;
    private final int mode;

    public LocationAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Any mode other than MODE_SHARE, not just MODE_SEARCH, reads the search results.
     */
    private List<LocationDataItem> items() {
        if (mode == MODE_SHARE) {
            return LocationSearchManager.getInstance().getDataList();
        }
        return LocationConverter.getInstance().getSearchResultList();
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public LocationDataItem getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not stay with a place when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        LocationDataItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getAddress());
        // Marks the picked place by identity, not equals, so a copy of the picked item is not
        // activated; in search mode no row is.
        view.setActivated(mode == MODE_SHARE && item == LocationSearchManager.getInstance().getSelectedItem());
        return view;
    }
}
