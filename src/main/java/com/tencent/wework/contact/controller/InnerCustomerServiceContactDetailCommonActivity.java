/*
 * Base for internal customer-service detail pages whose settings entry opens
 * InnerCustomerServiceContactDetailSettingActivity.
 */
package com.tencent.wework.contact.controller;

import android.view.View;

public abstract class InnerCustomerServiceContactDetailCommonActivity extends CustomerServiceContactDetailCommonActivity {

    @Override
    protected void openDetailSetting(View view) {
        ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();
        // fillSettingParam fills the param before launch, and the result comes back under request
        // code 4.
        fillSettingParam(param);
        InnerCustomerServiceContactDetailSettingActivity.launchForResult(this, deptId, contactInfo.mUser, dataHolder, 4,
                sceneType, param);
    }
}
