/*
 * Contact edit screen that allows editing the English name and address, makes custom fields
 * non-editable, and only logs after the base view setup.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger;

public class QYHBindEnterpriseContactEditActivity extends ContactEditActivity {
    @Override
    protected boolean canEditEnglishName() {
        return true;
    }

    @Override
    protected boolean isCustomFieldEditable() {
        return false;
    }

    @Override
    protected boolean canEditAddress() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.d("QYHBindEnterpriseContactEditActivity", new Object[]{"initView"});
    }
}
