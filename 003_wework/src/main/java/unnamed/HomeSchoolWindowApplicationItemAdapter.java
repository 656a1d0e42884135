package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The grid of home-school applications: one cell per item, showing its title. */
public class HomeSchoolWindowApplicationItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<BaseListItem> items = new ArrayList<>();

    public HomeSchoolWindowApplicationItemAdapter(Context context) {
        this.context = context;
    }

    /** Shows data in place of the current items. */
    public void updateData(List<BaseListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine(true);
        CharSequence title = getItem(position).getTitle();
        cell.setText(title == null ? "" : title);
        return cell;
    }
}
