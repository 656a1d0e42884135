package unnamed;

import android.content.Context;

/**
 * The not-joined members grouped by department: as NonactivatedContactListAdapter, with the department's
 * header (NonactivatedContactItem.getHeader) above the first row of each group.
 */
public class DepartmentContactAdapter extends NonactivatedContactListAdapter {

    public DepartmentContactAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getHeaderText(int position) {
        NonactivatedContactItem item = (NonactivatedContactItem) getItem(position);
        NonactivatedContactItem pre = (NonactivatedContactItem) getItem(position - 1);
        if (item == null || item.getHeader().isEmpty()
                || (pre != null && pre.getDepartmentId() == item.getDepartmentId())) {
            return null;
        }
        return item.getHeader();
    }
}
