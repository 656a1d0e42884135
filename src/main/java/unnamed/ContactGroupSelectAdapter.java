/*
 * Binds a list of ContactGroupItem rows to CommonListItemView rows. setItems replaces the rows and
 * asks the list to redraw. getView reuses or makes a row view and fills it by the item's type, and
 * isEnabled makes type-3 rows unclickable. Type 1 shows the group name with a check mark, type 2 a
 * fixed resource string, and any other type a blank row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.pb.Contactgroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a contact's groups to pick from: the entry that creates a group (type 2), a
 * separator before the groups (type 3), and one checkable row per group (type 1).
 */
public class ContactGroupSelectAdapter extends BaseAdapter {

    /** A row: a group with its picked state, or one of the entries told apart by type. */
    public static class ContactGroupItem {
        public final int type;
        public Contactgroup.ContactGroupInfo groupInfo;
        /**
         * getView reads this on each bind, so a change shows only after notifyDataSetChanged or a
         * rebind.
         */
        public boolean isSelected;

        public ContactGroupItem(int type) {
            this.type = type;
        }

        public ContactGroupItem(Contactgroup.ContactGroupInfo groupInfo, boolean isSelected, int type) {
            this.type = type;
            this.groupInfo = groupInfo;
            this.isSelected = isSelected;
        }
    }

    private final Context mContext;
    private List<ContactGroupItem> mItems = new ArrayList<>();

    public ContactGroupSelectAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<ContactGroupItem> items) {
        // Copying means later edits to the caller's list leave the rows alone until the next
        // setItems; null gives an empty list.
        this.mItems = items != null ? new ArrayList<>(items) : new ArrayList<ContactGroupItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing; isEnabled and getView both
        // handle that null.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        ContactGroupItem item = (ContactGroupItem) getItem(position);
        return item != null && item.type != 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view still holds the last row's state, so every branch below resets the photo,
        // header, detail and check state.
        CommonListItemView view = convertView instanceof CommonListItemView
                ? (CommonListItemView) convertView : new CommonListItemView(mContext);
        ContactGroupItem item = (ContactGroupItem) getItem(position);
        // A null item falls to type 0, the blank branch, so it is never dereferenced.
        int type = item == null ? 0 : item.type;
        view.setHeadPhotoVisibility(View.GONE);
        view.setHeaderText(null);
        view.setDetailInfo("");
        if (type == 1) {
            view.setMainInfo(StringUtil.bytesToString(item.groupInfo == null ? null : item.groupInfo.contactGroupName));
            view.setItemCheckEnable(true);
            view.setItemChecked(item.isSelected);
        } else if (type == 2) {
            view.setMainInfo(ResourceUtil.getString(2131827971));
            view.setItemCheckEnable(false);
        } else {
            view.setMainInfo("");
            view.setItemCheckEnable(false);
        }
        return view;
    }
}
