/*
 * Sub-admin variant of the current enterprise info screen: it reports industry editing and
 * managing as allowed, but shows the visible industry type and scale items without a right icon
 * and without click handling.
 */
package com.tencent.wework.enterprisemgr.controller;

import unnamed.Logger;
import unnamed.ViewUtils;

public class SubAdminCurrentEnterpriseInfoActivity extends CurrentEnterpriseInfoActivity {


    @Override
    protected boolean canEditIndustry() {
        return true;
    }

    @Override
    protected boolean canManageIndustry() {
        return true;
    }

    /**
     * Runs after the parent's update so these settings win; items that are not visible are left as
     * the parent set them.
     */
    @Override
    protected void updateIndustryInfo() {
        super.updateIndustryInfo();

        if (ViewUtils.isVisible(industryTypeItem)) {
            industryTypeItem.setRightIconResource(0);
            ViewUtils.setClickable(industryTypeItem, false);

        }

        if (ViewUtils.isVisible(industryScaleItem)) {
            industryScaleItem.setRightIconResource(0);
            ViewUtils.setClickable(industryScaleItem, false);
        }
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log("SubAdminCurrentEnterpriseInfoActivity", "initView");
    }
}
