/*
 * Completes the write of the Weixin-friend-info global flag that
 * SettingPrivateOldActivity.updateWXFriendAuthToServer starts. The owner's obtainContacts flag and
 * row change only when the server returns 0. Code 217 leads to a bind-Weixin dialog whose positive
 * button binds and, on success, repeats the same write with fromUser true. A second 217 then shows
 * a plain alert instead of offering to bind again.
 */
package com.tencent.wework.setting.controller;

import android.content.DialogInterface;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.model.pb.Common;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

class ObtainContactsCallback implements ICommonStringCallback {
    private static final String TAG = "SettingPrivateOldActivity";

    final SettingPrivateOldActivity owner;
    final Common.GlobalBool globalBool;
    /**
     * True only for the retry issued after a successful bind; the write started by a tap passes
     * false.
     */
    final boolean fromUser;

    ObtainContactsCallback(SettingPrivateOldActivity owner, Common.GlobalBool model, boolean fromUser) {
        this.owner = owner;
        this.globalBool = model;
        this.fromUser = fromUser;
    }

    /**
     * The retry sends !owner.obtainContacts again, so the toggle the user asked for is attempted
     * once more; any nonzero errorCode only shows a failure toast.
     */
    private void onBindWeixinResult(int errorCode, int subCode, int extraCode) {
        Logger.d(TAG, "doBindWeixin()...", errorCode, extraCode);
        if (errorCode == 0) {
            owner.updateWXFriendAuthToServer(true);
        } else {
            ToastUtil.showText(ResourceUtil.getString(2131823779));
        }
    }

    private void onBindDialogClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            IEnterpriseMgr.get().doBindWeixin(owner, false,
                    (errorCode, subCode, extraCode) -> onBindWeixinResult(errorCode, subCode, extraCode));
        }
    }

    @Override
    public void onResult(int errCode, String errMsg) {
        Logger.d(TAG, "handleAllObtainContactsItemClick setValue", globalBool.value, errCode, errMsg);
        if (217 == errCode) {
            if (!fromUser) {
                String privacyBindWeixinHint = ResourceUtil.getString(2131832210);
                DialogUtil.showConfirmDialog(owner, null, privacyBindWeixinHint, ResourceUtil.getString(2131823880),
                        ResourceUtil.getString(2131823783), (dialog, which) -> onBindDialogClick(dialog, which));
            } else {
                DialogUtil.showAlertDialog(owner, null, ResourceUtil.getString(2131832403), ResourceUtil.getString(2131832404), null);
            }
        } else {
            if (errCode == 0) {
                // globalBool.value holds the negated old flag, so success flips it: true becomes
                // false, the row unchecks and the recommend rows hide below.
                owner.obtainContacts = globalBool.value;
                owner.obtainContactsItem.setChecked(owner.obtainContacts);
                if (fromUser) {
                    ToastUtil.showText(ResourceUtil.getString(2131829384));
                }
            }
            // Also runs on errors other than 217; the flag is unchanged then, so this only
            // re-applies the layout for the current value.
            owner.updateObtainContactsVisibility(owner.obtainContacts);
        }
    }
}
