/*
 * Adjusts the third-party app detail screen for a sub-admin after each base refresh. Editing
 * controls stay enabled only when the app data allows editing. The switch button shows only when
 * the app is removable and the base allows the switch.
 */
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
        boolean visiable = getAppData() != null && getAppData().isEditable();
        Logger.info(TAG, "refreshView canEdit", visiable);
        visibleRangeView.setEnabled(visiable);
        visibleRangeView.setContentTextColor(ResourceUtil.getColor(2131100812));
        // No app data, or data that is not editable, disables the range view and clears the
        // top-bar button and its arrow icon.
        if (!visiable) {
            getTopBar().setButton(128, 0, "");
            visibleRangeView.setRightIconResource(0);
        }
        // The same variable is reused for removability, so null app data also hides the switch
        // button.
        visiable  = getAppData() != null && getAppData().isRemovable();
        Logger.info(TAG, "refreshView canDelete", visiable);
        ViewUtils.setVisible(switchButton, visiable && canShowSwitchButton());
    }
}
