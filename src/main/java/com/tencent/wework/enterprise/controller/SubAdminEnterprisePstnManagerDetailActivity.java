/*
 * Shows the phone-account detail screen for sub-admins. The switch is visible only when app data
 * exists, is manageable and canShowSwitchButton allows it.
 */
package com.tencent.wework.enterprise.controller;

import unnamed.Logger;
import unnamed.ViewUtils;

public class SubAdminEnterprisePstnManagerDetailActivity extends EnterprisePstnManagerDetailActivity {

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterprisePstnManagerDetailActivity",
                "initView");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        ViewUtils.setVisible(switchButton, (getAppData() != null)
                && getAppData().isManageable() && canShowSwitchButton());
    }
}
