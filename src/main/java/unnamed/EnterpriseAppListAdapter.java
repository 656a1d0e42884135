/*
 * Copies the apps into its own list. Each row is a TextView showing the app's title, reusing the
 * recycled view when it is already a TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of a list of the corp's apps (EnterpriseAppManagerListView): one row per app, its name. */
public class EnterpriseAppListAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * This is filled only by updateItems, which clears it first, so each call replaces the whole
     * list.
     */
    protected final List<AppDetail> items = new ArrayList<AppDetail>();

    public EnterpriseAppListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the apps shown; null leaves the list empty. */
    public void updateItems(List<AppDetail> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the app's appId rather than the position.
        return getItem(position).getAppId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
