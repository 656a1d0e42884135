/*
 * Add-contact menu screen: looks up its views by resource id, routes every entry to this
 * activity's single click handler, and launches the matching flow. The logged-in user info,
 * fetched in initData and again on each onResume with this activity as callback, decides which
 * entries updateView shows. It also decides whether the phone entry goes straight to the mobile
 * contact flow or to phone binding first. onActivityResult continues flows started for a result:
 * request 1 refetches user info and enters the contact flow once a corp id is present, and request
 * 3 re-runs the corp mail flow. Every other method dereferences the view fields, so bindView's
 * lookups have to run before them.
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
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.views.FriendsAddItem;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import unnamed.AddFriendRouter;
import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.UserInfo;

public class FriendsAddMenuActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    protected LinearLayout emptyLayout;
    protected FriendsAddItem mAddContactItem;
    protected PhotoImageView mAvatarView;
    protected FriendsAddItem mEnterpriseWechatItem;
    protected FriendsAddItem mInviteItem;
    protected FriendsAddItem mMailItem;
    protected TextView mNameView;
    protected EditText mSearchEditView;
    protected FriendsAddItem mSearchItem;
    protected PhotoImageView mShareCardAvatar;
    protected TopBarView mTopBarView;
    protected FriendsAddItem mWxItem;
    protected LinearLayout mainLayout;
    protected FriendsAddItem phoneBindItem;
    protected FriendsAddItem ptScanItem;
    protected ImageView qrCodeImage;
    protected ConfigurableTextView qrCodeText;
    protected RelativeLayout rlScan;
    protected RelativeLayout rlShareCard;
    /**
     * Null until getLoginUserInfo returns a value, and replaced again whenever a user info
     * callback fires; hasCorpId and updateView treat null as no data.
     */
    protected UserInfo userInfo = null;

    private void initTopBar() {
        // Default title, replaced by a non-empty "activity_title" extra when the intent has one.
        String title = ResourceUtil.getString(2131823756);
        if (getIntent() != null) {
            String extraTitle = getIntent().getStringExtra("activity_title");
            if (!StringUtil.isEmpty(extraTitle)) {
                title = extraTitle;
            }
        }
        // Button type 1 is the one onTopBarViewButtonClicked handles, closing the screen; button
        // type 2 carries the title.
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        // Each lookup casts to the type the rest of the class uses; an id missing from the layout
        // leaves its field null and makes the later setup calls fail.
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.qrCodeText = (ConfigurableTextView) findViewById(2131301974);
        this.qrCodeImage = (ImageView) findViewById(2131301966);
        this.mWxItem = (FriendsAddItem) findViewById(2131299485);
        this.phoneBindItem = (FriendsAddItem) findViewById(2131299465);
        this.mEnterpriseWechatItem = (FriendsAddItem) findViewById(2131299468);
        this.mMailItem = (FriendsAddItem) findViewById(2131299464);
        this.mAddContactItem = (FriendsAddItem) findViewById(2131299460);
        this.ptScanItem = (FriendsAddItem) findViewById(2131299469);
        this.mInviteItem = (FriendsAddItem) findViewById(2131299463);
        this.mSearchEditView = (EditText) findViewById(2131303371);
        this.mSearchItem = (FriendsAddItem) findViewById(2131299472);
        this.mainLayout = (LinearLayout) findViewById(2131299453);
        this.emptyLayout = (LinearLayout) findViewById(2131299452);
        this.rlScan = (RelativeLayout) findViewById(2131299448);
        this.mAvatarView = (PhotoImageView) findViewById(2131299449);
        this.mNameView = (TextView) findViewById(2131299450);
        this.rlShareCard = (RelativeLayout) findViewById(2131299445);
        this.mShareCardAvatar = (PhotoImageView) findViewById(2131299446);
    }

    private void bindClickListeners() {
        this.qrCodeText.setOnClickListener(this);
        this.qrCodeImage.setOnClickListener(this);
        this.mWxItem.setOnClickListener(this);
        this.phoneBindItem.setOnClickListener(this);
        this.mMailItem.setOnClickListener(this);
        this.mAddContactItem.setOnClickListener(this);
        this.ptScanItem.setOnClickListener(this);
        this.mEnterpriseWechatItem.setOnClickListener(this);
        // The scan item's description depends on the same WeChat contact flag that updateView uses
        // to hide the WeChat item.
        if (IContactManager.get().isWechatContactEnabled()) {
            this.ptScanItem.setDescText(ResourceUtil.getString(2131827455));
        } else {
            this.ptScanItem.setDescText(ResourceUtil.getString(2131827454));
        }
        this.mInviteItem.setOnClickListener(this);
        this.mSearchItem.setOnClickListener(this);
    }

    private void initCardViews() {
        this.rlScan.setOnClickListener(this);
        this.mAvatarView.setCircularMode(true);
        // The scan card's name text follows the same flag as the scan item's description.
        if (IContactManager.get().isWechatContactEnabled()) {
            this.mNameView.setText(ResourceUtil.getString(2131827456));
        } else {
            this.mNameView.setText(ResourceUtil.getString(2131827454));
        }
        this.rlShareCard.setOnClickListener(this);
        this.mShareCardAvatar.setCircularMode(true);
    }

    /**
     * Does nothing when there is no current enterprise. The first mode is 11 when the remaining
     * red envelope count is above zero and 5 otherwise; for example a remaining count of 0 gives
     * showInviteDialog(enterprise, this, 5, 5).
     */
    private void showInviteDialog() {
        EnterpriseEntity enterprise = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (enterprise != null) {
            boolean freeRedpacketSwitch = false;
            if (IEnterpriseMgr.get().getRedEnvelopeCorpRemain() > 0) {
                freeRedpacketSwitch = true;
            }
            IEnterpriseMgr.get().showInviteDialog(enterprise, this, freeRedpacketSwitch ? 11 : 5, 5);
        }
    }

    private void initSearchView() {
        this.mSearchEditView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Logger.debug("initSearchView", String.valueOf("initSearchView onTouch: "), Integer.valueOf(event.getAction()));
                // Only the down event opens the search page.
                // Returning true for every event consumes the touch, so the EditText itself does
                // not handle it.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                // Same call as the search item's click in onClick, except that the last argument
                // is true here and false there.
                AddFriendRouter.openSearchPage(FriendsAddMenuActivity.this, "", -2, 3, true);
                return true;
            }
        });
    }

    /**
     * Consent is stored per account vid: the first entry shows a confirm dialog, and only the
     * positive button records the flag and opens the add screen with sourceType 2. Once the flag
     * is set, later entries skip the dialog and open the same screen directly.
     */
    private void startAddContactFlow() {
        // The config is loaded before each read or write of the per-account flag, here and again
        // inside the dialog callback.
        ConfigFactory.load();
        if (!ConfigFactory.isContactUploaded(IAccount.get().getVid())) {
            // Ask for consent before entering the mobile contact flow.
            DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131829766), ResourceUtil.getString(2131829767), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FriendsAddActivity_Params params;
                    Intent intent;
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            SS.e(78502730, "ExternalContact_mobile_enter_upload_cancel", 1);
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            SS.e(78502730, "ExternalContact_mobile_enter_upload_confirm", 1);
                            ConfigFactory.load();
                            ConfigFactory.setContactUploaded(true, IAccount.get().getVid());
                            SS.e(78502730, "ExternalContact_mobile_enter", 1);
                            params = new FriendsAddActivity_Params();
                            params.sourceType = 2;
                            intent = FriendsAddActivity.createIntent(FriendsAddMenuActivity.this, params);
                            break;
                        default:
                            return;
                    }
                    // Only the positive button gets here; the negative button logs its event and
                    // returns, and any other button returns silently.
                    FriendsAddMenuActivity.this.startActivity(intent);
                }
            });
            return;
        }
        SS.e(78502730, "ExternalContact_mobile_enter", 1);
        FriendsAddActivity_Params params = new FriendsAddActivity_Params();
        params.sourceType = 2;
        startActivity(FriendsAddActivity.createIntent(this, params));
    }

    /**
     * False for null user info or an empty corp id; onClick uses it to choose between the contact
     * flow and phone binding.
     */
    private boolean hasCorpId() {
        return this.userInfo != null && !StringUtil.isEmpty(this.userInfo.corpId);
    }

    /**
     * When corp mail is not available the mail status check is started with (false, 3);
     * onActivityResult re-runs this method when request 3 comes back with RESULT_OK.
     */
    private void startCorpMailFlow() {
        if (!IMail.get().isCorpMailAvailabel()) {
            IMail.get().checkMailSatusAndJump(this, false, 3);
        } else {
            FriendsAddActivity_Params params = new FriendsAddActivity_Params();
            params.sourceType = 3;
            startActivity(FriendsAddActivity.createIntent(this, params));
        }
    }

    private void startPhoneBind() {
        SS.e(78502730, "ExternalContact_mobile_enter_bind", 1);
        // Started with request code 1, which onActivityResult handles by refetching user info.
        startActivityForResult(ISetting.get().obtainIntent_PhoneNumberModifyConfirmActivity(this, 1), 1);
    }

    /**
     * Receives the results of the getLoginUserInfo(this) calls in initData and onResume; each
     * update replaces the stored info and recomputes entry visibility.
     */
    @Override
    public void onUserInfoUpdate(User user, UserInfo info) {
        Logger.info("FriendsAddMenuActivity", "onUserInfoUpdate", info);
        this.userInfo = info;
        updateView();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Whatever this returns, null included, is stored as is; later values arrive through
        // onUserInfoUpdate.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494464);
        // The layout is set directly, so null is returned instead of an inflated view.
        return null;
    }

    @Override
    public void initView() {
        initTopBar();
        initSearchView();
        initCardViews();
        bindClickListeners();
        // Runs after the setup steps so visibility reflects the info fetched in initData.
        updateView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("FriendsAddMenuActivity", "onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode));
        // Any other result code for either request does nothing.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                startCorpMailFlow();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Uses its own callback instead of this, so the refreshed info continues into the
            // contact flow rather than only refreshing the views; if the corp id is still empty
            // nothing more happens.
            this.userInfo = MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdate(User user, UserInfo userInfo) {
                    Logger.info("FriendsAddMenuActivity", "onActivityResult()->onUserInfoUpdate", userInfo);
                    FriendsAddMenuActivity.this.userInfo = userInfo;
                    if (FriendsAddMenuActivity.this.hasCorpId()) {
                        FriendsAddMenuActivity.this.startAddContactFlow();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The QR text and the QR image open the same card.
        if (id == 2131301974 || id == 2131301966) {
            SS.e(78502730, "ExternalContact_QRCode_addExternalContact", 1);
            QRCodeVisitingCardActivity.showQRCodeCard(this);
        } else if (id == 2131299485) {
            SS.e(78502730, "ExternalContact_weixin_enter", 1);
            ContactActions.openWeixinFriends(this);
        } else if (id == 2131299465) {
            // Example: with user info holding a corp id the contact flow starts; with null info or
            // an empty corp id phone binding runs first, and its request 1 result picks the flow
            // up again.
            if (hasCorpId()) {
                startAddContactFlow();
            } else {
                startPhoneBind();
            }
        } else if (id == 2131299464) {
            startCorpMailFlow();
        } else if (id == 2131299460) {
            FriendsAddActivity_Params params = new FriendsAddActivity_Params();
            // The add-contact item opens the same add screen as the phone and mail flows, with
            // sourceType 1000 instead of 2 or 3.
            params.sourceType = 1000;
            startActivity(FriendsAddActivity.createIntent(this, params));
        } else if (id == 2131299448 || id == 2131299469) {
            if (IVoip.get().checkVoip(true)) {
                return;
            }
            SS.e(78502730, "ExternalContact_scanQR_enter", 1);
            LoginScannerActivity_Params params = new LoginScannerActivity_Params();
            params.needConfirm = true;
            params.source = ResourceUtil.getString(2131827460);
            MK.service(IAccount.class).startScannerFromFriend(this, params, false);
        } else if (id == 2131299463) {
            showInviteDialog();
        } else if (id == 2131299468) {
            // Opens the same page as the WeChat item, without logging a statistics event.
            ContactActions.openWeixinFriends(this);
        } else if (id == 2131299472) {
            AddFriendRouter.openSearchPage(this, "", -2, 3, false);
        } else if (id == 2131299445) {
            FriendsShareWxCardActicity_Params shareCardParams = new FriendsShareWxCardActicity_Params();
            shareCardParams.fromType = 0;
            startActivity(FriendsShareWxCardActicity.buildIntent(this, shareCardParams));
        }
    }

    @Override
    public void onResume() {
        // User info is refetched on every resume, so visibility updates through the callback after
        // returning from any flow.
        ResourceUtil.hideKeyboard(this);
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        super.onResume();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // Only button type 1 is handled; other top bar buttons do nothing.
        if (buttonType == 1) {
            ResourceUtil.hideKeyboard(this);
            finish();
        }
    }

    /**
     * The layout reset and the WeChat item's visibility are applied even when user info is null.
     * The mail item is only ever hidden here, never made visible again, so once an update without
     * a mail address hides it, later updates leave it gone. With user info present, the search
     * item is always hidden and the scan item always shown.
     */
    protected void updateView() {
        this.mainLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.mInviteItem.setDividerVisible(false);
        if (IContactManager.get().isWechatContactEnabled()) {
            this.mWxItem.setVisibility(View.GONE);
        } else {
            this.mWxItem.setVisibility(View.VISIBLE);
        }
        if (this.userInfo == null) {
            Logger.info("FriendsAddMenuActivity", "updateView: userinfo is null");
            return;
        }
        if (StringUtil.isEmpty(this.userInfo.mailAddress)) {
            this.mMailItem.setVisibility(View.GONE);
        }
        if (AppConfig.enterpriseWechatEnabled) {
            this.mEnterpriseWechatItem.setVisibility(View.VISIBLE);
        } else {
            this.mEnterpriseWechatItem.setVisibility(View.GONE);
        }
        this.mSearchItem.setVisibility(View.GONE);
        this.ptScanItem.setVisibility(View.VISIBLE);
    }
}
