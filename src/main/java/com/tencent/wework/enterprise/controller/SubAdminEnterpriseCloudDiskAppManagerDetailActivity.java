/*
 * Shows one system app's detail for sub-admins, where the switch's visibility depends on
 * editability rather than manageability.
 */
package com.tencent.wework.enterprise.controller;

import unnamed.Logger;
import unnamed.ViewUtils;

public class SubAdminEnterpriseCloudDiskAppManagerDetailActivity
        extends SubAdminEnterpriseSystemAppManagerDetailActivity {

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseCloudDiskAppManagerDetailActivity",
                "initView");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Runs after super.refreshView, so it replaces the parent's manageable-based visibility
        // with this editable-based rule.
        ViewUtils.setVisible(switchButton, (getAppData() != null)
                && getAppData().isEditable() && canShowSwitchButton());
    }
}
