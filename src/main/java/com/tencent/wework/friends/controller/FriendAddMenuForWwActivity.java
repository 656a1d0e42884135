/*
 * Shows an add-friend menu with two items: a mobile-contacts entry and an invite entry that hands
 * off to AddFriendRouter. The mobile entry needs a mobile number in the login user's info: with
 * one, enterFriendsAdd asks for upload confirmation once per account and opens FriendsAddActivity;
 * without one, the bind-phone screen opens with request code 1. When that screen returns
 * RESULT_OK, onActivityResult reloads the user info and enters once a mobile is present. userInfo
 * is refreshed in initData, onResume and account callbacks, and hasUserExtInfo reads whichever
 * value arrived last.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.AddFriendRouter;
import unnamed.UserInfo;

public class FriendAddMenuForWwActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    private FriendsAddItem bindPhoneItem;
    private FriendsAddItem inviteItem;
    protected TopBarView mTopBarView;
    /**
     * Null until the account service supplies info; it is overwritten by initData, onResume,
     * onUserInfoUpdate and the callback in onActivityResult.
     */
    protected UserInfo userInfo = null;

    private void setupTopBar() {
        String title = ResourceUtil.getString(2131823765);
        if (getIntent() != null) {
            String activityTitle = getIntent().getStringExtra("activity_title");
            if (!StringUtil.isEmpty(activityTitle)) {
                title = activityTitle;
            }
        }
        // Slot 1 gets an icon and slot 2 the title; only id 1 is handled, by hiding the keyboard
        // and finishing.
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void bindClickListeners() {
        this.inviteItem.setOnClickListener(this);
        this.bindPhoneItem.setOnClickListener(this);
    }

    private void initPlaceholder() {
    }

    /**
     * Both paths report the same enter event and start FriendsAddActivity with sourceType 2; the
     * dialog path also stores the confirmation under the account's vid, so later taps for that
     * account skip the dialog.
     */
    private void enterFriendsAdd() {
        ConfigFactory.getInstance();
        // ask for confirmation until the user has agreed once for this account
        if (!ConfigFactory.isMobileUploadConfirmed(IAccount.get().getVid())) {
            DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131829766), ResourceUtil.getString(2131829767), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    switch (which) {
                        // Cancel only reports and stays on this screen; button values other than
                        // negative and positive do nothing.
                        case DialogInterface.BUTTON_NEGATIVE:
                            SS.reportEvent(78502730, "ExternalContact_mobile_enter_upload_cancel", 1);
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            SS.reportEvent(78502730, "ExternalContact_mobile_enter_upload_confirm", 1);
                            ConfigFactory.getInstance();
                            ConfigFactory.setMobileUploadConfirmed(true, IAccount.get().getVid());
                            SS.reportEvent(78502730, "ExternalContact_mobile_enter", 1);
                            FriendsAddActivity_Params friendsAddActivity_Params = new FriendsAddActivity_Params();
                            friendsAddActivity_Params.sourceType = 2;
                            FriendAddMenuForWwActivity.this.startActivity(FriendsAddActivity.createIntent(FriendAddMenuForWwActivity.this, friendsAddActivity_Params));
                            return;
                        default:
                            return;
                    }
                }
            });
            return;
        }
        SS.reportEvent(78502730, "ExternalContact_mobile_enter", 1);
        FriendsAddActivity_Params friendsAddActivity_Params = new FriendsAddActivity_Params();
        friendsAddActivity_Params.sourceType = 2;
        startActivity(FriendsAddActivity.createIntent(this, friendsAddActivity_Params));
    }

    private boolean hasUserExtInfo() {
        // True only when userInfo is non-null and its mobile is non-empty; a null or empty mobile
        // routes the mobile item to bindPhoneNumber.
        return this.userInfo != null && !StringUtil.isEmpty(this.userInfo.mobile);
    }

    private void checkMailAndEnter() {
        // When corp mail is unavailable, control goes to the mail service; onActivityResult calls
        // this method again when request code 3 returns RESULT_OK.
        if (!IMail.get().isCorpMailAvailabel()) {
            IMail.get().checkMailSatusAndJump(this, false, 3);
            return;
        }
        FriendsAddActivity_Params friendsAddActivity_Params = new FriendsAddActivity_Params();
        friendsAddActivity_Params.sourceType = 3;
        startActivity(FriendsAddActivity.createIntent(this, friendsAddActivity_Params));
    }

    private void bindPhoneNumber() {
        SS.reportEvent(78502730, "ExternalContact_mobile_enter_bind", 1);
        Intent obtainIntent_PhoneNumberModifyConfirmActivity = ISetting.get().obtainIntent_PhoneNumberModifyConfirmActivity(this, 1);
        // Request code 1 is what onActivityResult matches to reload user info after binding.
        startActivityForResult(obtainIntent_PhoneNumberModifyConfirmActivity, 1);
    }

    @Override
    public void onUserInfoUpdate(User user, UserInfo userInfo) {
        Logger.log("FriendAddMenuForWwActivity", new Object[]{"onUserInfoUpdate", userInfo});
        this.userInfo = userInfo;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.inviteItem = (FriendsAddItem) findViewById(2131299472);
        this.bindPhoneItem = (FriendsAddItem) findViewById(2131299466);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Passing this as the callback lets onUserInfoUpdate replace the value when fresher info
        // arrives.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494466);
        return null;
    }

    @Override
    public void initView() {
        setupTopBar();
        initPlaceholder();
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.debug("FriendAddMenuForWwActivity", new Object[]{"onActivityResult()", requestCode, resultCode});
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                checkMailAndEnter();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The returned info is stored at once, but only the callback checks the mobile; for
            // example, after a successful bind the callback brings a non-empty mobile and
            // enterFriendsAdd runs, which may still show the confirmation dialog first.
            this.userInfo = MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdate(User user, UserInfo userInfo) {
                    Logger.log("FriendAddMenuForWwActivity", new Object[]{"onActivityResult()->onUserInfoUpdate", userInfo});
                    FriendAddMenuForWwActivity.this.userInfo = userInfo;
                    if (FriendAddMenuForWwActivity.this.hasUserExtInfo()) {
                        FriendAddMenuForWwActivity.this.enterFriendsAdd();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Mobile item: with a mobile on file it goes straight to enterFriendsAdd, otherwise it
        // starts the bind-phone flow whose OK result re-enters through onActivityResult.
        if (id == 2131299466) {
            if (hasUserExtInfo()) {
                enterFriendsAdd();
            } else {
                bindPhoneNumber();
            }
        } else if (id == 2131299472) {
            // The invite item passes an empty string and fixed constants to the router unchanged.
            AddFriendRouter.startAddFriend(this, "", -2, 3, false);
        }
    }

    @Override
    public void onResume() {
        ResourceUtil.hideSoftInput(this);
        // Reloading on every resume lets a mobile bound on another screen be seen by
        // hasUserExtInfo.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        super.onResume();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            ResourceUtil.hideSoftInput(this);
            finish();
        }
    }
}
