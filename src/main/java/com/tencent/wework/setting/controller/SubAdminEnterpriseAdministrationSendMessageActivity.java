/*
 * Reuses the message sender and counts each finished send under the sub-admin message statistic,
 * logging when its view is set up.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.statistics.SS;

import unnamed.Logger;

public class SubAdminEnterpriseAdministrationSendMessageActivity extends EnterpriseAdministrationSendMessageActivity {

    @Override
    protected void onSendFinished() {
        SS.report(SS.EmCountReportItem.SUBADMIN_SEND_MESSAGE, 1);
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log("SubAdminEnterpriseAdministrationSendMessageActivity", "initView");
    }

}
