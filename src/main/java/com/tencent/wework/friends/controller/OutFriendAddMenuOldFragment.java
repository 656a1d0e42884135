/*
 * Builds the menu of ways to add outside contacts: QR card, QR scan, invites, mobile contacts,
 * mail, group, enterprise invite, search and a shared card. initData fetches the login user info
 * with this fragment as callback, initView wires the entries' clicks to onClick and calls
 * updateView, and onUserInfoUpdated reruns updateView with fresh info. onClick routes by view id.
 * The mobile-contacts path needs a corp id and otherwise first sends the user to bind a phone with
 * request code 1. The mail path may first run a mail status check with request code 3, and
 * onActivityResult resumes either path when the result is OK.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactManager$_CC;
import com.tencent.wework.enterprise.mail.api.IMail$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.AddFriendRouter;
import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.UserInfo;

public class OutFriendAddMenuOldFragment extends SuperFragment implements View.OnClickListener, UserInfo.UserInfoCallback {
    protected ConfigurableTextView qrCodeText;
    protected ImageView qrCodeImage;
    protected EditText searchEdit;
    protected FriendsAddItem searchItem;
    protected LinearLayout contentLayout;
    protected LinearLayout emptyLayout;
    protected RelativeLayout qrCodeLayout;
    protected PhotoImageView qrAvatar;
    protected TextView nameText;
    protected RelativeLayout wxCardLayout;
    protected PhotoImageView wxCardAvatar;
    /**
     * Null until the account service supplies it; updateView and hasEnterpriseInfo both handle
     * null.
     */
    protected UserInfo userInfo = null;
    protected TopBarView mTopBarView;
    protected FriendsAddItem weixinItem;
    protected FriendsAddItem externalAddItem;
    protected FriendsAddItem mailItem;
    protected FriendsAddItem shareItem;
    protected FriendsAddItem groupItem;
    protected FriendsAddItem scanQrItem;
    protected FriendsAddItem enterpriseItem;

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // mRootView is inflated without a parent and bindView looks up every view in it, so
        // initLayout must run before bindView.
        this.mRootView = inflater.inflate(2131495353, null);
        return this.mRootView;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(2131304652);
        this.qrCodeText = (ConfigurableTextView) this.mRootView.findViewById(2131301974);
        this.qrCodeImage = (ImageView) this.mRootView.findViewById(2131301966);
        this.weixinItem = (FriendsAddItem) this.mRootView.findViewById(2131299485);
        this.externalAddItem = (FriendsAddItem) this.mRootView.findViewById(2131299465);
        this.shareItem = (FriendsAddItem) this.mRootView.findViewById(2131299468);
        this.mailItem = (FriendsAddItem) this.mRootView.findViewById(2131299464);
        this.groupItem = (FriendsAddItem) this.mRootView.findViewById(2131299460);
        this.scanQrItem = (FriendsAddItem) this.mRootView.findViewById(2131299469);
        this.enterpriseItem = (FriendsAddItem) this.mRootView.findViewById(2131299463);
        this.searchEdit = (EditText) this.mRootView.findViewById(2131303371);
        this.searchItem = (FriendsAddItem) this.mRootView.findViewById(2131299472);
        this.contentLayout = (LinearLayout) this.mRootView.findViewById(2131299453);
        this.emptyLayout = (LinearLayout) this.mRootView.findViewById(2131299452);
        this.qrCodeLayout = (RelativeLayout) this.mRootView.findViewById(2131299448);
        this.qrAvatar = (PhotoImageView) this.mRootView.findViewById(2131299449);
        this.nameText = (TextView) this.mRootView.findViewById(2131299450);
        this.wxCardLayout = (RelativeLayout) this.mRootView.findViewById(2131299445);
        this.wxCardAvatar = (PhotoImageView) this.mRootView.findViewById(2131299446);
    }

    @Override
    public void initView() {
        super.initView();
        // updateView runs last because it toggles items wired by the steps before it; if userInfo
        // is still null it applies only the base visibility settings.
        setupTopBar();
        initSearchView();
        setupQrSection();
        setupFriendItems();
        updateView();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // This fragment is passed as the callback, so onUserInfoUpdated later replaces whatever
        // this call returns and redraws.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("OutFriendAddMenuOldFragment", "onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode));
        // Request 3 is the code passed to checkMailSatusAndJump in openMailAdd, and an OK result
        // retries openMailAdd. Request 1 comes from openPhoneBind.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                openMailAdd();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // After a phone is bound, user info is fetched again with an inline callback, and the
            // mobile-contact add opens only once the updated info has a corp id. This callback
            // does not call updateView.
            this.userInfo = MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
                public void onUserInfoUpdated(User user, UserInfo userInfo) {
                    Logger.t("OutFriendAddMenuOldFragment", "onActivityResult()->onUserInfoUpdate", userInfo);
                    OutFriendAddMenuOldFragment.this.userInfo = userInfo;
                    if (OutFriendAddMenuOldFragment.this.hasEnterpriseInfo()) {
                        OutFriendAddMenuOldFragment.this.openExternalContactAdd();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The QR code text and image both fall to the final else branch, which shows the QR card;
        // every other id is matched in the chain below.
        if (id != 2131301974 && id != 2131301966) {
            if (id == 2131299485) {
                SS.e(78502730, "ExternalContact_weixin_enter", 1);
                ContactActions.openWechatInvite(getActivity());
            } else if (id == 2131299465) {
                // Without a corp id the user is sent to bind a phone first, and the result returns
                // to onActivityResult with request code 1.
                if (hasEnterpriseInfo()) {
                    openExternalContactAdd();
                } else {
                    openPhoneBind();
                }
            } else if (id == 2131299464) {
                openMailAdd();
            } else if (id == 2131299460) {
                FriendsAddActivity_Params params = new FriendsAddActivity_Params();
                // The group entry opens the add list with source type 1000, while mail uses 3 and
                // mobile contacts use 2.
                params.sourceType = 1000;
                startActivity(FriendsAddActivity.createIntent(getActivity(), params));
            } else if (id == 2131299448 || id == 2131299469) {
                // The QR layout and the scan item share this action; when checkVoip(true) returns
                // true, nothing opens.
                if (!IVoip$_CC.get().checkVoip(true)) {
                    SS.e(78502730, "ExternalContact_scanQR_enter", 1);
                    LoginScannerActivity_Params scannerParams = new LoginScannerActivity_Params();
                    scannerParams.needConfirm = true;
                    scannerParams.source = ResourceUtil.getString(2131827460);
                    MK.service(IAccount.class).startScannerFromFriend(getActivity(), scannerParams, false);
                }
            } else if (id == 2131299463) {
                showInviteEnterpriseDialog();
            } else if (id == 2131299468) {
                ContactActions.openWechatInvite(getActivity());
            } else if (id == 2131299472) {
                // Unlike the search field's touch handler, which passes true, this call passes
                // false as its last argument.
                AddFriendRouter.startSearch(getActivity(), "", -2, 3, false);
            } else if (id == 2131299445) {
                FriendsShareWxCardActicity_Params shareCardParams = new FriendsShareWxCardActicity_Params();
                shareCardParams.fromType = 0;
                startActivity(FriendsShareWxCardActicity.buildIntent(getActivity(), shareCardParams));
            }
        } else {
            SS.e(78502730, "ExternalContact_QRCode_addExternalContact", 1);
            QRCodeVisitingCardActivity.showQRCodeCard(getActivity());
        }
    }

    private void setupTopBar() {
    }

    private void setupFriendItems() {
        this.qrCodeText.setOnClickListener(this);
        this.qrCodeImage.setOnClickListener(this);
        this.weixinItem.setOnClickListener(this);
        this.externalAddItem.setOnClickListener(this);
        this.mailItem.setOnClickListener(this);
        this.groupItem.setOnClickListener(this);
        this.scanQrItem.setOnClickListener(this);
        this.shareItem.setOnClickListener(this);
        // The scan item's description is chosen once here from isWechatContactEnabled.
        if (IContactManager$_CC.get().isWechatContactEnabled()) {
            this.scanQrItem.setDescText(ResourceUtil.getString(2131827455));
        } else {
            this.scanQrItem.setDescText(ResourceUtil.getString(2131827454));
        }
        this.enterpriseItem.setOnClickListener(this);
        this.searchItem.setOnClickListener(this);
    }

    private void setupQrSection() {
        this.qrCodeLayout.setOnClickListener(this);
        this.qrAvatar.setCircularMode(true);
        if (IContactManager$_CC.get().isWechatContactEnabled()) {
            this.nameText.setText(ResourceUtil.getString(2131827456));
        } else {
            this.nameText.setText(ResourceUtil.getString(2131827454));
        }
        this.wxCardLayout.setOnClickListener(this);
        this.wxCardAvatar.setCircularMode(true);
    }

    protected void updateView() {
        // Content is always shown and the empty layout hidden, whatever the user info holds.
        this.contentLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.enterpriseItem.setDividerVisible(false);
        if (IContactManager$_CC.get().isWechatContactEnabled()) {
            this.weixinItem.setVisibility(View.GONE);
        } else {
            this.weixinItem.setVisibility(View.VISIBLE);
        }
        // With no user info, the mail, share, search and scan settings below are skipped and those
        // items keep their current visibility.
        if (this.userInfo == null) {
            Logger.t("OutFriendAddMenuOldFragment", "updateView: userinfo is null");
            return;
        }
        // Mail is hidden when the corp name is empty; no branch here makes it visible.
        if (StringUtil.isEmpty(this.userInfo.corpName)) {
            this.mailItem.setVisibility(View.GONE);
        }
        if (AppConfig.shareEnabled) {
            this.shareItem.setVisibility(View.VISIBLE);
        } else {
            this.shareItem.setVisibility(View.GONE);
        }
        this.searchItem.setVisibility(View.GONE);
        this.scanQrItem.setVisibility(View.VISIBLE);
    }

    private void showInviteEnterpriseDialog() {
        EnterpriseEntity eEntity = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (eEntity != null) {
            // The first mode argument is 11 while getRedEnvelopeCorpRemain is positive and 5
            // otherwise; without a current enterprise entity nothing is shown.
            IEnterpriseMgr$_CC.get().showInviteDialog(eEntity, getActivity(), IEnterpriseMgr$_CC.get().getRedEnvelopeCorpRemain() > 0 ? 11 : 5, 5);
        }
    }

    private boolean hasEnterpriseInfo() {
        // True only for non-null user info with a non-empty corp id.
        return this.userInfo != null && !StringUtil.isEmpty(this.userInfo.corpId);
    }

    private void openPhoneBind() {
        SS.e(78502730, "ExternalContact_mobile_enter_bind", 1);
        // Request code 1 ties the result to the branch in onActivityResult that fetches user info
        // again.
        startActivityForResult(ISetting$_CC.get().obtainIntent_PhoneNumberModifyConfirmActivity(getActivity(), 1), 1);
    }

    private void openExternalContactAdd() {
        // The confirmation is stored per vid, so each account is asked once and afterwards goes
        // straight to the add screen.
        if (ConfigFactory.getInstance().isContactUploadConfirmed(IAccount$_CC.get().getVid())) {
            actionExternalContactAdd();
            return;
        }
        DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(2131829766), ResourceUtil.getString(2131829767), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button stores the confirmation and continues; the negative
                // button just logs, and any other button does nothing.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        SS.e(78502730, "ExternalContact_mobile_enter_upload_cancel", 1);
                        return;
                    case DialogInterface.BUTTON_POSITIVE:
                        SS.e(78502730, "ExternalContact_mobile_enter_upload_confirm", 1);
                        ConfigFactory.getInstance().setContactUploadConfirmed(true, IAccount$_CC.get().getVid());
                        OutFriendAddMenuOldFragment.this.actionExternalContactAdd();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void openMailAdd() {
        // When corp mail is not available, the status check runs with request code 3, and an OK
        // result calls this method again.
        if (!IMail$_CC.get().isCorpMailAvailabel()) {
            IMail$_CC.get().checkMailSatusAndJump(getActivity(), false, 3);
            return;
        }
        FriendsAddActivity_Params params = new FriendsAddActivity_Params();
        params.sourceType = 3;
        startActivity(FriendsAddActivity.createIntent(getActivity(), params));
    }

    private void actionExternalContactAdd() {
        SS.e(78502730, "ExternalContact_mobile_enter", 1);
        FriendsAddActivity_Params params = new FriendsAddActivity_Params();
        // Source type 2 marks the mobile-contact add path.
        params.sourceType = 2;
        startActivity(FriendsAddActivity.createIntent(getActivity(), params));
    }

    private void initSearchView() {
        this.searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d("initSearchView", "initSearchView onTouch: ", Integer.valueOf(event.getAction()));
                // Only the down event counts, so each touch starts the search once.
                // Returning true consumes every event, so the field itself never handles touches.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AddFriendRouter.startSearch(OutFriendAddMenuOldFragment.this.getActivity(), "", -2, 3, true);
                }
                return true;
            }
        });
    }

    @Override
    public void onUserInfoUpdated(User u, UserInfo info) {
        // Replaces the stored info and reapplies the visibility rules; this is the callback
        // registered in initData.
        Logger.t("OutFriendAddMenuOldFragment", "onUserInfoUpdate", info);
        this.userInfo = info;
        updateView();
    }
}
