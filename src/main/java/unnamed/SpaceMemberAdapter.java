package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.qydisk.view.QyDiskMemberItemView;

/**
 * The member rows of the space editor. In an editable list (edit mode other than 3), rows the
 * binder marks removable and whose member is still in the corp show the action icon.
 */
public class SpaceMemberAdapter extends IndexAdapter<SpaceMember> {

    private final Activity activity;
    private final boolean editable;
    private final int editMode;
    private final String objectId;

    public SpaceMemberAdapter(Activity activity, boolean editable, int editMode, String objectId) {
        this.activity = activity;
        this.editable = editable;
        this.editMode = editMode;
        this.objectId = objectId;
    }

    public void setItemBinder(ItemBinder<SpaceMember> binder) {
        setItemCallback(binder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QyDiskMemberItemView view = convertView instanceof QyDiskMemberItemView
                ? (QyDiskMemberItemView) convertView : new QyDiskMemberItemView(activity);
        SpaceMemberHeaderHolder holder = new SpaceMemberHeaderHolder();
        holder.bindView(view);
        SpaceMember item = getItem(position);
        holder.bindMember(objectId, item.user);
        boolean actionable = editable && editMode != 3 && isItemVisible(item) && !item.user.isDisabled();
        holder.setIconRes(actionable ? 2131234247 : 0);
        return view;
    }
}
