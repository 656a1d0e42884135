/*
 * Contact edit screen variant that turns on English-name editing and logs a debug line after the
 * parent sets up its view.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger;

public class CorpMailEnterpriseContactEditActivity extends ContactEditActivity {
    @Override
    protected boolean canEditEnglishName() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.d("CorpMailEnterpriseContactEditActivity", "initView");
    }
}
