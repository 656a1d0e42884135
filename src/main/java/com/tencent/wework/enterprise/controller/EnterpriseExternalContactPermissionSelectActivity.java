/*
 * Reuses the visual range screen for one fixed custom app id and makes entering edit mode and
 * adding entries wait for a corp verification check for WeChat interflow. The check either returns
 * true at once, and the parent action runs right away, or later calls back, and the parent action
 * runs only when the result is 1.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import unnamed.ResourceUtil;

public class EnterpriseExternalContactPermissionSelectActivity extends EnterpriseAppManagerVisualRangeActivity {

    /**
     * Fills the shared param with a fixed app id, enables editing and sets all three titles from
     * the same string before starting with request code -1.
     */
    public static void start(Context context) {

        EnterpriseAppManagerVisualRangeActivity_Param visualRangeActivity_param = new EnterpriseAppManagerVisualRangeActivity_Param();

        visualRangeActivity_param.isCustomApp = true;
        visualRangeActivity_param.appId = 2000003L;
        visualRangeActivity_param.editEnabled = true;
        visualRangeActivity_param.mTitle = ResourceUtil.getString(R.string.me);
        visualRangeActivity_param.selectTitle = ResourceUtil.getString(R.string.me);
        visualRangeActivity_param.editTitle = ResourceUtil.getString(R.string.me);
        visualRangeActivity_param.description = ResourceUtil.getString(R.string.mf);
        ResourceUtil.startActivityForResult(context, -1, obtainIntent(context, EnterpriseExternalContactPermissionSelectActivity.class, visualRangeActivity_param));
    }

    @Override
    protected void toggleEditMode() {
        ICommonResultCallback verifiedCallback = new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                if (result == 1) {
                    EnterpriseExternalContactPermissionSelectActivity.super.toggleEditMode();
                }
            }
        };
        if (isEditable() || IEnterpriseMgr.get().checkCorpVerifiedForWechatInterflow(EnterpriseExternalContactPermissionSelectActivity.this, verifiedCallback)) {
            super.toggleEditMode();
        }
    }

    @Override
    protected void onAddClick() {
        ICommonResultCallback verifiedCallback = new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                if (result == 1) {
                    EnterpriseExternalContactPermissionSelectActivity.super.onAddClick();
                }
            }
        };
        if (IEnterpriseMgr.get().checkCorpVerifiedForWechatInterflow(EnterpriseExternalContactPermissionSelectActivity.this, verifiedCallback)) {
            super.onAddClick();
        }
    }
}
