/*
 * Backs a checkable list of NonactivatedContactItem rows for an Android list view. The rows live
 * in mItems, a private copy that setItems or setData replaces. The picked rows live in mSelected,
 * which is kept apart from mItems and left as it is when the rows change. Rows compare by member
 * id, so picking one row also marks every other row of the same member, and the selection counts
 * members. Calls that change the picked set refresh the view; setItems does not.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The list of members who have not joined yet (NonactivatedContactItem rows), each with a check mark; keeps
 * which rows are picked, in the order they were picked.
 */
public class NonactivatedContactListAdapter extends BaseAdapter {

    protected final Context mContext;
    protected List<NonactivatedContactItem> mItems = new ArrayList<>();
    /**
     * LinkedHashSet keeps the pick order for getSelectedList. Membership follows
     * NonactivatedContactItem.equals, so rows for one member under two departments make a single
     * entry.
     */
    private final Set<NonactivatedContactItem> mSelected = new LinkedHashSet<>();

    public NonactivatedContactListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<NonactivatedContactItem> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Copies the list so later changes to the caller's list do not reach the adapter; null gives
     * an empty list. There is no refresh here, so call refresh or use setData instead.
     */
    public void setItems(List<NonactivatedContactItem> items) {
        this.mItems = items != null ? new ArrayList<>(items) : new ArrayList<NonactivatedContactItem>();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public boolean isSelected(NonactivatedContactItem item) {
        return mSelected.contains(item);
    }

    public void select(NonactivatedContactItem item) {
        // add returns false for a member already picked, so no redraw happens then; a null row is
        // ignored.
        if (item != null && mSelected.add(item)) {
            notifyDataSetChanged();
        }
    }

    public void unselect(NonactivatedContactItem item) {
        if (mSelected.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public int getSelectedCount() {
        return mSelected.size();
    }

    /** The picked rows, in the order they were picked. */
    public List<NonactivatedContactItem> getSelectedList() {
        return new ArrayList<>(mSelected);
    }

    public List<NonactivatedContactItem> getSelectedItems() {
        return getSelectedList();
    }

    public List<NonactivatedContactItem> getCheckedItems() {
        return getSelectedList();
    }

    /** Picks exactly the given rows. */
    public void setCheckedItems(Collection<NonactivatedContactItem> items) {
        mSelected.clear();
        if (items != null) {
            mSelected.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void syncCheckedItems(Collection<NonactivatedContactItem> items) {
        setCheckedItems(items);
    }

    /** Whether every row is picked (false for an empty list). */
    public boolean isAllSelected() {
        // containsAll matches by member id, so rows of member A under two departments plus a row
        // of B all count as picked once A and B are in the set.
        return !mItems.isEmpty() && mSelected.containsAll(mItems);
    }

    public void setAllSelected(boolean selected) {
        if (selected) {
            // addAll leaves already picked rows at their place in the order and appends the rest
            // in list order.
            mSelected.addAll(mItems);
        } else {
            mSelected.clear();
        }
        notifyDataSetChanged();
    }

    /** The number of rows; distinct counts a member listed under several departments once. */
    public int getContactCount(boolean distinct) {
        if (!distinct) {
            return mItems.size();
        }
        // With distinct, rows of members 5, 5 and 7 give 2; a row without info counts as id 0.
        Set<Long> ids = new HashSet<>();
        for (NonactivatedContactItem item : mItems) {
            ids.add(item.getId());
        }
        return ids.size();
    }

    public int indexOfItem(NonactivatedContactItem item) {
        return mItems.indexOf(item);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id does not stay with its row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a CommonListItemView is reused; any other recycled view is replaced by a new one.
        CommonListItemView view = convertView instanceof CommonListItemView
                ? (CommonListItemView) convertView : new CommonListItemView(mContext);
        NonactivatedContactItem item = (NonactivatedContactItem) getItem(position);
        User user = item == null ? null : item.getUser();
        view.setHeaderText(getHeaderText(position));
        view.setMainInfo(user == null ? "" : user.getDisplayName());
        view.setDetailInfo(user == null ? "" : StringUtil.nullToEmpty(user.getJob()));
        view.setContactImage(user == null ? null : user.getHeadUrl(), PhotoImageView.DEFAULT_CONTACT_RES_ID);
        view.setItemCheckEnable(true);
        view.setItemChecked(item != null && isSelected(item));
        return view;
    }

    /** The header above the row; a plain list has none. */
    protected CharSequence getHeaderText(int position) {
        return null;
    }
}
