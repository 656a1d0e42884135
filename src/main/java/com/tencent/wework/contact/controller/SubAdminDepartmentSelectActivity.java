/*
 * Department picker for a sub-administrator that uses SubAdminDepartmentSelectFragment for its
 * list and, once selection finishes, sets the enabled state of the chosen department chips from
 * the sub-admin's managed scope.
 */
package com.tencent.wework.contact.controller;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

import unnamed.ContactUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class SubAdminDepartmentSelectActivity extends DepartmentSelectActivity {
    private static final String TAG = "SubAdminDepartmentSelectActivity";

    @Override
    protected DepartmentSelectFragment createFragment() {
        return new SubAdminDepartmentSelectFragment();
    }

    @Override
    public void onFinished() {
        super.onFinished();

        // Walks every selected cell after the parent's onFinished; only DepartmentSelectedItemView
        // cells whose tag is a ContactItem are touched, and other cells are left as they are.
        for (int i = 0; i < multiSelectView.getSelectedCount(); i++) {
            final View cell = multiSelectView.getSelectedView(i);

            if (cell instanceof DepartmentSelectedItemView) {
                final DepartmentSelectedItemView item = (DepartmentSelectedItemView) ResourceUtil.cast(cell);
                if (item.getTag() instanceof ContactItem) {
                    final ContactItem ci = (ContactItem) ResourceUtil.cast(item.getTag());
                    // Only type 2 items get a new enabled state, taken from whether their
                    // department's remote id is managable for the sub-admin; items of any other
                    // type keep their current state.
                    if (2 == ci.getType()) {
                        item.setEnabled(IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(ContactUtil.getRemoteId(ci
                                .getDepartment())));
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log(TAG, "initView");
    }
}
