/*
 * Shows the app message screen for sub-admins. It sends the parent's outgoing intent to the
 * sub-admin app-select activity and reports a count when the bottom button is pressed.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Intent;

import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;

public class SubAdminEnterpriseAppMessageActivity extends EnterpriseAppMessageActivity {

    @Override
    protected Intent adjustIntent(Intent intent) {
        // The parent adjusts the intent first, and its return value is ignored; the same intent
        // object is then retargeted and returned.
        super.adjustIntent(intent);
        intent.setClass(this, IMsg$_CC.get().getSubAdminEnterpriseAppManagerSelectActivityClass());
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseAppMessageActivity",
                "initView");
    }

    @Override
    protected void onBottomButtonClickedHook() {
        SS.reportCount(SS.EmCountReportItem.SUBADMIN_MESSAGE_RECORD, 1);
    }
}
