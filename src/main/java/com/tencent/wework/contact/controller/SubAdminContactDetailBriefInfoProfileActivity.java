/*
 * Brief profile page that also treats the contact as managed when the sub-admin check for
 * contactId passes. After the base view is set up, it asks for the sub-admin permissions of the
 * contact's user. When the admin check then passes, it refreshes the footer and updates footer
 * button 512, passing the manage label together with View.GONE.
 */
package com.tencent.wework.contact.controller;

import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.PermissionHelper;

public class SubAdminContactDetailBriefInfoProfileActivity extends ContactDetailBriefInfoProfileActivity {
    @Override
    protected boolean isAdminUser() {
        // The base admin result is checked first, so the sub-admin lookup only runs when that is
        // false.
        return super.isAdminUser() || IEnterpriseMgr$_CC.get().isUserManagableForSubAdmin(contactId);
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log("SubAdminContactDetailBriefInfoProfileActivity", "initView");
        // The permission request is sent only for a valid contact that has a user; otherwise the
        // footer stays as the base left it.
        if (contactInfo != null && contactInfo.isValid() && contactInfo.mUser != null) {
            IEnterpriseMgr$_CC.get().getUserPermissionForSubAdmin(ResourceUtil.toUserIdArray(contactInfo.mUser), new PermissionHelper.OnPermissionResultCallback() {
                @Override
                public void onResult(int ret, LongSparseArray<Integer> data) {
                    // isAdminUser is checked again inside the callback, after the permission
                    // result has arrived.
                    if (isAdminUser()) {
                        updateFooterView();
                        footerView.setButtonText(512,
                                ResourceUtil.getString(R.string.contact_detail_info_manage), View.GONE);
                    }
                }
            });
        }
    }
}
