/*
 * Shows the custom-app manager for sub-admins, limiting editing by the app data's editable flag
 * and the switch by its manageable flag.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class SubAdminEnterpriseCustomAppManagerActivity extends EnterpriseCustomAppManagerActivity {

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseCustomAppManagerActivity",
                "initView");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Missing app data counts as not editable.
        boolean canEdit = (getAppData() != null)
                && getAppData().isEditable();
        Logger.log("SubAdminEnterpriseCustomAppManagerActivity",
                "refreshView canEdit", canEdit);
        visibleRangeView.setEnabled(canEdit);
        // The content color is set whether or not the row is editable.
        visibleRangeView.setContentTextColor(ResourceUtil.getColor(R.color.jd));
        if (!canEdit) {
            // When not editable, top-bar button 128 is blanked and the row's arrow icon is
            // removed.
            getTopBar().setButton(128, 0, "");
            visibleRangeView.setRightIconResource(0);
        }
        ViewUtils.setVisible(switchButton, (getAppData() != null)
                && getAppData().isManageable() && canShowSwitchButton());
    }
}
