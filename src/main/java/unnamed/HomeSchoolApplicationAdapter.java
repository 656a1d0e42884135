/*
 * Feeds a grid with one vertical cell per item, an image above a single-line name. setItems copies
 * the given items but does not refresh the grid, so a refresh, such as notifyDataSetChanged, is up
 * to the caller. getView reuses a recycled LinearLayout and relies on its first child being the
 * image and its second the name.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/** The applications of the home-school window, one grid cell each (picture and name). */
public class HomeSchoolApplicationAdapter extends BaseAdapter {

    private final Context context;
    private final List<BaseListItem> items = new ArrayList<>();

    public HomeSchoolApplicationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<? extends BaseListItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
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
        // The only LinearLayouts this adapter hands out are the cells built below, which is what
        // the child casts further down depend on.
        LinearLayout cell = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // The image is a 40dp square, converted to pixels for its layout params.
            int size = ResourceUtil.dip2px(40f);
            cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        }
        BaseListItem item = items.get(position);
        ((PhotoImageView) cell.getChildAt(0)).setImage(item.getImageUrl(), item.getDefaultImageRes(), null);
        ((TextView) cell.getChildAt(1)).setText(item.getTitle());
        return cell;
    }
}
