/*
 * Turns a list of SettingItem into list rows of two view types, either a plain gap view or a
 * CommonItemView. setData replaces the rows and refreshes the list. getView reuses the recycled
 * view when its type fits and resets whatever the switch or detail state of its earlier row left
 * behind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a settings list: type 0 is an empty gap between groups, a row made with a checked state
 * and an empty detail shows a switch, every other row a title (with its current detail on the
 * right) and an arrow.
 */
public class SettingListAdapter extends BaseAdapter {

    public static class SettingItem {
        public int mType;
        public String mTitle;
        public String mDetail;
        public boolean checked;
        /**
         * Set only by the four-argument constructor, and true when detail is an empty string
         * rather than null. For example, ("", true) gives a checked switch, while (null, true)
         * gives an arrow row with no detail.
         */
        boolean hasSwitch;

        public SettingItem(int type, String title) {
            this.mType = type;
            this.mTitle = title;
        }

        public SettingItem(int type, String title, String detail, boolean checked) {
            this(type, title);
            this.mDetail = detail;
            this.checked = checked;
            this.hasSwitch = detail != null && detail.isEmpty();
        }
    }

    /**
     * The list hands a recycled view back only for the same type, and getViewTypeCount must stay
     * equal to the number of these constants.
     */
    private static final int VIEW_GAP = 0;
    private static final int VIEW_ROW = 1;

    private final Context context;
    private final List<SettingItem> items = new ArrayList<>();

    public SettingListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SettingItem> data) {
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
    public SettingItem getItem(int position) {
        return items.get(position);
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
        // Any mType of 0 maps to a gap, and every other mType, whatever its value, is a normal
        // row.
        return getItem(position).mType == 0 ? VIEW_GAP : VIEW_ROW;
    }

    @Override
    public boolean isEnabled(int position) {
        // Gaps can't be tapped or selected.
        return getItemViewType(position) != VIEW_GAP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItem item = getItem(position);
        if (getItemViewType(position) == VIEW_GAP) {
            View gap = convertView != null ? convertView : new View(context);
            // 8 dp tall, converted to pixels for the screen.
            gap.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(8)));
            return gap;
        }
        // A recycled view that isn't a CommonItemView is replaced by a new one.
        CommonItemView row = convertView instanceof CommonItemView ? (CommonItemView) convertView : new CommonItemView(context);
        row.setContentInfo(item.mTitle);
        if (item.hasSwitch) {
            row.setRightText("");
            row.setRightArrowShown(false);
            row.setAccessoryChecked(item.checked, null);
            // The switch only shows the state, so a tap is handled by the list row and not by the
            // switch.
            row.getSwitchView().setClickable(false);
        } else {
            // A recycled row may have shown a switch before, so it is hidden here, and the null
            // check covers a row that has no switch.
            if (row.getSwitchView() != null) {
                row.getSwitchView().setVisibility(View.GONE);
            }
            row.setRightText(item.mDetail == null ? "" : item.mDetail);
            row.setRightArrowShown(true);
        }
        return row;
    }
}
