/*
 * Builds each grid cell in code as a vertical LinearLayout of three children (icon, name, red dot)
 * and fills them when a row is bound. bindItemView reads the children back by index with
 * getChildAt, so their order in createItemView and in bindItemView must change together.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

/** The workbench's apps as a grid: a cell each, the app's icon over its name, a dot for a red point. */
public class AppItemGridAdapter extends AppItemAdapter {

    public AppItemGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = ResourceUtil.dip2px(10);
        cell.setPadding(padding, padding, padding, padding);
        // Each cell fills the width its span gives it and takes the height of its content.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int iconSize = ResourceUtil.dip2px(40);
        cell.addView(new PhotoImageView(mContext), new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        cell.addView(name);
        View dot = new View(mContext);
        dot.setBackgroundColor(Color.RED);
        int dotSize = ResourceUtil.dip2px(6);
        cell.addView(dot, new LinearLayout.LayoutParams(dotSize, dotSize));
        return cell;
    }

    @Override
    protected void bindItemView(View view, AppItemData item, boolean redPoint) {
        LinearLayout cell = (LinearLayout) view;
        PhotoImageView icon = (PhotoImageView) cell.getChildAt(0);
        // An item with a local icon resource shows that icon; with 0 the icon is loaded from
        // iconUrl instead.
        if (item.iconResId != 0) {
            icon.setImageResource(item.iconResId);
        } else {
            icon.setContact(item.iconUrl);
        }
        ((TextView) cell.getChildAt(1)).setText(item.appName);
        // INVISIBLE rather than GONE keeps the dot's space, so cells with and without a red point
        // stay the same height.
        cell.getChildAt(2).setVisibility(redPoint ? View.VISIBLE : View.INVISIBLE);
    }
}
