package com.tencent.wework.enterprise.controller;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class SubAdminEnterpriseThirdPartyAppManagerDetailActivity extends EnterpriseThirdPartyAppManagerDetailActivity {
    private static final String TAG = "SubAdminEnterpriseThirdPartyAppManagerDetailActivity";
    @Override
    public void initView() {
        super.initView();
        Logger.info(TAG, "initView");
    }
    @Override
    public void refreshView() {
        super.refreshView();
        // Applied after the base refresh so it overrides it. A null detail counts as neither
        // editable nor deletable.
        boolean visiable = getAppDetail() != null && getAppDetail().canEdit();
        Logger.info(TAG, "refreshView canEdit", visiable);
        editItem.setEnabled(visiable);
        editItem.setContentTextColor(ResourceUtil.getColor(2131100812));
        if (!visiable) {
            getTopBar().setButton(128, 0, "");
            editItem.setRightIconResource(0);
        }
        visiable  = getAppDetail() != null && getAppDetail().canDelete();
        Logger.info(TAG, "refreshView canDelete", visiable);
        // Delete shows only when the detail allows it and deletion is supported.
        ViewUtils.setVisible(deleteButton, visiable && isDeleteSupported());
    }
}
