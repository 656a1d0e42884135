package com.tencent.wework.contact.controller;

import unnamed.LogUtil;

public class CorpMailEnterpriseContactEditActivity extends ContactEditActivity {
    @Override
    protected boolean canEditEnglishName() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        LogUtil.d("CorpMailEnterpriseContactEditActivity", "initView");
    }
}
