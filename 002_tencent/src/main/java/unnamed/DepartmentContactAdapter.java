package unnamed;

import android.content.Context;

/**
 * The not-joined members grouped by department: as ContactListAdapter3, with the department's
 * header (ContactItem2.getHeader) above the first row of each group.
 */
public class DepartmentContactAdapter extends ContactListAdapter3 {

    public DepartmentContactAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getHeaderText(int position) {
        ContactItem2 item = (ContactItem2) getItem(position);
        ContactItem2 pre = (ContactItem2) getItem(position - 1);
        if (item == null || item.getHeader().isEmpty()
                || (pre != null && pre.getDepartmentId() == item.getDepartmentId())) {
            return null;
        }
        return item.getHeader();
    }
}
