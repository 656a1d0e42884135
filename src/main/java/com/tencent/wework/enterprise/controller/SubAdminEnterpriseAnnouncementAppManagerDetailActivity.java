/*
 * Lets sub-admins edit this system app's visible range when the app data marks it editable.
 */
package com.tencent.wework.enterprise.controller;

import unnamed.Logger;

public class SubAdminEnterpriseAnnouncementAppManagerDetailActivity extends SubAdminEnterpriseSystemAppManagerDetailActivity {

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseAnnouncementAppManagerDetailActivity",
                "initView");
    }

    @Override
    protected boolean canEdit() {
        // Overrides the parent's fixed false, so the parent's refreshView enables the
        // visible-range row only when app data exists and is editable.
        return getAppData() != null && getAppData().isEditable();
    }
}
