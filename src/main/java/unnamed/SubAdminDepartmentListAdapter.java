package unnamed;

import android.content.Context;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

/**
 * The department list of a sub-admin's picking page: departments the sub-admin can't manage are
 * shown but can't be picked.
 */
public class SubAdminDepartmentListAdapter extends ContactSelectListAdapter {

    public SubAdminDepartmentListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isItemDisabled(ContactItem item) {
        if (super.isItemDisabled(item)) {
            return true;
        }
        return 2 == item.getType() && item.getDepartment() != null
                && !IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(ContactUtil.getRemoteId(item.getDepartment()));
    }
}
