/*
 * Draws the privacy switches and keeps each one in step with a boolean field, a stored setting and
 * the server. bindView loads the flags from the current profile settings, only when a profile
 * exists, and asks for the open corp's id and name. initData reads the login user and the
 * Weixin-friend flag. initView then draws every row with refreshItems, and the rows are redrawn
 * after a successful GrandSettingService update and after each user-info callback that onResume
 * requests. The Weixin-friend switch commits only through ObtainContactsCallback, and the external
 * job row round-trips through a text editor under request code 2.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonSingleTextModifyActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.WechatFriendAddApplicationAcceptGuideVideoView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetOpenCorpInfo;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.GrandSettingService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.DialogUtil;
import unnamed.TextFormatter;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.VideoResourceCallback;
import unnamed.UserInfo;
import unnamed.IntentSpanListener;
import unnamed.StickedGidHelper;
import unnamed.NameEditor;
import unnamed.AppContext;

/**
 * Privacy settings screen. Each switch flips a local flag, updates its row and persists the
 * change. Most write a profile setting and call UploadToServer. Implements UserInfoCallback so
 * fresh login-user info re-renders the rows.
 */
public class SettingPrivateOldActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    private final static String TAG = "SettingPrivateOldActivity";

    private CommonItemView allSeeItem; // 外部联系人可搜到我
    private CommonItemView recommendFriendsItem; // 好友推荐
    /**
     * Package-visible, like obtainContacts and the two update methods below, because
     * ObtainContactsCallback reads and writes them when the server answers.
     */
    CommonItemView obtainContactsItem; // 获取微信好友信息
    private CommonItemView closeWorkmateRecommendItem;
    private CommonItemView generalNumberItem;
    private CommonItemView mailFieldItem;
    private CommonItemView mobileFieldItem;
    private CommonItemView postFieldItem;
    private CommonItemView externJobItem;
    private CommonItemView addFriendApplicationItem;
    private CommonItemView recommendFromWechatItem;
    private CommonItemView recommendFromPhoneItem;

    private ScrollView scrollView;

    private CommonItemView friendVerifyItem;
    private TopBarView topBarView = null;

    private TextView internalHint = null;
    private TextView closeWorkmateHint = null;
    private TextView externJobLabel = null;
    private TextView recommendFriendsHint = null; // 推荐好友底部说明信息

    /**
     * Kept as the inverse of the stored setting: KEY_BOOL_ADD_FRIEND_NO_VERIFY always holds
     * !friendNeedVerify.
     */
    private boolean friendNeedVerify = false;
    private boolean allSeeEnabled = false;
    /**
     * Defaults to true, both here and in initData's read of cMDBOOLGETMYWXFRIEND; after that only
     * ObtainContactsCallback changes it, on a successful server write.
     */
    boolean obtainContacts = true;

    private boolean closeWorkmateRecommend = false;
    private boolean recommendFriends = false;
    private boolean generalNumberPrivacyEnabled = false;
    private boolean mobileFieldVisible = false;
    private boolean postFieldVisible = false;
    private boolean mailFieldVisible = false;

    private boolean recommendFromWechat = false;
    private boolean recommendFromPhone = false;

    private boolean pendingFlag = false;

    /**
     * Stays 0 until getOpenCorpInfo succeeds. handleAllSeeItemClick treats 0 as unknown and skips
     * its confirmation dialog.
     */
    private long corpId = 0L;

    /**
     * Cleared once the user confirms the cross-corp dialog, so handleAllSeeItemClick skips that
     * dialog on later taps.
     */
    private String corpName = "";

    /**
     * Set in initData and replaced by each onUserInfoUpdate; hasGeneralNumber, isExternJobSet and
     * openExternJobEdit read it without a null check.
     */
    private UserInfo userInfo = null;

    private View guideContainerView;
    private MessageItemTextView messageTextView;
    private WechatFriendAddApplicationAcceptGuideVideoView guideVideoView;
    /**
     * Cover frame from the last processVideoResource result; the previous bitmap is recycled
     * before it is replaced, and onRelease recycles the last one.
     */
    private Bitmap frameBitmap;
    /**
     * Created in initData; it clicks the guide video's start button and is run from onResume while
     * the guide panel is visible.
     */
    private Runnable playGuideRunnable;

    /**
     * True when the conversation service returns a non-empty general number for the current user;
     * the general-number switch shows checked only if this holds as well.
     */
    private boolean hasGeneralNumber() {
        String generalNumber = IConversation.get().getGeneralNumber(userInfo.mUser);
        return !TextUtils.isEmpty(generalNumber);
    }

    /**
     * Can run many times (initView, a successful server refresh, each user-info update), so it
     * only reads the fields and re-wires listeners; the state changes happen inside the click
     * handlers.
     */
    private void refreshItems() {
        this.setupFriendVerifyItem();
        this.allSeeItem.setContentInfo(ResourceUtil.getString(2131832220));
        this.allSeeItem.setAccessoryChecked(this.allSeeEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPrivateOldActivity.this.handleAllSeeItemClick();
            }
        });
        // The tap goes through onObtainContactsItemClicked to handleAllObtainContactsItemClick;
        // obtainContacts is not flipped here but only after the server answers.
        this.obtainContactsItem.setAccessoryChecked(this.obtainContacts, (view) -> onObtainContactsItemClicked(view));

        // Flip the field, report a statistics event only when switching off, show the new state,
        // store KEY_BOOL_RECOMMEND_FROM_WECHAT and upload; the phone switch below takes the same
        // steps with its own key.
        this.recommendFromWechatItem.setAccessoryChecked(this.recommendFromWechat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendFromWechat = !recommendFromWechat;
                if (!recommendFromWechat) {
                    SS.reportKv(78502730, "ExternalContact_privacy_notRecommend", 1);
                }
                recommendFromWechatItem.setChecked(recommendFromWechat);
                Application.getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getSettings()
                        .setBool("KEY_BOOL_RECOMMEND_FROM_WECHAT", recommendFromWechat);
                Application.getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getSettings()
                        .UploadToServer();

            }
        });
        this.recommendFromPhoneItem.setAccessoryChecked(this.recommendFromPhone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendFromPhone = !recommendFromPhone;
                if (!recommendFromPhone) {
                    SS.reportKv(78502730, "ExternalContact_privacy_notRecommend", 1);
                }
                recommendFromPhoneItem.setChecked(recommendFromPhone);
                Application.getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getSettings()
                        .setBool("KEY_BOOL_RECOMMEND_FROM_PHONE", recommendFromPhone);
                Application.getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getSettings()
                        .UploadToServer();

            }
        });
        // Shown checked only when Weixin is bound and the sticked-gid flag is enabled. This switch
        // has no field, so the row's own checked state is the value that gets flipped and saved.
        addFriendApplicationItem.setAccessoryChecked(IEnterpriseMgr.get().isBindWeixin() &&
                StickedGidHelper.isWechatAddFriendApplicationEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the new state back from the row after flipping it, so the statistics item
                // and the stored flag match what the row shows.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        addFriendApplicationItem.setChecked(!addFriendApplicationItem.isChecked());
                        if (addFriendApplicationItem.isChecked()) {
                            SS.reportCount(SS.EmCountReportItem.PRIVATE_OPEN_ACCEPT, 1);
                        } else {
                            SS.reportCount(SS.EmCountReportItem.PRIVATE_CLOSE_ACCEPT, 1);
                        }
                        StickedGidHelper.setWechatAddFriendApplicationEnabled(addFriendApplicationItem.isChecked());
                    }
                };
                // When checkWechatBind returns true the toggle runs at once below; otherwise it
                // waits for this callback and runs only on errCode 0, with a failure toast for any
                // other code.
                if (IEnterpriseMgr.get().checkWechatBind(SettingPrivateOldActivity.this, ResourceUtil.getString(2131833968), new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        if (errCode != 0) {
                            ToastUtil.show(2131822706);
                        } else {
                            runnable.run();
                        }
                    }
                })) {
                    runnable.run();
                }
            }
        });
        setupRecommendFriendsItem();
        setupCloseWorkmateItem();
        setupExternJobItem();
        // The row is wired only when setVisible's result is true. It shows checked only if the
        // privacy flag is on and the user has a general number, and a tap writes AppContext
        // directly without uploading profile settings.
        if (ViewUtils.setVisible(generalNumberItem, NameEditor.isGeneralNumberPrivacyEntryVisible())) {
            generalNumberItem.setAccessoryChecked(generalNumberPrivacyEnabled && hasGeneralNumber(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    generalNumberPrivacyEnabled = !generalNumberPrivacyEnabled;
                    AppContext.setAllowGeneralNumber(generalNumberPrivacyEnabled);
                    generalNumberItem.setChecked(generalNumberPrivacyEnabled);
                }
            });
        }
        // Runs last, so the recommend-friends row and hint end up visible only when obtainContacts
        // is true, whatever setupRecommendFriendsItem decided just before.
        updateObtainContactsVisibility(obtainContacts);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingPrivateOldActivity.class);
        return intent;
    }

    /**
     * Target of the obtain-contacts row listener set in refreshItems.
     */
    void onObtainContactsItemClicked(View view) {
        this.handleAllObtainContactsItemClick();
    }

    /**
     * Asks userInfo for the job under the corp's extern-job flag; an empty result counts as unset.
     */
    private boolean isExternJobSet() {
        String visibleExternJob = this.userInfo.getExternJob(IEnterpriseMgr.get().isCurrentCorpEnableExternJob());
        return !StringUtil.isEmpty(visibleExternJob);
    }

    /**
     * An offline tap only shows a toast and changes nothing. Otherwise the new value is stored
     * under KEY_BOOL_OUT_CONTACT and uploaded, and a forced root refresh is published on the event
     * center.
     */
    private void toggleAllSee() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showWithType(2131834023, 0);
            return;
        }

        this.allSeeEnabled = !this.allSeeEnabled;
        this.allSeeItem.setChecked(this.allSeeEnabled);
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getSettings()
                .setBool("KEY_BOOL_OUT_CONTACT", this.allSeeEnabled);
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getSettings()
                .UploadToServer();
        ResourceUtil.getEventCenter().publish("topic_refresh_root_force", 0, 0, 0, null);

        if (allSeeEnabled) {
            SS.reportKv(78502730, "ExternalContact_privacy_isfound", 1);
        } else {
            SS.reportKv(78502730, "ExternalContact_privacy_isNotFound", 1);
        }
    }

    private void setupFriendVerifyItem() {
        this.friendVerifyItem.setAccessoryChecked(this.friendNeedVerify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPrivateOldActivity.this.toggleFriendNeedVerify();
            }
        });
    }

    /**
     * Turning verification off (friendNeedVerify currently true) first needs the Weixin bind check
     * and then the real-name check; if either returns false, the toggle stops with nothing
     * changed. Turning it on skips both checks. Example: friendNeedVerify going from true to false
     * writes KEY_BOOL_ADD_FRIEND_NO_VERIFY = true.
     */
    private void toggleFriendNeedVerify() {
        Logger.trace(TAG, "handleFriendNeedVerifyClick()", this.friendNeedVerify);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showWithType(2131834023, 0);
            return;
        }
        if (this.friendNeedVerify) {
            if (!IEnterpriseMgr.get().checkWechatBind(SettingPrivateOldActivity.this, ResourceUtil.getString(2131822823))) {
                return;
            }
        }

        if (this.friendNeedVerify) {
            if (!IFriends.get().realNameCheck(this, this.userInfo, 0,
                    2131827294,
                    2131825400)) {
                return;
            }
        }

        this.friendNeedVerify = !this.friendNeedVerify;
        this.friendVerifyItem.setChecked(this.friendNeedVerify);
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getSettings()
                .setBool("KEY_BOOL_ADD_FRIEND_NO_VERIFY", !this.friendNeedVerify);
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getSettings()
                .UploadToServer();
    }

    /**
     * The dialog appears only when enabling, with the open corp known (corpId > 0), different from
     * the account's corp and named. Example: account corp 100, open corp 200 named X, switch off:
     * the dialog shows, and confirming switches on and clears corpName, so a later enable goes
     * straight to toggleAllSee. Disabling never asks.
     */
    private void handleAllSeeItemClick() {
        Logger.trace(TAG, "handleAllSeeItemClick()", this.allSeeEnabled, this.corpName, corpId, userInfo.getDebugInfo());
        if (!this.allSeeEnabled && corpId > 0 && MK.service(IAccount.class).getCorpId() != corpId && !StringUtil.isEmpty(corpName)) {
            DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131832218, corpName),
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any other button leaves both the switch and corpName as they were.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                toggleAllSee();
                                corpName = "";
                            }
                        }
                    });
        } else {
            toggleAllSee();
        }
    }

    /**
     * Whether the guide panel is visible picks both the action text and the add-friend row's
     * bottom divider: visible gives type 1, hidden gives type 0. The label is the fixed hint, a
     * space, then the action as link text.
     */
    private void refreshGuideText() {
        boolean needReset = ViewUtils.isVisible(guideContainerView);
        int actionResId;
        if (needReset) {
            actionResId = 2131833976;
        } else {
            actionResId = 2131833975;
        }
        if (needReset) {
            addFriendApplicationItem.setBottomDividerType(1);
        } else {
            addFriendApplicationItem.setBottomDividerType(0);
        }
        CharSequence spannableString = TextUtils.concat(ResourceUtil.getString(2131832416
        ), " ", TextFormatter.buildLinkText(ResourceUtil.getString(actionResId)));
        messageTextView.setText(spannableString);
    }

    /**
     * Both views are set GONE on every call, yet the text and toggle are still wired. The toggle
     * checks the network, flips closeWorkmateRecommend, stores it under
     * KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE and uploads.
     */
    private void setupCloseWorkmateItem() {
        this.closeWorkmateRecommendItem.setVisibility(View.GONE);
        this.closeWorkmateHint.setVisibility(View.GONE);

        this.closeWorkmateRecommendItem.setContentInfo(ResourceUtil.getString(2131832221));
        this.closeWorkmateRecommendItem.setAccessoryChecked(this.closeWorkmateRecommend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showWithType(2131834023, 0);
                    return;
                }
                closeWorkmateRecommend = !closeWorkmateRecommend;
                closeWorkmateRecommendItem.setChecked(closeWorkmateRecommend);
                Application.getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getSettings()
                        .setBool("KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE",
                                closeWorkmateRecommend);
                Application.getInstance()
                        .GetProfileManager()
                        .GetCurrentProfile()
                        .getSettings()
                        .UploadToServer();
            }
        });
    }

    /**
     * Hint priority with the V3 add-member feature: education industry overrides customer stat 2,
     * which overrides the default. Without that feature, the row shows a fixed hint only if Weixin
     * groups or interflow are supported; otherwise both views hide. The content text depends only
     * on customer stat 2, and refreshItems overrides this visibility afterwards.
     */
    private void setupRecommendFriendsItem() {
        if (IMsg.get().isWechatAddMemberV3Enable()) {
            this.recommendFriendsItem.setVisibility(View.VISIBLE);
            this.recommendFriendsHint.setVisibility(View.VISIBLE);

            boolean isCustomer = CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
            String contentInfo = ResourceUtil.getString(2131832212);

            if (isCustomer) {
                contentInfo = ResourceUtil.getString(2131832213);
            }

            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                contentInfo = ResourceUtil.getString(2131828772);
            }

            this.recommendFriendsHint.setText(contentInfo);
        } else {
            if (IMsg.get().isWechatGroupSupported() || IEnterpriseMgr.get().isWechatInterflowEnabled()) {
                this.recommendFriendsItem.setVisibility(View.VISIBLE);
                this.recommendFriendsHint.setVisibility(View.VISIBLE);
                recommendFriendsHint.setText(2131832215);
            } else {
                this.recommendFriendsItem.setVisibility(View.GONE);
                this.recommendFriendsHint.setVisibility(View.GONE);
            }
        }
        boolean isCustomer = CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
        String contentInfo = ResourceUtil.getString(2131832211);

        if (isCustomer) {
            contentInfo = ResourceUtil.getString(2131832214);
        }

        this.recommendFriendsItem.setContentInfo(contentInfo);
        this.recommendFriendsItem.setAccessoryChecked(this.recommendFriends, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showWithType(2131834023, 0);
                    return;
                }
                recommendFriends = !recommendFriends;
                recommendFriendsItem.setChecked(recommendFriends);
                // Sent through IFriends rather than the profile settings, although the starting
                // value comes from KEY_BOOL_RECOMMEND_WECHAT_CONTACT.
                IFriends.get().setSupportRecommendedFriends(recommendFriends);
            }
        });
    }

    /**
     * Hidden along with its label when the corp disables external jobs. Otherwise it shows checked
     * only when post visibility is on and a job is set; postFieldVisible true with no job still
     * shows unchecked.
     */
    private void setupExternJobItem() {
        if (!IEnterpriseMgr.get().isCurrentCorpEnableExternJob()) {
            this.externJobItem.setVisibility(View.GONE);
            this.externJobLabel.setVisibility(View.GONE);
            return;
        }
        this.externJobItem.setVisibility(View.VISIBLE);
        this.externJobLabel.setVisibility(View.VISIBLE);
        this.externJobItem.setAccessoryChecked(this.postFieldVisible && isExternJobSet(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtil.isNetworkConnected()) {
                            ToastUtil.showWithType(2131834023, 0);
                            return;
                        }
                        // Without a job, the tap opens the editor instead of toggling. A job saved
                        // there turns visibility on through modifyExternJob.
                        if (!isExternJobSet()) {
                            openExternJobEdit();
                            return;
                        }
                        toggleVisittingCardPost();
                        externJobItem.setChecked(postFieldVisible);
                    }
                });
    }

    /**
     * Flips postFieldVisible, stores it as KEY_BOOL_VISITTINGCARD_POST and uploads; the statistics
     * event is sent only when the post becomes visible. Callers update the row themselves.
     */
    private void toggleVisittingCardPost() {
        this.postFieldVisible = !this.postFieldVisible;
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getSettings()
                .setBool("KEY_BOOL_VISITTINGCARD_POST", this.postFieldVisible);
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getSettings()
                .UploadToServer();

        if (postFieldVisible) {
            SS.reportKv(78502730, "ExternalContact_privacy_position_seen", 1);
        }
    }

    /**
     * Only checks the network here; the real toggle is the server write in
     * updateWXFriendAuthToServer(false).
     */
    private void handleAllObtainContactsItemClick() {
        Logger.trace(TAG, "handleAllObtainContactsItemClick()", this.obtainContacts);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showWithType(2131834023, 0);
            return;
        }

        updateWXFriendAuthToServer(false);
    }

    /**
     * Request code 2 is the one onActivityResult matches; the editor starts from the current
     * visible job and limits input to 20 characters.
     */
    private void openExternJobEdit() {
        CommonSingleTextModifyActivity.Params params = new CommonSingleTextModifyActivity.Params();
        params.title = 2131832373;
        params.initialText = this.userInfo.getExternJob(IEnterpriseMgr.get().isCurrentCorpEnableExternJob());
        params.maxLength = 20;
        this.startActivityForResult(CommonSingleTextModifyActivity.createIntent(
                this, params,
                null), 2);
    }

    /**
     * 初始化标题栏
     */
    private void initTopBarView() {
        // Button 1, an icon, is the one onTopBarViewButtonClicked treats as back; button 2 only
        // carries a title.
        this.topBarView.setButton(1, 2131236417, 0);
        this.topBarView.setButton(2, 0, 2131832418);
        this.topBarView.setOnButtonClickedListener(this);
    }

    /**
     * The divider types follow the same flag: 1 when the recommend row is shown and 0 when it is
     * hidden.
     */
    final void updateObtainContactsVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        recommendFriendsItem.setVisibility(visibility);
        recommendFriendsHint.setVisibility(visibility);

        obtainContactsItem.setBottomDividerType(visible ? 1 : 0);
        recommendFriendsItem.setTopDividerType(visible ? 1 : 0);
    }

    /**
     * Sends the opposite of obtainContacts but leaves the field alone; ObtainContactsCallback
     * commits it when the server answers 0. If reading the current value throws, the error is
     * logged and a fresh GlobalBool is used, so the write still goes out.
     */
    final void updateWXFriendAuthToServer(boolean isBind) {
        Common.GlobalBool globalBool = null;
        try {
            globalBool =
                    ProfileSettings.getService().getValue(Common.cMDBOOLGETMYWXFRIEND);
        } catch (Exception e) {
            Logger.trace(TAG, "updateWXFriendAuthToServer Exception. ", e);
        }
        if (globalBool == null) {
            globalBool = new Common.GlobalBool();
        }
        globalBool.value = !obtainContacts;
        ProfileSettings.getService().setValue(Common.cMDBOOLGETMYWXFRIEND,
                globalBool, new ObtainContactsCallback(this, globalBool, isBind));
    }

    /**
     * Null or empty input from the editor is ignored. On success postFieldVisible is flipped, not
     * set to true, and the row is rebuilt; on failure an error toast shows and nothing changes.
     */
    private void modifyExternJob(final String job) {
        if (StringUtil.isNullOrEmpty(job)) {
            return;
        }
        Logger.trace(TAG, "modifyExternJob()", job);
        Application.getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetDepartmentService()
                .ModifyUserExternJob(job, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        Logger.trace(TAG, "modifyExternJob()-->onResult:", errCode, job);
                        if (errCode == 0) {
                            toggleVisittingCardPost();
                            setupExternJobItem();
                        } else {
                            ToastUtil.showTextWithType(ResourceUtil.getString(2131825479), 1);
                        }
                    }
                });
    }

    @Override
    public void onUserInfoUpdate(User user, UserInfo userInfo) {
        Logger.trace(TAG, "onUserInfoUpdate", userInfo);
        this.userInfo = userInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refreshItems();
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        this.scrollView = (ScrollView) findViewById(R.id.friend_scrollView);
        this.topBarView = (TopBarView) this.findViewById(R.id.setting_private_old_top_bar);
        this.friendVerifyItem = (CommonItemView) findViewById(R.id.setting_private_friend_verify_item);
        this.allSeeItem = (CommonItemView) findViewById(R.id.setting_private_can_search_item);
        this.recommendFriendsItem = (CommonItemView) findViewById(R.id.setting_private_recommend_friends_item);
        this.obtainContactsItem = (CommonItemView) findViewById(R.id.setting_private_obtain_contacts_item);
        this.closeWorkmateRecommendItem = (CommonItemView) findViewById(R.id.setting_private_recommend_passive_item);
        this.closeWorkmateHint = (TextView) findViewById(R.id.setting_private_recommend_hint_tv);
        this.recommendFriendsHint = (TextView) findViewById(R.id.setting_private_friends_hint_tv);
        this.internalHint = (TextView) findViewById(R.id.setting_private_cantact_content);
        this.generalNumberItem = (CommonItemView) findViewById(R.id.setting_private_general_number_item);
        this.mailFieldItem = (CommonItemView) findViewById(R.id.setting_private_visitting_mail);
        this.mobileFieldItem = (CommonItemView) findViewById(R.id.setting_private_visitting_mobile);
        this.postFieldItem = (CommonItemView) findViewById(R.id.setting_private_visitting_post);
        this.externJobItem = (CommonItemView) findViewById(R.id.setting_private_extern_job);
        this.externJobLabel = (TextView) findViewById(R.id.setting_private_extern_job_label);
        this.recommendFromWechatItem = (CommonItemView) findViewById(R.id.setting_private_extern_job_recommend_from_wechat);
        this.recommendFromPhoneItem = (CommonItemView) findViewById(R.id.setting_private_extern_job_recommend_from_phone);
        this.addFriendApplicationItem = (CommonItemView) findViewById(R.id.setting_private_add_friend_application_item);
        // Without a profile, every flag keeps its declared default.
        if (MK.service(IAccount.class).isProfileExist()) {
            ProfileSettings profile = Application.getInstance()
                    .GetProfileManager()
                    .GetCurrentProfile()
                    .getSettings();
            this.friendNeedVerify = !profile.getBool("KEY_BOOL_ADD_FRIEND_NO_VERIFY");
            this.allSeeEnabled = profile.getBool("KEY_BOOL_OUT_CONTACT");
            this.closeWorkmateRecommend = profile.getBool("KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE");
            this.recommendFriends = profile.getBool("KEY_BOOL_RECOMMEND_WECHAT_CONTACT");

            this.recommendFromWechat = profile.getBool("KEY_BOOL_RECOMMEND_FROM_WECHAT");
            this.recommendFromPhone = profile.getBool("KEY_BOOL_RECOMMEND_FROM_PHONE");

            // The mail, mobile and post flags are true only if the stored value is on and the
            // enterprise has not closed the matching external field.
            this.mailFieldVisible = profile.getBool("KEY_BOOL_VISITTINGCARD_MAIL")
                    && !IEnterpriseMgr.get().isExternalFieldClosed(2);
            this.mobileFieldVisible = profile.getBool("KEY_BOOL_VISITTINGCARD_MOBILE")
                    && !IEnterpriseMgr.get().isExternalFieldClosed(1);
            this.generalNumberPrivacyEnabled = AppContext.isAllowGeneralNumber();
            this.postFieldVisible = profile.getBool("KEY_BOOL_VISITTINGCARD_POST")
                    && !IEnterpriseMgr.get().isExternalFieldClosed(3);
        }
        // corpName and corpId change only on errCode 0; until then handleAllSeeItemClick skips its
        // dialog.
        ContactService.getService().getOpenCorpInfo(false, new IGetOpenCorpInfo() {
            @Override
            public void onResult(int errCode, long corpId, String corpName) {
                if (errCode == 0) {
                    SettingPrivateOldActivity.this.corpName = corpName;
                    SettingPrivateOldActivity.this.corpId = corpId;
                }
            }
        });

        ((TextView) findViewById(R.id.friend_statement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsWebLauncher.openUrl(ResourceUtil.getString(2131829320), "https://corp-portal.example/eula?mobile=true", 0L, 0L, 0, 0L, -1, 0, false);
            }
        });

        ((TextView) findViewById(R.id.friend_term)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsWebLauncher.openUrl(ResourceUtil.getString(2131829321), "https://corp-portal.example/privacy?mobile=true", 0L, 0L, 0, 0L, -1, 0, false);
            }
        });

        guideContainerView = findViewById(R.id.friend_guide_layout);
        messageTextView = (MessageItemTextView) findViewById(R.id.msg_tv_content);
        messageTextView.addAutoLinkMask(256);
        // Called before guideVideoView is looked up; it needs only guideContainerView,
        // messageTextView and addFriendApplicationItem, all bound above.
        refreshGuideText();
        guideVideoView = (WechatFriendAddApplicationAcceptGuideVideoView) findViewById(R.id.friend_guide_video_view);
        // Tapping the link toggles the guide panel. Hiding it pauses the video. Showing it loads
        // the video resource, swaps in the new cover bitmap, and scrolls down by the panel's
        // height both at once and 1 ms after each later layout change of the panel. Either way the
        // link text is refreshed and true is returned.
        messageTextView.setOnMessageIntentSpanLisener(new IntentSpanListener() {
            @Override
            public boolean onIntentSpanClick(Intent intent, String url) {
                if (ViewUtils.isVisible(guideContainerView)) {
                    ViewUtils.hide(guideContainerView);
                    guideVideoView.pauseIfPlaying();
                } else {
                    IFriends.get().processVideoResource(
                            SettingPrivateOldActivity.this,
                            null, guideVideoView,
                            new VideoResourceCallback() {

                                @Override
                                public void onResult(int errCode, Bitmap bitmap) {
                                    if (frameBitmap != null && !frameBitmap.isRecycled()) {
                                        frameBitmap.recycle();
                                    }
                                    frameBitmap = bitmap;
                                    guideVideoView.refreshCover();
                                }
                            });
                    ViewUtils.show(guideContainerView);
                    guideContainerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollBy(0, guideContainerView.getMeasuredHeight());
                                }
                            }, 1L);
                        }
                    });
                    scrollView.scrollBy(0, guideContainerView.getMeasuredHeight());
                }
                refreshGuideText();
                return true;
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // onResume later calls getLoginUserInfo with this activity, which implements
        // UserInfoCallback, so fresher data arrives through onUserInfoUpdate.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(null);
        playGuideRunnable = new Runnable() {
            @Override
            public void run() {
                if (guideVideoView != null) {
                    guideVideoView.onClick(guideVideoView.startButton);
                }
            }
        };
        // A missing value reads as true, matching the field's default.
        this.obtainContacts = ProfileSettings.getService().getValueBool(Common.cMDBOOLGETMYWXFRIEND, true);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly, so null is returned.
        this.setContentView(2131495710);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // While the guide panel is shown, each width change sets the friends layout's minimum
        // height to the scroll view's height minus the top bar; a zero or unchanged width is
        // skipped.
        findViewById(R.id.friend_scroll_view).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!ViewUtils.isVisible(guideContainerView)) {
                    return;
                }
                int measuredWidth = v.getWidth();
                if (measuredWidth == 0) {
                    return;
                }
                if (measuredWidth == oldRight - oldLeft) {
                    return;
                }
                findViewById(R.id.friends_layout).setMinimumHeight(bottom - top - topBarView.getMeasuredHeight());
            }
        });
        this.initTopBarView();
        this.refreshItems();
        // Redraws only when the server update succeeds; on failure the rows stay as drawn from
        // local values.
        GrandSettingService.getService().UpdateFromServer(new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean succeeded) {
                if (succeeded) {
                    refreshItems();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the job editor, is handled; a null intent is skipped, and
        // modifyExternJob ignores an empty job string.
        switch (requestCode) {
            case 2:
                if (data != null) {
                    this.modifyExternJob(data.getStringExtra("extra_key_intent_resule_key"));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the guide video only while its panel is open; onResume restarts it by running
        // playGuideRunnable.
        if (ViewUtils.isVisible(guideContainerView)) {
            guideVideoView.pauseIfPlaying();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Removes any queued playGuideRunnable before the video view is released; release errors
        // are swallowed so the bitmap is still recycled.
        ThreadUtil.removeCallbacks(playGuideRunnable);
        try {
            guideVideoView.release();
        } catch (Throwable ignored) {

        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the login user with this activity as the callback, so the answer reaches
        // onUserInfoUpdate and redraws the rows.
        MK.service(IAccount.class).getLoginUserInfo(this, true);
        if (ViewUtils.isVisible(guideContainerView)) {
            playGuideRunnable.run();
        }
    }

    /**
     * 标题栏按钮点击事件接口
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Answers the bind-Weixin dialog: the positive button starts the binding, whose result is shown
     * as a toast (2131822820 bound, 2131822706 failed).
     */
    public static final class LoginDialogHandler {
        private final Context context;

        public LoginDialogHandler(Context context) {
            this.context = context;
        }

        /**
         * Static helper that takes the handler explicitly; only the positive button starts
         * doBindWeixin, using the handler's context.
         */
        static void handleDialogClick(LoginDialogHandler handler, DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                IEnterpriseMgr.get().doBindWeixin(handler.context, false, new SettingPrivateOldActivityLoginCallback(handler));
            }
        }

        /**
         * Only errCode selects the toast; resultCode and param are only logged.
         */
        static void handleLogin(LoginDialogHandler handler, int errCode, int resultCode, int param) {
            Logger.i("SettingPrivateOldActivity", "bindWeixin onLogin", errCode, resultCode, param);
            if (errCode == 0) {
                ToastUtil.showRes(2131822820, 2);
            } else {
                ToastUtil.showRes(2131822706, 2);
            }
        }
    }
}
