/*
 * Contact edit screen that allows editing the English name and address, keeps the base
 * custom-field rule, and only logs after the base view setup.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger;

public class RTXSyncEnterpriseContactEditActivity extends ContactEditActivity {
    @Override
    protected boolean canEditEnglishName() {
        return true;
    }

    @Override
    protected boolean canEditAddress() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.d("RTXSyncEnterpriseContactEditActivity", new Object[]{"initView"});
    }
}
