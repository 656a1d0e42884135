package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.R;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.login.api.IAccount;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

/**
 * Handles the reply to associating a group with a home-school party, as GroupManagerActivity does
 * for its association chooser: success runs the callback and toasts; -6669 with a message offers
 * an enterprise admin the authorisation page; -6669, -6670 or -6681 with a message show it in a
 * dialog; any other message is toasted.
 */
public final class GroupManagerActivity$5$1 {

    public static void onResultReceived(GroupManagerActivity$5$1 owner, Runnable callback, final Activity activity,
                                        int errorCode, String errorMsg, byte[] data) {
        Logger.d("log", "errorCode", errorCode, "errorMsg ", errorMsg);
        if (errorCode == 0) {
            if (callback != null) {
                callback.run();
            }
            ToastUtil.showToast(R.string.set_association_succ, 0);
        } else if (errorCode == -6669 && !StringUtil.isEmpty(errorMsg) && IAccount.get().isCurrentUserEnterpriseAdmin()) {
            DialogUtil.showDialog(activity, null, errorMsg, ResourceUtil.getString(R.string.grant),
                    ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                JsWebLauncher.open(activity, "", "https://admin.example/auth_center_for_mobile");
                            }
                        }
                    });
        } else if ((errorCode == -6669 || errorCode == -6670 || errorCode == -6681) && !StringUtil.isEmpty(errorMsg)) {
            DialogUtil.showDialog(activity, null, errorMsg, ResourceUtil.getString(R.string.ok), null);
        } else if (!StringUtil.isEmpty(errorMsg)) {
            ToastUtil.showToastText(errorMsg, 0);
        }
    }
}
