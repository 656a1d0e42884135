/*
 * After the base WeChat app detail refresh, shows the switch button only when app data exists,
 * marks the app removable and the base allows the switch.
 */
package com.tencent.wework.enterprise.controller;

import unnamed.Logger;
import unnamed.ViewUtils;

public class SubAdminEnterpriseWechatAppManagerDetailActivity extends EnterpriseWechatAppManagerDetailActivity {
    private static final String TAG = "SubAdminEnterpriseWechatAppManagerDetailActivity";
    @Override
    public void initView() {
        super.initView();
        Logger.info(TAG, "initView");
    }
    @Override
    public void refreshView() {
        super.refreshView();
        boolean visiable = getAppData() != null && getAppData().isRemovable() && canShowSwitchButton();
        Logger.info(TAG, "refreshView b", visiable);
        ViewUtils.setVisible(switchButton, visiable);
    }
}
