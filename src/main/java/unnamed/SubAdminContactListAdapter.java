package unnamed;

import android.content.Context;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list of a sub-admin: as DepartmentContactListAdapter, showing only the departments visible
 * to the sub-admin and the members in its scope.
 */
public class SubAdminContactListAdapter extends DepartmentContactListAdapter {

    public SubAdminContactListAdapter(Context context) {
        super(context);
    }

    public static long toRemoteId(Department department) {
        return department == null ? 0L : department.getRemoteId();
    }

    /**
     * Whether the row is shown in the department deptId: a department (type 2) when visible to the
     * sub-admin, a member (type 1) when the department or the member is in the sub-admin's scope.
     */
    public static boolean isItemAllowed(long deptId, IContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.getType() == 2 && item.getDepartment() != null) {
            return IEnterpriseMgr.get().isDepartmentVisibleForSubAdmin(toRemoteId(item.getDepartment()));
        }
        if (item.getType() == 1 && item.getUser() != null) {
            return IEnterpriseMgr.get().isDepartmentManagableForSubAdmin(deptId)
                    || IEnterpriseMgr.get().isUserManagableForSubAdmin(item.getUser().getRemoteId());
        }
        return false;
    }

    /** Whether a click on the row opens it: departments and members as isItemAllowed, others always. */
    public static boolean isItemClickable(long deptId, IContactItem item) {
        if (item != null && (item.getType() == 1 || item.getType() == 2)) {
            return isItemAllowed(deptId, item);
        }
        return item != null;
    }

    @Override
    public void setContacts(List<ContactItem> items) {
        long deptId = toRemoteId(getCurrentDepartment());
        List<ContactItem> allowed = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                if (item != null && (isItemAllowed(deptId, item) || (item.getType() != 1 && item.getType() != 2))) {
                    allowed.add(item);
                }
            }
        }
        super.setContacts(allowed);
    }
}
