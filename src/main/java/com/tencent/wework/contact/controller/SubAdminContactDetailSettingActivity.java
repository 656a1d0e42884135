/*
 * Shows the contact detail settings for a sub-administrator, where the edit view appears only when
 * the shown user is in the sub-admin's managed scope. initView asks IEnterpriseMgr$_CC for the
 * sub-admin's permission over mUser. Its callback re-runs refreshItems, which after the parent's
 * refresh sets the edit view's visibility from isUserManagableForSubAdmin.
 */
package com.tencent.wework.contact.controller;

import android.util.LongSparseArray;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;

import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class SubAdminContactDetailSettingActivity extends ContactDetailSettingActivity {
    private static final String TAG = "SubAdminContactDetailSettingActivity";

    @Override
    protected void refreshItems() {
        super.refreshItems();

        // 处理管理员权限
        ViewUtils.setVisible(this.editView, IEnterpriseMgr$_CC.get().isUserManagableForSubAdmin(IConversation$_CC.get().getUserId(mUser)));
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log(TAG, "initView");

        // 根据子管理员范围设置权限
        IEnterpriseMgr$_CC.get().getUserPermissionForSubAdmin(ResourceUtil.toCollection(this.mUser),
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(int result, LongSparseArray<Integer> customerVisbilityValet) {
                        // Runs whatever the result code is, so the edit view is checked again once
                        // the permission data has been fetched.
                        refreshItems();
                    }
                });
    }
}
