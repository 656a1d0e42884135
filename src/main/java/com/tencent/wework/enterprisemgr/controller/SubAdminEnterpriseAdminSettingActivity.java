/*
 * Sub-admin admin-setting screen that behaves like its parent and only adds a log line after
 * initView.
 */
package com.tencent.wework.enterprisemgr.controller;

import unnamed.Logger;

public class SubAdminEnterpriseAdminSettingActivity extends EnterpriseAdminSettingActivity {
    @Override
    public void initView() {
        super.initView();

        Logger.log("SubAdminEnterpriseAdminSettingActivity", "initView");
    }
}
