/*
 * Handles the result of sending a request to add the user's own WeChat as a contact, as a variant
 * of WechatContactSendVerifyActivity. handleSendResult branches on the error code: success, WeChat
 * not bound (6101), limits (215, 216), a message dialog (219), or a general failure. Each branch
 * decides whether to set result 2 or 4 and when the page closes. updateSendViewState shows the
 * logged-in user's info with checking turned off.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.Callback3;
import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class SelfWechatContactSendVerifyActivity extends WechatContactSendVerifyActivity {

    /**
     * Only params travel in the intent; koalaUser is stored through the static User.setCacheUser,
     * so it takes effect as soon as this is called, before the activity starts.
     */
    public static Intent createIntent(Context context, WechatContactSendVerifyActivity_Params params, User koalaUser) {
        Intent intent = new Intent(context, SelfWechatContactSendVerifyActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        User.setCacheUser(koalaUser);
        return intent;
    }

    @Override
    protected void handleSendResult(int errorCode, String errorMsg) {
        // Reported for every result, success or not; the SUC count below is reported only on
        // success.
        SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_PROFILE_APPLY, 1);
        // On success a message-centre topic is posted and result 2 is set before the contacts
        // refresh and the page closes.
        if (errorCode == 0) {
            ToastUtil.showIcon(ResourceUtil.getString(R.string.e48), R.drawable.a4o);
            ResourceUtil.getMessageCenter().post("FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS", 0, 0, 0, null);

            setResult(2);
            ContactActions.refreshContacts();
            SS.reportCount(EmCountReportItem.ADD_SELF_WECHAT_PROFILE_APPLY_SUC, 1);
            if(isFromAddToContacts())
                SS.reportCount(EmCountReportItem.SEND_APPLY_EXTERNAL_SUC, 1);
            finish();
        } else if (errorCode == 6101) {
            // The bind flow starts only on the positive button; setResult(4) and finish below run
            // as soon as the dialog is shown, without waiting for the choice.
            DialogUtil.showConfirmDialog(this, ResourceUtil.getString(R.string.agk), ResourceUtil.getString(R.string.agj), ResourceUtil.getString(R.string.ago), ResourceUtil.getString(R.string.agn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        IEnterpriseMgr.get().doBindWeixin(SelfWechatContactSendVerifyActivity.this, false, new ILoginCallback() {
                            @Override
                            public void onLogin(int errorCode, int recommendedAction, int jsonErrorCode) {
                                Logger.d("SelfWechatContactSendVerifyActivity", "doBindWeixin()...", errorCode, jsonErrorCode);

                                // Only a successful bind shows the toast and asks IAccount to
                                // refresh the WeChat info.
                                if (errorCode == 0) {
                                    ToastUtil.showSuccess(ResourceUtil.getString(R.string.eow));
                                    MK.service(IAccount.class).updateWxInfo();
                                }
                            }
                        });
                    }
                }
            });
            setResult(4);
            finish();
        } else if (errorCode == 215) {
            // Sets no result code; the page closes when the dialog callback fires, whatever
            // Boolean it carries.
            ICustomerService.get().showCustomerAtTheLimitToAddDialog(this, errorMsg, new Callback3<Boolean>() {
                @Override
                public void call(Boolean data) {
                    finish();
                }
            });
        } else if (errorCode == 216) {
            // Closes on any result code from the limit dialog, again without setting a result.
            ContactActions.showAddLimitDialog(this, errorMsg, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    finish();
                }
            });
        } else if (errorCode == 219) {
            // Only the positive button is labelled, and only that choice closes the page.
            DialogUtil.showConfirmDialog(this, null, errorMsg, ResourceUtil.getString(R.string.dob), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });
        } else if (!StringUtil.isEmpty(errorMsg)) {
            // Any other code that comes with a message shows that message formatted through
            // ResourceUtil, then sets result 4 and closes.
            ToastUtil.showError(ResourceUtil.format(errorMsg, 2131234278));
            setResult(4);
            finish();
        } else {
            // With no message, a fixed failure toast is shown instead; the result is still 4.
            ToastUtil.showIcon(ResourceUtil.getString(R.string.efq), R.drawable.a4m);

            setResult(4);
            finish();
        }
    }

    @Override
    protected void updateSendViewState() {
        // Fills the animation view from loginUserInfo and turns off its check state.
        animationView.refreshUserInfo(loginUserInfo, true);
        animationView.setNeedCheck(false);
    }
}
