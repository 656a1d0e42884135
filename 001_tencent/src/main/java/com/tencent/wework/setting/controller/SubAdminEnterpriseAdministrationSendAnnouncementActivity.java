package com.tencent.wework.setting.controller;

import com.tencent.wework.statistics.SS;

import unnamed.TraceLogger;

public class SubAdminEnterpriseAdministrationSendAnnouncementActivity extends EnterpriseAdministrationSendAnnouncementActivity {

    @Override
    protected void onSendFinished() {
        SS.report(SS.EmCountReportItem.SUBADMIN_SEND_MESSAGE, 1);
    }

    @Override
    public void initView() {
        super.initView();

        TraceLogger.log("SubAdminEnterpriseAdministrationSendAnnouncementActivity", "initView");
    }

}
