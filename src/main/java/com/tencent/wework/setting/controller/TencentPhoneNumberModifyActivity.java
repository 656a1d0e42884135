/*
 * Phone-number change flow that routes the verification step to
 * TencentPhoneNumberModifyVerifyCodeActivity and takes its confirm dialog title from a string
 * resource.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import unnamed.ResourceUtil;

public class TencentPhoneNumberModifyActivity extends PhoneNumberModifyActivity {

    @Override
    protected Class<? extends PhoneNumberModifyVerifyCodeActivity> getVerifyCodeActivityClass() {
        return TencentPhoneNumberModifyVerifyCodeActivity.class;
    }

    @Override
    protected String getConfirmTitle() {
        return ResourceUtil.getString(R.string.phone_number_modify_confirm_title);
    }
}
