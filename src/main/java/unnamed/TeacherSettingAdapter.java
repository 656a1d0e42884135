/*
 * Shows the MemberItem list held by ListAdapterBase, giving each item a new CommonListItemView
 * filled with one picture and its title. A row gets a click handler only when the adapter was made
 * removable and isEditable() is true at bind time. That handler reports the tap to the fragment's
 * onItemRemoved. Any other row has its handler cleared and is made unclickable, so a view bound
 * again keeps nothing from an earlier bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.homeschool.controller.HomeSchoolServiceNotificationTeacherSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The users and departments of a notice rule's sender range, one row each (picture and name). In
 * edit mode a removable list takes a tap on a row as its removal, told to the listener.
 */
public class TeacherSettingAdapter extends ListAdapterBase<MemberItem> {

    /**
     * Fixed at construction; a list built with false never removes, whatever the edit mode.
     */
    private final boolean removable;
    /**
     * Until set, a tap on a removable row does nothing.
     */
    private HomeSchoolServiceNotificationTeacherSettingFragment listener;

    public TeacherSettingAdapter(Context context, boolean removable) {
        super(context);
        this.removable = removable;
    }

    public void setListener(HomeSchoolServiceNotificationTeacherSettingFragment listener) {
        this.listener = listener;
    }

    @Override
    public MemberItem getItem(int position) {
        return getDataItem(position);
    }

    public List<MemberItem> getData() {
        return getDataList();
    }

    @Override
    public View createItemView(int position, ViewGroup parent, int viewType) {
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindItemView(final View view, final int position, int viewType) {
        MemberItem item = getDataItem(position);
        // Skips a position with no item, or a view that is not a CommonListItemView.
        if (item == null || !(view instanceof CommonListItemView)) {
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        // setPhotoList takes a list, so the item's single image is wrapped in a one-element list.
        List<String> photos = new ArrayList<>();
        photos.add(item.getImage());
        row.setPhotoList(photos, 0, false, -1);
        row.setMainInfo(item.getTitle());
        // Edit mode is read only while binding, so rows must be bound again for a change in edit
        // mode to take effect.
        if (removable && isEditable()) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The bound position is passed both as the second and as the third
                        // argument.
                        listener.onItemRemoved(view, position, position);
                    }
                }
            });
        } else {
            row.setOnClickListener(null);
            row.setClickable(false);
        }
    }
}
