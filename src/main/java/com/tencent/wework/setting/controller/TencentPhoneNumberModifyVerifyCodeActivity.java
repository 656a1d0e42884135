/*
 * Verification step that adds a statistics count once the phone number has been modified.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.statistics.SS;

public class TencentPhoneNumberModifyVerifyCodeActivity extends PhoneNumberModifyVerifyCodeActivity {

    @Override
    protected void onPhoneModified() {
        SS.report(SS.EmCountReportItem.PUSH_JUMP_UPDATE, 1);
    }
}
