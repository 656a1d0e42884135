package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The owners or members of a moments scope group (colleagues, view type 2, and departments, view
 * type 3), one row each. In edit mode a tap on a row of an editable list goes to the child click
 * listener (onChildClick(view, viewType, position)), which removes it.
 */
public class GroupOwnerListAdapter extends ListAdapterBase<ContactItem> {

    private static final int VIEW_TYPE_USER = 2;
    private static final int VIEW_TYPE_DEPARTMENT = 3;

    private final boolean enabled;

    public GroupOwnerListAdapter(Context context, boolean enabled) {
        super(context);
        this.enabled = enabled;
    }

    public List<ContactItem> getMemberDatas() {
        return new ArrayList<>(getDataList());
    }

    public void setMemberDatas(List<ContactItem> members) {
        setDataList(members);
    }

    public ContactItem getMember(int position) {
        return position >= 0 && position < getCount() ? getDataItem(position) : null;
    }

    /** The vids of the colleagues in the list. */
    public Set<Long> getExistUserIds() {
        return idsOf(VIEW_TYPE_USER);
    }

    /** The ids of the departments in the list. */
    public Set<Long> getExistPartyIds() {
        return idsOf(VIEW_TYPE_DEPARTMENT);
    }

    private Set<Long> idsOf(int viewType) {
        Set<Long> ids = new LinkedHashSet<>();
        for (ContactItem item : getDataList()) {
            if (item != null && item.getViewType() == viewType && item.getId() > 0) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    @Override
    public View createItemView(int position, ViewGroup parent, int viewType) {
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindItemView(View view, final int position, int viewType) {
        final ContactItem item = getDataItem(position);
        if (item == null) {
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        List<String> photos = new ArrayList<>();
        photos.add(item.getImage());
        row.setPhotoList(photos, item.getPhotoType(), false, -1);
        row.setMainInfo(item.getTitle());
        final boolean removable = enabled && isEditable();
        row.setOnClickListener(!removable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChildClickListener() != null) {
                    getChildClickListener().onChildClick(v, item.getViewType(), position);
                }
            }
        });
    }
}
