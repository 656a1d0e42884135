/*
 * Adapts the customer tag marking screen to a WeChat mode that mParam.opWechat switches on: in
 * that mode, label ids are read from and written to the user's WeChat contact info, and otherwise
 * each override defers to the superclass.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Logger;

public class WeChatCustomerTagMarkActivity extends CustomerTagMarkSettingActivity {
    private static final String TAG = "WeChatCustomerTagMarkActivity";

    @Override
    protected void applyLabelIds(WwUser.User user, WwUserLabelid.ContactCustomerLabelIdList labelIds) throws NullPointerException {
        // Writes the list's array into the nested WeChat extras; any null link in that chain
        // raises the declared NullPointerException.
        if (isOpWechatMode()) {
            user.extras.contactInfoWx.extras.labelIds = labelIds.labelIds;
        } else {
            super.applyLabelIds(user, labelIds);
        }
    }

    @Override
    protected ArrayList<WwUserLabelid.ContactCustomerLabelId> getUserSelectedLabels() {
        if (!isOpWechatMode()) {
            return super.getUserSelectedLabels();
        }
        ArrayList<WwUserLabelid.ContactCustomerLabelId> userLabels = new ArrayList<>();
        // Any failure here, such as a null info object or a null labelIds array rejected by
        // Arrays.asList, is logged and an empty list is returned.
        try {
            userLabels.addAll(Arrays.asList(this.mUser.getWechatInfo().extras.labelIds));
        } catch (Exception e) {
            Logger.warn(TAG, "getUserLabelForSelected", e);
        }
        return userLabels;
    }

    @Override
    protected boolean isOpWechatMode() {
        // A null mParam counts as the mode being off, so the superclass paths run.
        return this.mParam != null && this.mParam.opWechat;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.info(TAG, "initView");
    }
}
