/*
 * Shows each app of the adapter's list as one full-width CommonItemView row, with its icon, its
 * name and, when asked, a red point; the base class creates and binds the rows through the two
 * methods below.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;

/** The workbench's apps as a list: one row each, the app's icon and name. */
public class AppItemListAdapter extends AppItemAdapter {

    public AppItemListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        // A full-width row whose height wraps its content.
        CommonItemView row = new CommonItemView(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void bindItemView(View view, AppItemData item, boolean redPoint) {
        CommonItemView row = (CommonItemView) view;
        // An iconResId of 0 means the app has no local icon resource, so the icon is loaded from
        // iconUrl instead.
        if (item.iconResId != 0) {
            row.setBlackTitleWithItemIcon(item.appName, item.iconResId);
        } else {
            row.setBlackTitleWithItemIcon(item.appName, item.iconUrl, false);
        }
        // Only items whose itemType is 4 get the right arrow; every other row has it hidden.
        row.setRightArrowShown(item.itemType == 4);
        row.showRedPoint(redPoint);
    }
}
