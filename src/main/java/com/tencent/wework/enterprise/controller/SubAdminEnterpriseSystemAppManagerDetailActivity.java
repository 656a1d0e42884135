/*
 * Shows the system-app detail screen for sub-admins and locks editing by default. After the parent
 * refresh, it sets the visible-range row from canEdit and the switch from the manageable flag.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class SubAdminEnterpriseSystemAppManagerDetailActivity extends EnterpriseSystemAppManagerDetailActivity {

    /**
     * Always false here; subclasses override it to allow editing. refreshView uses it to enable
     * the row.
     */
    protected boolean canEdit() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseSystemAppManagerDetailActivity",
                "initView");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        boolean canEdit = canEdit();
        Logger.log("SubAdminEnterpriseSystemAppManagerDetailActivity",
                "refreshView canEdit", canEdit);
        visibleRangeView.setEnabled(canEdit);
        visibleRangeView.setContentTextColor(ResourceUtil.getColor(R.color.jd));
        // The top-bar button is left as the parent set it; only the row's arrow icon is removed.
        if (!canEdit) {
            visibleRangeView.setRightIconResource(0);
        }
        ViewUtils.setVisible(switchButton, (getAppData() != null)
                && getAppData().isManageable() && canShowSwitchButton());
    }
}
