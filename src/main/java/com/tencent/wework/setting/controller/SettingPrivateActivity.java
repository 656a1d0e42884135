/*
 * Shows the account's privacy switches and two field-visibility summaries, and writes each change
 * to the current profile's settings before uploading them. bindView loads the stored booleans into
 * fields and requests the corp the account is already discoverable through; initData creates the
 * NameEditor and loads the user info; initView then calls refreshItems, which binds each row to a
 * listener using the current field value. Toggle handlers flip a field, redraw the row's check,
 * set the matching key and call UploadToServer. The summary rows open a detail screen for a
 * result, after which onActivityResult reloads NameEditor and rebuilds that summary.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetOpenCorpInfo;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.NameEditor;
import unnamed.AppContext;

public class SettingPrivateActivity extends SuperActivity implements OnTopBarButtonClickListener, UserInfoCallback {
    private NameEditor privacySettings;
    private CommonItemView wechatRecommendItem;
    private CommonItemView phoneRecommendItem;
    /**
     * Set only by the getOpenCorpInfo callback from bindView when retCode is 0; while it stays 0,
     * onAllSeeItemClick skips its confirmation dialog.
     */
    private long openCorpId;
    private UserInfo profileInfo;
    private CommonItemView allSeeItem;
    private CommonItemView generalNumberItem;
    private CommonItemView externalDisplayItem;
    private CommonItemView displayInfoItem;
    private CommonItemView recommendFriendItem;
    private CommonItemView verifyFriendItem;
    private boolean recommendFriendEnabled = false;
    private TextView hiddenTipView = null;
    private boolean generalNumberAllowed = false;
    private TopBarView mTopBarView = null;
    /**
     * Inverse of the stored KEY_BOOL_ADD_FRIEND_NO_VERIFY key: true here means the stored key is
     * false.
     */
    private boolean needVerifyFriend = false;
    private boolean outContactEnabled = false;
    /**
     * Cleared after the user confirms the switch dialog, so a later enable finds an empty name and
     * toggles without asking again.
     */
    private String openCorpName = "";
    private boolean mobileCardVisible = false;
    private boolean postCardVisible = false;
    private boolean mailCardVisible = false;
    private boolean wechatRecommendEnabled = false;
    private boolean phoneRecommendEnabled = false;
    private boolean hasOpenCorp = false;

    public SettingPrivateActivity() {
        this.privacySettings = null;
    }

    /**
     * Rebinds every listener on each call, so each row's check reflects the fields as they are
     * now; it runs from initView and again from onUserInfoUpdate.
     */
    private void refreshItems() {
        bindVerifyItem();
        if (this.hasOpenCorp) {
            this.allSeeItem.setContentInfo(ResourceUtil.getString(2131832220));
        } else {
            this.allSeeItem.setContentInfo(ResourceUtil.getString(2131832216));
        }
        this.allSeeItem.setAccessoryChecked(this.outContactEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPrivateActivity.this.onAllSeeItemClick();
            }
        });
        // Reports the not-recommend event only when the switch turns off; turning it on reports
        // nothing.
        this.wechatRecommendItem.setAccessoryChecked(this.wechatRecommendEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPrivateActivity.this.wechatRecommendEnabled = !SettingPrivateActivity.this.wechatRecommendEnabled;
                if (!SettingPrivateActivity.this.wechatRecommendEnabled) {
                    SS.report(78502730, "ExternalContact_privacy_notRecommend", 1);
                }
                SettingPrivateActivity.this.wechatRecommendItem.setChecked(SettingPrivateActivity.this.wechatRecommendEnabled);
                // The key is set before UploadToServer is called, so the upload carries the new
                // value.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_RECOMMEND_FROM_WECHAT", SettingPrivateActivity.this.wechatRecommendEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();
            }
        });
        this.phoneRecommendItem.setAccessoryChecked(this.phoneRecommendEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPrivateActivity.this.phoneRecommendEnabled = !SettingPrivateActivity.this.phoneRecommendEnabled;
                if (!SettingPrivateActivity.this.phoneRecommendEnabled) {
                    SS.report(78502730, "ExternalContact_privacy_notRecommend", 1);
                }
                SettingPrivateActivity.this.phoneRecommendItem.setChecked(SettingPrivateActivity.this.phoneRecommendEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_RECOMMEND_FROM_PHONE", SettingPrivateActivity.this.phoneRecommendEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();
            }
        });
        updateRecommendFriendItem();
        updateDisplayInfoItem();
        updateExternalDisplayItem();
        // This switch keeps no field of its own: NameEditor's static flag is both source and
        // store, and the check is redrawn by reading the flag back after setting it.
        this.generalNumberItem.setAccessoryChecked(NameEditor.isGeneralNumberEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameEditor.setGeneralNumberEnabled(!NameEditor.isGeneralNumberEnabled());
                SettingPrivateActivity.this.generalNumberItem.setChecked(NameEditor.isGeneralNumberEnabled());
            }
        });
    }

    /**
     * The row and its tip are always set GONE. The listener is still rebound with the current
     * value on every call.
     */
    private void updateRecommendFriendItem() {
        this.recommendFriendItem.setVisibility(View.GONE);
        this.hiddenTipView.setVisibility(View.GONE);
        this.recommendFriendItem.setContentInfo(ResourceUtil.getString(2131832207));
        this.recommendFriendItem.setAccessoryChecked(this.recommendFriendEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap shows a toast and returns before the flip, so the field, the
                // check and the stored key all stay as they were.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131834023, 0);
                    return;
                }
                SettingPrivateActivity.this.recommendFriendEnabled = !SettingPrivateActivity.this.recommendFriendEnabled;
                SettingPrivateActivity.this.recommendFriendItem.setChecked(SettingPrivateActivity.this.recommendFriendEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_RECOMMEND_FRIEND", SettingPrivateActivity.this.recommendFriendEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();
            }
        });
    }

    /**
     * Example: turning all-see off while recommendFriendEnabled is false keeps it false, but
     * turning all-see on makes it true whatever it was. Both keys are set before a single upload,
     * and the recommend row is rebound with the new value.
     */
    private void toggleAllSee() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131834023, 0);
            return;
        }
        // enabling external discovery also switches friend recommendation on
        boolean recommendFriend = true;
        this.outContactEnabled = !this.outContactEnabled;
        this.allSeeItem.setChecked(this.outContactEnabled);
        if (!this.outContactEnabled) {
            recommendFriend = this.recommendFriendEnabled;
        }
        this.recommendFriendEnabled = recommendFriend;
        updateRecommendFriendItem();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_RECOMMEND_FRIEND", this.recommendFriendEnabled);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_OUT_CONTACT", this.outContactEnabled);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();
        // Published after both keys are set in the local profile settings and the upload is
        // requested.
        ResourceUtil.getEventCenter().publish("topic_refresh_root_force", 0, 0, 0, null);
        if (this.outContactEnabled) {
            SS.report(78502730, "ExternalContact_privacy_isfound", 1);
        } else {
            SS.report(78502730, "ExternalContact_privacy_isNotFound", 1);
        }
    }

    private void updateDisplayInfoItem() {
        // Request code 1 lets onActivityResult rebuild this row; fromType 0 here versus 1 on the
        // external row is what tells the two launches of the same screen apart.
        this.displayInfoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetttingPrivateDisplayInfoActivity.IntentParams params = new SetttingPrivateDisplayInfoActivity.IntentParams();
                params.fromType = 0;
                params.pageTitle = ResourceUtil.getString(2131832251);
                SettingPrivateActivity.this.startActivityForResult(SetttingPrivateDisplayInfoActivity.newIntent(SettingPrivateActivity.this, params), 1);
            }
        });
        this.displayInfoItem.setRightText(buildDisplayInfoText());
    }

    /**
     * Builds the internal summary by passing false to each NameEditor check, and returns an empty
     * string while privacySettings is null. The general-number entry appears only here, and only
     * when its privacy entry is visible. For the job entry, exactly one of the extern-job and job
     * checks is used, chosen by the corp setting. Example: with only mobile and mail shown, the
     * text is mobile label, separator, mail label, separator, and then its last character is
     * dropped.
     */
    private String buildDisplayInfoText() {
        if (this.privacySettings == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (NameEditor.isGeneralNumberPrivacyEntryVisible() && this.privacySettings.isGeneralNumberShown(false)) {
            text.append(ResourceUtil.getString(2131824180)).append(ResourceUtil.getString(2131823799));
        }
        if (this.privacySettings.isMobileShown(false)) {
            text.append(ResourceUtil.getString(2131832390)).append(ResourceUtil.getString(2131823799));
        }
        if (this.privacySettings.isMailShown(false)) {
            text.append(ResourceUtil.getString(2131832376)).append(ResourceUtil.getString(2131823799));
        }
        if (IEnterpriseMgr.get().isCurrentCorpEnableExternJob()) {
            if (this.privacySettings.isExternJobShown(false)) {
                text.append(ResourceUtil.getString(2131832373)).append(ResourceUtil.getString(2131823799));
            }
        } else if (this.privacySettings.isJobShown(false)) {
            text.append(ResourceUtil.getString(2131832372)).append(ResourceUtil.getString(2131823799));
        }
        if (text.length() > 0) {
            // Removes one character, the last one of the trailing separator; an empty builder
            // skips this and returns the empty string.
            return text.substring(0, text.length() - 1);
        }
        return "";
    }

    private void updateExternalDisplayItem() {
        this.externalDisplayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetttingPrivateDisplayInfoActivity.IntentParams params = new SetttingPrivateDisplayInfoActivity.IntentParams();
                params.fromType = 1;
                params.pageTitle = ResourceUtil.getString(2131832251);
                SettingPrivateActivity.this.startActivityForResult(SetttingPrivateDisplayInfoActivity.newIntent(SettingPrivateActivity.this, params), 2);
            }
        });
        this.externalDisplayItem.setRightText(buildExternalDisplayText());
    }

    /**
     * Same assembly as buildDisplayInfoText, but with true passed to each check and no
     * general-number entry.
     */
    private String buildExternalDisplayText() {
        if (this.privacySettings == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (this.privacySettings.isMobileShown(true)) {
            text.append(ResourceUtil.getString(2131832390)).append(ResourceUtil.getString(2131823799));
        }
        if (this.privacySettings.isMailShown(true)) {
            text.append(ResourceUtil.getString(2131832376)).append(ResourceUtil.getString(2131823799));
        }
        if (IEnterpriseMgr.get().isCurrentCorpEnableExternJob()) {
            if (this.privacySettings.isExternJobShown(true)) {
                text.append(ResourceUtil.getString(2131832373)).append(ResourceUtil.getString(2131823799));
            }
        } else if (this.privacySettings.isJobShown(true)) {
            text.append(ResourceUtil.getString(2131832372)).append(ResourceUtil.getString(2131823799));
        }
        if (text.length() > 0) {
            return text.substring(0, text.length() - 1);
        }
        return "";
    }

    /**
     * Binds the current needVerifyFriend; toggleFriendVerify flips it and writes the inverse to
     * the no-verify key, so the stored meaning stays reversed.
     */
    private void bindVerifyItem() {
        this.verifyFriendItem.setAccessoryChecked(this.needVerifyFriend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPrivateActivity.this.toggleFriendVerify();
            }
        });
    }

    private void toggleFriendVerify() {
        Logger.t("SettingPrivateActivity", "handleFriendNeedVerifyClick()", Boolean.valueOf(this.needVerifyFriend));
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131834023, 0);
            return;
        }
        this.needVerifyFriend = !this.needVerifyFriend;
        this.verifyFriendItem.setChecked(this.needVerifyFriend);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_ADD_FRIEND_NO_VERIFY", !this.needVerifyFriend);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();
    }

    private void onAllSeeItemClick() {
        // The log line dereferences profileInfo, so this relies on initData or onUserInfoUpdate
        // having set it.
        Logger.t("SettingPrivateActivity", "handleAllSeeItemClick()", Boolean.valueOf(this.outContactEnabled), this.openCorpName, Long.valueOf(this.openCorpId), this.profileInfo.getDescription());
        // Turning off never asks. Turning on asks only when openCorpId is positive, differs from
        // the current corp id, and openCorpName is non-empty; in every other case it toggles at
        // once.
        if (this.outContactEnabled) {
            toggleAllSee();
        } else if (this.openCorpId <= 0 || MK.service(IAccount.class).getCorpId() == this.openCorpId || StringUtil.isEmpty(this.openCorpName)) {
            toggleAllSee();
        } else {
            // the account is already discoverable through another corp; ask before switching
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131832218, this.openCorpName), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Any button other than the positive one leaves all settings untouched.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        SettingPrivateActivity.this.toggleAllSee();
                        SettingPrivateActivity.this.openCorpName = "";
                    }
                }
            });
        }
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131832418);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    public void onUserInfoUpdate(User oldUser, UserInfo newProfileInfo) {
        Logger.t("SettingPrivateActivity", "onUserInfoUpdate", newProfileInfo);
        this.profileInfo = newProfileInfo;
        // Posting to the main looper keeps the view updates in refreshItems on the UI thread,
        // whichever thread delivers this callback; profileInfo is replaced before the post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SettingPrivateActivity.this.refreshItems();
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(R.id.ol);
        this.verifyFriendItem = (CommonItemView) findViewById(R.id.apu);
        this.allSeeItem = (CommonItemView) findViewById(R.id.evu);
        this.recommendFriendItem = (CommonItemView) findViewById(R.id.ev9);
        this.hiddenTipView = (TextView) findViewById(R.id.ev_);
        this.displayInfoItem = (CommonItemView) findViewById(R.id.qt);
        this.generalNumberItem = (CommonItemView) findViewById(R.id.evv);
        this.externalDisplayItem = (CommonItemView) findViewById(R.id.qs);
        this.wechatRecommendItem = (CommonItemView) findViewById(R.id.bmw);
        this.phoneRecommendItem = (CommonItemView) findViewById(R.id.bms);
        // Without a profile, every switch field keeps its false default, including
        // needVerifyFriend, which is not inverted in that case.
        if (MK.service(IAccount.class).isProfileExist()) {
            ProfileSettings st = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            this.needVerifyFriend = !st.getBool("KEY_BOOL_ADD_FRIEND_NO_VERIFY");
            this.outContactEnabled = st.getBool("KEY_BOOL_OUT_CONTACT");
            this.recommendFriendEnabled = st.getBool("KEY_BOOL_RECOMMEND_FRIEND");
            this.wechatRecommendEnabled = st.getBool("KEY_BOOL_RECOMMEND_FROM_WECHAT");
            this.phoneRecommendEnabled = st.getBool("KEY_BOOL_RECOMMEND_FROM_PHONE");
            this.mailCardVisible = st.getBool("KEY_BOOL_VISITTINGCARD_MAIL");
            this.mobileCardVisible = st.getBool("KEY_BOOL_VISITTINGCARD_MOBILE");
            this.generalNumberAllowed = AppContext.isAllowGeneralNumber();
            this.postCardVisible = st.getBool("KEY_BOOL_VISITTINGCARD_POST");
        }
        // Results arrive through the callback; a non-zero retCode leaves openCorpName empty and
        // openCorpId at 0, so onAllSeeItemClick then toggles without the dialog.
        ContactService.getService().getOpenCorpInfo(false, new IGetOpenCorpInfo() {
            public void onResult(int retCode, long companyId, String corpName) {
                if (retCode == 0) {
                    SettingPrivateActivity.this.openCorpName = corpName;
                    SettingPrivateActivity.this.openCorpId = companyId;
                }
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Until this runs, privacySettings is null and both summary builders return empty strings.
        this.privacySettings = new NameEditor();
        this.profileInfo = MK.service(IAccount.class).getLoginUserInfo(null);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131495708);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        refreshItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from either detail screen reloads
        // NameEditor and rebuilds only the row that launched it.
        if (requestCode == 1) {
            if (this.privacySettings != null) {
                this.privacySettings.updateData();
            }
            updateDisplayInfoItem();
        } else if (requestCode == 2) {
            if (this.privacySettings != null) {
                this.privacySettings.updateData();
            }
            updateExternalDisplayItem();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this activity, which implements UserInfoCallback, along with true on every
        // resume; onUserInfoUpdate is where a delivered result refreshes the rows.
        MK.service(IAccount.class).getLoginUserInfo(this, true);
    }

    public void onTopBarViewButtonClicked(View topBarView, int buttonType) {
        // Only button 1, the icon button set in initTopBarView, finishes the screen; button 2 has
        // no action here.
        if (buttonType == 1) {
            finish();
        }
    }
}
