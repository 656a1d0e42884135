/*
 * Shows the owners of a service group as rows of photo, title and description. Getters return the
 * department ids and user vids currently in the list. A row is tappable only when the base adapter
 * is in edit mode and the adapter is not read-only. The tap reports the row's position to the
 * child click listener. Both listener setters store through the base class's
 * setChildClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The owners of a service group (colleagues and departments), one row each. In edit mode a tap on
 * a row asks the listener to remove it (onChildClick(view, 0, position)); read-only lists never do.
 */
public class OwnerSettingListAdapter extends ListAdapterBase<MemberDataItem> {

    /**
     * When true, rows never take taps, even in edit mode.
     */
    private final boolean readOnly;

    public OwnerSettingListAdapter(Context context, boolean readOnly) {
        super(context);
        this.readOnly = readOnly;
    }

    public void setOnChildClickListener(ChildClickListener listener) {
        setChildClickListener(listener);
    }

    /**
     * Another name for setOnChildClickListener.
     */
    public void setItemOperateListener(ChildClickListener listener) { setOnChildClickListener(listener); }

    /** The ids of the departments in the list. */
    public List<Long> getSelectedPartyIds() {
        // Keeps list order and any repeats. Rows without a department are skipped.
        List<Long> ids = new ArrayList<>();
        for (MemberDataItem item : getDataList()) {
            Department department = item.getDepartment();
            if (department != null) {
                ids.add(department.getRemoteId());
            }
        }
        return ids;
    }

    /** The vids of the colleagues in the list. */
    public Set<Long> getSelectedVids() {
        // LinkedHashSet keeps first-seen order and drops a repeated vid.
        Set<Long> ids = new LinkedHashSet<>();
        for (MemberDataItem item : getDataList()) {
            User user = item.getUser();
            if (user != null) {
                ids.add(user.getRemoteId());
            }
        }
        return ids;
    }

    @Override
    public View createItemView(int position, ViewGroup parent, int viewType) {
        // Each row is a CommonListItemView; bindItemView relies on that cast.
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindItemView(View view, final int position, int viewType) {
        MemberDataItem item = getDataItem(position);
        if (item == null) {
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        List<String> photos = new ArrayList<>();
        photos.add(item.getImage());
        // The row gets a one-photo list holding the item's image.
        row.setPhotoList(photos, 0, false, -1);
        row.setMainInfo(item.getTitle());
        row.setDetailInfo(item.getDescription());
        final boolean removable = isEditable() && !readOnly;
        // Setting null rather than skipping means a row bound earlier as removable loses its tap
        // handler.
        row.setOnClickListener(!removable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still hears the tap.
                if (getChildClickListener() != null) {
                    getChildClickListener().onChildClick(v, 0, position);
                }
            }
        });
    }
}
