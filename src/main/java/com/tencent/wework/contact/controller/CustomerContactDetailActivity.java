/*
 * Contact detail screen for a customer, built on the external group contact detail screen.
 * createCustomerIntent builds the launch intent and returns null when the user is null, fails the
 * cross-corp validity check, or the app is offline. The overrides hide the admin footer section
 * and all three footer buttons, and use a customer-specific adapter. Tapping a detail item opens
 * the external info settings screen, and any non-negative result marks privacy settings stale and
 * reloads the user from the server.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.ContactAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.CancelableResultCallback;
import unnamed.CustomerContactAdapter;
import unnamed.UserInfo;

public class CustomerContactDetailActivity extends ExternalGroupContactDetailActivity {

    /**
     * The validity check runs only when the context is an Activity and the user's corp is not the
     * current one. A null context falls back to the app context and skips that check.
     */
    public static Intent createCustomerIntent(Context context, User user, FriendAddType addType,
                                              Class<?> backActivityCls, UserSceneType type, final ContactDetailActivity_Params params) {
        if (user == null) {
            return null;
        }
        if (context == null) {
            context = ResourceUtil.appContext;
        } else if (context instanceof Activity) {
            if (user.getInfo() != null && !UserInfo.isCurrentCorp(user.getInfo().corpid)) {
                if (!IFriends.get().checkUserValidity(context, user, null)) {
                    return null;
                }
            }
        }
        boolean isOffline = ILaunch.get().checkOffline(context, 2131830691);
        if (isOffline) {
            return null;
        }
        // The intent starts by targeting ContactDetailActivity. resolveIntent may retarget it,
        // which is why the class name is read back from the component afterwards for logging.
        Intent intent = new Intent(context, ContactDetailActivity.class);
        // resolveIntent is skipped only when params is present, fromPage is 1 and a back activity
        // class is given.
        if (params == null || params.fromPage != 1 || backActivityCls == null) {
            resolveIntent(context, intent, user, backActivityCls);
        }
        final String className = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
        Logger.d("CustomerContactDetailActivity", "startByFriendType class name", className);
        cacheUser(intent, user);
        intent.putExtra("extra_key_add_friend_type", addType);
        intent.putExtra("extra_scheme_jump_host", type);
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    @Override
    protected void showAdminFooter() {
        footerView.setSectionVisible(false);
    }

    /**
     * Each of the three footer-button overrides clears one button's text and sets it to GONE,
     * leaving the footer with no buttons.
     */
    @Override
    protected void updateFirstFooterButton() {
        if (footerView != null) {
            footerView.setButtonText(256, "", View.GONE);
        }
    }

    @Override
    protected void updateSecondFooterButton() {
        if (footerView != null) {
            footerView.setButtonText(512, "", View.GONE);
        }
    }

    @Override
    protected void updateThirdFooterButton() {
        if (footerView != null) {
            footerView.setButtonText(768, "", View.GONE);
        }
    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        return new CustomerContactAdapter(this, this.hasContactWatermark(), privacySettingHelper);
    }

    @Override
    protected void onDetailItemClick(final View view) {
        CancelableResultCallback<Integer> callback = new CancelableResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                // A negative result leaves the cached user and privacy state unchanged, while zero
                // or more forces both to be refreshed.
                if (result.intValue() >= 0) {
                    privacySettingHelper.setUpToDate(false);
                    CustomerContactDetailActivity.this.refreshUserInfoFromServer();
                }
            }

            public void onCancel() {
            }

        };
        SS.reportCount(SS.EmCountReportItem.CUSTOMER_HEAD_EDIT, 1);
        Intent intent = ISetting.get().obtainIntent_SettingExternalInfoActivity(this, callback);
        startActivity(intent);
    }

    @Override
    protected void onFinished() {
        // Leaving this screen always reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);
    }

}
