/*
 * The row list is derived from the stored profile and fold flag. setProfileInfo and setFolded each
 * clear and rebuild the rows in order: departments, an unfold row if some were cut, attributes,
 * then the external info row. The ListView is notified after each rebuild. getView reuses a
 * CommonItemView when one is handed back and fills in a title and a right-hand value that depend
 * on the row's kind. folded starts true, so the first display shows at most FOLDED_COUNT
 * departments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows under the own profile's header: the user's departments (folded to the first ones, with
 * a row that unfolds the rest), the custom attributes, and the entry to the external info page.
 * The row's mViewType says what it is: 0 department, 1 unfold, 3 attribute, 4 external info.
 */
public class InfoListAdapter extends BaseAdapter {

    /**
     * Example: with 5 departments and folded set, there are 2 department rows and then one unfold
     * row. With 2 or fewer departments, no unfold row is added.
     */
    private static final int FOLDED_COUNT = 2;

    public static class InfoListItem {
        public int mViewType;

        InfoListItem(int viewType) {
            mViewType = viewType;
        }
    }

    public static class DepartmentListItem extends InfoListItem {
        public Department mDepartment;
        public String mName;
        public String mParentChain;

        DepartmentListItem(UserInfo.DepartmentEntry entry) {
            super(0);
            mDepartment = entry.getDepartment();
            mName = entry.getDisplayName();
            mParentChain = entry.getParentChain();
        }
    }

    public static class AttrListItem extends InfoListItem {
        public Common.AttrInfo attrInfo;

        AttrListItem(Common.AttrInfo attrInfo) {
            super(3);
            this.attrInfo = attrInfo;
        }
    }

    private final Context context;
    /**
     * The list is cleared and refilled in place, so getListItem, getItem and getView read the rows
     * of the latest rebuild.
     */
    private final List<InfoListItem> items = new ArrayList<>();
    private UserInfo profile;
    private boolean folded = true;

    public InfoListAdapter(Context context) {
        this.context = context;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        rebuild();
    }

    /** Shows the departments and attributes of this profile. */
    public void setProfileInfo(UserInfo info) {
        this.profile = info;
        rebuild();
    }

    private void rebuild() {
        // Because clearing comes first, a null profile leaves no rows at all, not even the
        // external info row.
        items.clear();
        if (profile != null) {
            List<UserInfo.DepartmentEntry> entries = profile.departmentEntries;
            // departmentEntries is read without a null check, so a profile must carry a list,
            // which may be empty.
            int shown = folded ? Math.min(FOLDED_COUNT, entries.size()) : entries.size();
            for (int i = 0; i < shown; i++) {
                items.add(new DepartmentListItem(entries.get(i)));
            }
            // The unfold row appears only when entries were cut. Example: with 3 entries folded,
            // shown is 2, which is less than 3, so one unfold row is added; unfolded, shown is 3
            // and none is added.
            if (shown < entries.size()) {
                items.add(new InfoListItem(1));
            }
            if (profile.customAttrInfo != null && profile.customAttrInfo.attrs != null) {
                for (Common.AttrInfo attr : profile.customAttrInfo.attrs) {
                    items.add(new AttrListItem(attr));
                }
            }
            // The external info row comes last whenever a profile is set, even when there are no
            // departments or attributes.
            items.add(new InfoListItem(4));
        }
        notifyDataSetChanged();
    }

    public InfoListItem getListItem(int position) {
        return items.get(position);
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
        // The id is only the position, so a row's id changes when a rebuild shifts it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of any other class is not reused; a new row is built instead.
        CommonItemView row = convertView instanceof CommonItemView ? (CommonItemView) convertView : new CommonItemView(context);
        InfoListItem item = items.get(position);
        String title = "";
        CharSequence value = "";
        if (item instanceof DepartmentListItem) {
            title = ((DepartmentListItem) item).mName;
            value = ((DepartmentListItem) item).mParentChain;
        } else if (item instanceof AttrListItem) {
            Common.AttrInfo attr = ((AttrListItem) item).attrInfo;
            title = StringUtil.utf8String(attr.fieldName);
            value = StringUtil.utf8String(attr.fieldValue);
        } else if (item.mViewType == 4) {
            title = ResourceUtil.getString(R.string.anq);
        }
        row.setBlackTitle(title);
        row.setButtonTwo(value);
        // The arrow is set on every row kind, including the unfold row.
        row.setRightArrowShown(true);
        return row;
    }
}
