/*
 * Shows one recommended corporation card during login and offers two paths: entering that
 * corporation through a verification code or a fresh login, or creating a real corporation from
 * the top-bar menu. createIntent stores the recommendation and the selected enterprise in the
 * EnterpriseSelectionManager singleton, and initData reads them back, so an intent built any other
 * way leaves the list empty and the activity finishes. The enter button runs
 * handleEnterEnterprise, then enterRecommCorp, which either shows a relogin dialog
 * (logoutAndGotoLogin) or requests a captcha whose callback may open the confirm page. Top-bar
 * button 8 opens the dropdown, whose item leads through showCreateRealCorpDialog and
 * doCreateRealCorp to gotoConversationPage.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonVirtualRecommCorpCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.DropdownMenuItem;

public class LoginEnterpriseRecommendSingleActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "LoginEnterpriseRecommendSingleActivity";

    private TopBarView mTopBarView = null;

    private DropdownMenu mDropdownMenu = null;

    private CommonVirtualRecommCorpCardView mCorpCardView = null;

    private TextView mEnterButton = null;

    private AnimationSet mSlideFadeAnimation1;

    private AnimationSet mSlideFadeAnimation2;

    private AnimationSet mSlideFadeAnimation3;

    private AnimationSet mSlideUpAnimation1;

    private AnimationSet mSlideUpAnimation2;

    private AnimationSet mSlideUpAnimation3;

    /**
     * Read only by gotoCorpConfirmPage, where 1 selects jump types 17 or 18 and any other value
     * selects 19 or 20; nothing shown assigns it, so it keeps 0.
     */
    private int mSourceType = 0;

    /**
     * Overwritten in initData by getStringExtra, which returns null when the extra is absent, so
     * these can be null even though they start as empty strings.
     */
    private String mInputUserName = "";
    private String mInputEmail = "";

    /**
     * Taken from the singleton in initData; doCreateRealCorp dereferences it without a check, so
     * it must be non-null whenever the create-corporation menu item is used.
     */
    private EnterpriseEntity mSelectedApplyEnterprise = null;

    /**
     * The first element of the singleton's recommendation list; gotoCorpConfirmPage and
     * updateCorpCard read its contact and recommendation fields.
     */
    private GrandLogin.RecommCorpVidInfo mRecommCorpVidInfo = null;

    /**
     * Receives the result of the captcha request started in getVerifyCode and dismisses the
     * progress dialog that method showed. Error 0 shows one toast, errors 47, 46 and 38 continue
     * to the confirm page, and every other code shows a different toast.
     */
    private ICommonLoginCallback mRecomnCorpConfirmGetCaptcharCallback = new ICommonLoginCallback() {

        @Override
        public void onLogin(int error, int netHintCode, int netRetCode, String errorDesc) {
            Logger.d("LoginEnterpriseRecommendSingleActivity", "mRecomnCorpConfirmGetCaptcharCallback GetCaptcha error:", Integer.valueOf(error), Integer.valueOf(netHintCode), Integer.valueOf(netRetCode), errorDesc);
            DialogUtil.dismissProgress(LoginEnterpriseRecommendSingleActivity.this);
            if (error == 0) {
                ToastUtil.showToast(ResourceUtil.getString(2131829284), 3);
            } else if (error == 47 || error == 46 || error == 38) {
                LoginEnterpriseRecommendSingleActivity.this.gotoCorpConfirmPage();
            } else {
                ToastUtil.showToast(ResourceUtil.getString(2131829290), 3);
            }
        }
    };

    /**
     * Must be used to build the launching intent, because it writes the shared state that initData
     * reads. A null recommCorpVidInfo still stores an empty list, which makes initData log an
     * error and finish the activity.
     */
    public static Intent createIntent(Context context, GrandLogin.RecommCorpVidInfo recommCorpVidInfo, EnterpriseEntity enterpriseEntity, String inputUserName, String inputEmail) {
        ArrayList recommCorpList = new ArrayList();
        if (recommCorpVidInfo != null) {
            recommCorpList.add(recommCorpVidInfo);
        }
        EnterpriseSelectionManager.getInstance().setRecommCorpList(recommCorpList);
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        Intent intent = new Intent(context, LoginEnterpriseRecommendSingleActivity.class);
        intent.putExtra("extra_input_user_name", inputUserName);
        intent.putExtra("extra_input_email", inputEmail);
        return intent;
    }

    /**
     * Returns false only for null input and true on every other path, whether a dialog was shown
     * or a captcha request started. Status 1 leads to a relogin dialog; any other status requests
     * a code by phone or by email, and asks first only when neither exists.
     */
    private boolean enterRecommCorp(final GrandLogin.RecommCorpVidInfo recommCorpVidInfo) {
        if (recommCorpVidInfo == null) {
            return false;
        }
        if (recommCorpVidInfo.accountActiveStatus == 1) {
            // Account already active: offer to log in again
            final String formatMobile = StringUtil.formatMobile(recommCorpVidInfo.internationCode, recommCorpVidInfo.phone);
            // A missing wxInfo counts as an empty nickname, so only the contact-based messages can
            // apply then.
            String nickname;
            if (recommCorpVidInfo.wxInfo == null) {
                nickname = "";
            } else {
                nickname = recommCorpVidInfo.wxInfo.nickname;
            }
            String defaultMessage = ResourceUtil.getString(2131829266);
            String okText = ResourceUtil.getString(2131824033);
            String cancelText = ResourceUtil.getString(2131823783);
            String message;
            if (!StringUtil.isEmpty(formatMobile) && !StringUtil.isEmpty(nickname)) {
                message = ResourceUtil.getString(2131829268, nickname, formatMobile);
            } else if (!StringUtil.isEmpty(nickname)) {
                message = ResourceUtil.getString(2131829267, nickname);
            } else if (!StringUtil.isEmpty(formatMobile)) {
                message = ResourceUtil.getString(2131829265, formatMobile);
            } else {
                message = defaultMessage;
            }
            SS.e(78502730, "login_find_v2r_active", 1);
            DialogUtil.showConfirmDialog(this, null, message, okText, cancelText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button acts; cancelling just closes the dialog and leaves
                    // the user on this page.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        SS.e(78502730, "login_find_v2r_active_reLogin", 1);
                        LoginEnterpriseRecommendSingleActivity.this.logoutAndGotoLogin();
                    }
                }
            });
        } else {
            // Phone takes priority over email: when both are present the code is requested for the
            // phone and the email is ignored.
            final String formatMobile = StringUtil.formatMobile(recommCorpVidInfo.internationCode, recommCorpVidInfo.phone);
            final String email = recommCorpVidInfo.email;
            String nickname = "";
            if (recommCorpVidInfo.wxInfo != null) {
                nickname = recommCorpVidInfo.wxInfo.nickname;
            }
            String okText = ResourceUtil.getString(2131824033);
            String cancelText = ResourceUtil.getString(2131823783);
            String message = ResourceUtil.getString(2131829261);
            if (!StringUtil.isEmpty(formatMobile)) {
                // Starts the request with no dialog and returns at once; the result arrives in
                // mRecomnCorpConfirmGetCaptcharCallback.
                getVerifyCode(recommCorpVidInfo.vid, recommCorpVidInfo.internationCode, recommCorpVidInfo.phone, "");
                return true;
            } else if (!StringUtil.isEmpty(email)) {
                getVerifyCode(recommCorpVidInfo.vid, "", "", recommCorpVidInfo.email);
                return true;
            } else {
                // Reached only when both formatMobile and email are empty. The message keeps its
                // default unless a nickname exists, wxInfo exists without a nickname, or an rtx
                // value exists, checked in that order.
                if (!StringUtil.isEmpty(nickname)) {
                    message = ResourceUtil.getString(2131829263, nickname);
                } else if (recommCorpVidInfo.wxInfo != null) {
                    message = ResourceUtil.getString(2131829264);
                } else if (!StringUtil.isEmpty(recommCorpVidInfo.rtx)) {
                    message = ResourceUtil.getString(2131829262);
                }
                DialogUtil.showConfirmDialog(this, null, message, okText, cancelText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Because formatMobile and email were both empty on entering this branch,
                        // a positive click here goes to logoutAndGotoLogin.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (!StringUtil.isEmpty(formatMobile)) {
                                LoginEnterpriseRecommendSingleActivity.this.getVerifyCode(recommCorpVidInfo.vid, recommCorpVidInfo.internationCode, recommCorpVidInfo.phone, "");
                            } else if (!StringUtil.isEmpty(email)) {
                                LoginEnterpriseRecommendSingleActivity.this.getVerifyCode(recommCorpVidInfo.vid, "", "", recommCorpVidInfo.email);
                            } else {
                                LoginEnterpriseRecommendSingleActivity.this.logoutAndGotoLogin();
                            }
                        }
                    }
                });
            }
        }
        return true;
    }

    /**
     * Builds the menu on first use and refreshes its items, then anchors it to the clicked top-bar
     * button.
     */
    private void showDropdownMenu(View view) {
        initDropdownMenuOnce();
        this.mDropdownMenu.show(view);
    }

    /**
     * The login screen is started and this activity finished only after the logout callback fires,
     * so nothing happens here if the logout never calls back.
     */
    private void logoutAndGotoLogin() {
        EnterpriseManager.doLogout(new ILogoutCallback() {

            @Override
            public void onLogout() {
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(LoginEnterpriseRecommendSingleActivity.this, true, false);
                LoginEnterpriseRecommendSingleActivity.this.finish();
            }
        });
    }

    /**
     * Passing true shares one interpolator across children. The single translation keeps the
     * view's position at the start (self-relative 0) and moves it down by one full parent height
     * (parent-relative 1.0) over 500 ms.
     */
    class SlideUpAnimationSet extends AnimationSet {
        public SlideUpAnimationSet() {
            super(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 2, 1.0f);
            translateAnimation.setDuration(500);
            addAnimation(translateAnimation);
        }
    }

    /**
     * Combines a slide and a fade. The fade runs 0 to 300 ms from transparent to opaque; the slide
     * waits 200 ms, then moves from 0.7 of the parent height below to the view's own position,
     * ending at 500 ms.
     */
    class SlideFadeAnimationSet extends AnimationSet {
        private AlphaAnimation fadeAnimation;
        private TranslateAnimation slideAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 2, 0.7f, 1, 0.0f);

        public SlideFadeAnimationSet() {
            super(true);
            this.slideAnimation.setStartOffset(200);
            this.slideAnimation.setDuration(300);
            this.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            this.fadeAnimation.setDuration(300);
            addAnimation(this.slideAnimation);
            addAnimation(this.fadeAnimation);
            // Fill-after keeps the view at its final position and full opacity once the set ends
            // instead of snapping back.
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Shows the create-corporation prompt with an icon; only the positive button starts
     * doCreateRealCorp, and any other button just dismisses it.
     */
    private void showCreateRealCorpDialog() {
        String message = ResourceUtil.getString(2131826299);
        ResourceUtil.getString(2131826387);
        DialogUtil.showAlertDialog(this, null, message, ResourceUtil.getString(2131826103), ResourceUtil.formatString(ResourceUtil.getString(2131823783), new Object[0]), null, ResourceUtil.getDrawable(2131234408), null, null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SS.e(78502731, "login_wx_create_suggestion_not", 1);
                    LoginEnterpriseRecommendSingleActivity.this.doCreateRealCorp();
                }
            }
        }, false);
    }

    /**
     * Does nothing when both phone and email are empty. With mSourceType 0, a phone gives jump
     * type 19 and an email alone gives 20; when both exist the phone-based type is kept. The
     * corporation id is passed through to the verification step.
     */
    private void gotoCorpConfirmPage() {
        String internationCode = this.mRecommCorpVidInfo.internationCode;
        String phone = this.mRecommCorpVidInfo.phone;
        String email = this.mRecommCorpVidInfo.email;
        Logger.d("LoginEnterpriseRecommendSingleActivity", "gotoCorpConfirmPage", this.mRecommCorpVidInfo.corpid, internationCode, phone, email);
        if (!StringUtil.isEmpty(phone) || !StringUtil.isEmpty(email)) {
            // Starts from the phone-based type and switches to the email-based type only when the
            // phone is empty and the email is not.
            int jumpType = this.mSourceType == 1 ? 17 : 19;
            if (StringUtil.isEmpty(phone) && !StringUtil.isEmpty(email)) {
                jumpType = this.mSourceType == 1 ? 18 : 20;
            }
            ResourceUtil.startActivity(this, MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(this, jumpType, internationCode, phone, email, false, false, false, this.mRecommCorpVidInfo.corpid));
        }
    }

    /**
     * The menu and its listener are created once, but the item list is rebuilt and set again on
     * every call.
     */
    private void initDropdownMenuOnce() {
        if (this.mDropdownMenu == null) {
            this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131166169), 2131236338, 2131236337, 2131100331);
            this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.verbose("LoginEnterpriseRecommendSingleActivity", "onItemClick", Integer.valueOf(position), Long.valueOf(id));
                    int itemId = (int) id;
                    // The long id from the adapter is narrowed to int, and only id 1 reacts,
                    // opening the create-corporation dialog.
                    if (itemId == 1) {
                        LoginEnterpriseRecommendSingleActivity.this.showCreateRealCorpDialog();
                    }
                }
            });
        }
        ArrayList menuItems = new ArrayList();
        menuItems.add(new DropdownMenuItem(0, ResourceUtil.getString(2131833346), 1));
        if (menuItems.size() <= 0) {
            return;
        }
        this.mDropdownMenu.setData(menuItems);
    }

    /**
     * Copies name, mail and owner name from the selected enterprise's real corporation info into
     * the request, with recommendation type 0. The progress dialog shown first is dismissed in the
     * callback on every result path.
     */
    private void doCreateRealCorp() {
        DialogUtil.showProgress(this, "");
        GrandLogin.CreateRealCorp createRealCorp = new GrandLogin.CreateRealCorp();
        createRealCorp.corpName = this.mSelectedApplyEnterprise.getRealCorpInfo().corpName;
        createRealCorp.mail = this.mSelectedApplyEnterprise.getRealCorpInfo().mail;
        createRealCorp.ownerName = this.mSelectedApplyEnterprise.getRealCorpInfo().ownername;
        createRealCorp.recommType = 0;
        EnterpriseManager.getInstance().createRealCorp(createRealCorp, new ICreateRealCorpCallback() {

            @Override
            public void onResult(int errCode, String errorMsg, byte[] corpData, byte[] extraData) {
                Logger.d("LoginEnterpriseRecommendSingleActivity", "doCreatRealCorp()->onResult", Integer.valueOf(errCode), Boolean.valueOf(corpData == null), MK.service(IAccount.class).getGid());
                DialogUtil.dismissProgress(LoginEnterpriseRecommendSingleActivity.this);
                // Codes 0 and 48 both count as success; 110 shows a confirm dialog and returns;
                // any other code shows the server's message, or a fallback error toast when that
                // message is empty.
                if (errCode != 0 && errCode != 48) {
                    if (errCode == 110) {
                        DialogUtil.showConfirmDialog(LoginEnterpriseRecommendSingleActivity.this, null, ResourceUtil.getString(2131824597), ResourceUtil.getString(2131823745), null);
                        return;
                    }
                    if (!StringUtil.isEmpty(errorMsg)) {
                        ToastUtil.showToastMessage(errorMsg);
                    } else {
                        ToastUtil.showErrorToast(2131833332);
                    }
                } else {
                    EnterpriseManager.getInstance();
                    // On success the selected enterprise is passed to the exit report before
                    // switching, then the returned bytes are parsed into the brief corporation
                    // info used for the switch.
                    EnterpriseManager.handleNotMyCorpExitReport(LoginEnterpriseRecommendSingleActivity.this.mSelectedApplyEnterprise);
                    try {
                        GrandLogin.CorpBriefInfo corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpData);
                        LoginEnterpriseRecommendSingleActivity.this.gotoConversationPage(new EnterpriseEntity(corpBriefInfo));
                    } catch (Exception e) {
                        Logger.error("LoginEnterpriseRecommendSingleActivity", "doCreatRealCorp() Exception. ", e);
                        ToastUtil.showErrorToast(2131833332);
                    }
                }
            }
        });
    }

    /**
     * Callers pass either the phone pair with an empty email or empty phone fields with an email.
     * With no network it shows a toast and returns before the progress dialog, so no callback is
     * waiting to dismiss one; vid is only logged.
     */
    private void getVerifyCode(long vid, String internationCode, String phone, String email) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastResId(2131829408, 0);
            return;
        }
        Logger.d("LoginEnterpriseRecommendSingleActivity", "getVerifyCode", Long.valueOf(vid), internationCode, phone, email);
        DialogUtil.showProgress(this, "");
        MK.service(IAccount.class).doGetCaptcha(phone, internationCode, email, this.mRecomnCorpConfirmGetCaptcharCallback);
    }

    /**
     * Clears the default background of button 1, colours the bar, and installs button 8, whose
     * clicks reach onTopBarViewButtonClicked through the listener set here.
     */
    private void initTopBar() {
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
        this.mTopBarView.setButton(8, 2131236439, 0);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Leaves the card unchanged when there is no recommendation or no real recommendation info.
     * The join description line is set only when the entity's description is non-empty.
     */
    private void updateCorpCard() {
        if (this.mRecommCorpVidInfo != null && this.mRecommCorpVidInfo.realRecommInfo != null) {
            EnterpriseEntity enterpriseEntity = new EnterpriseEntity(this.mRecommCorpVidInfo.realRecommInfo.corpBrifeInfo);
            String corpName = enterpriseEntity.getCorpName();
            this.mCorpCardView.setCorpName(corpName);
            if (!StringUtil.isEmpty(enterpriseEntity.getCorpJoinDesc())) {
                this.mCorpCardView.setCorpJoinDescLine1Text(ResourceUtil.getString(2131833355, enterpriseEntity.getCorpJoinDesc()));
            }
            GrandLogin.RecommFriendInfo[] friendInfos = this.mRecommCorpVidInfo.realRecommInfo.friendInfo;
            // With no friend entries the card shows the empty-state divider instead of the friend
            // section and skips the remaining steps.
            if (friendInfos == null || friendInfos.length <= 0) {
                this.mCorpCardView.setDivider0Visible(false);
                this.mCorpCardView.setDividerEmptyVisible(true);
                return;
            }
            ArrayList headUrls = new ArrayList();
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // Collects each friend's avatar URL in array order for the head-image row, and joins
            // their names with a full-width comma.
            for (GrandLogin.RecommFriendInfo recommFriendInfo : friendInfos) {
                headUrls.add(recommFriendInfo.headUrl);
                if (count != 0) {
                    sb.append("，");
                }
                sb.append(recommFriendInfo.name);
                count++;
            }
            // The wording is picked from the reported friendNum, not the array length: friendNum 3
            // uses the first resource, and 5 uses the second.
            if (this.mRecommCorpVidInfo.realRecommInfo.friendNum <= 4) {
                this.mCorpCardView.setWxFriendJoinDesc(ResourceUtil.getString(2131833360, Integer.valueOf(this.mRecommCorpVidInfo.realRecommInfo.friendNum)));
            } else {
                this.mCorpCardView.setWxFriendJoinDesc(ResourceUtil.getString(2131833361, Integer.valueOf(this.mRecommCorpVidInfo.realRecommInfo.friendNum)));
            }
            this.mCorpCardView.setHeadImageLayou(headUrls);
            this.mCorpCardView.setDivider0Visible(true);
            this.mCorpCardView.setDividerEmptyVisible(false);
        }
    }

    /**
     * The boolean from enterRecommCorp is ignored; a null recommendation simply does nothing.
     */
    private void handleEnterEnterprise() {
        Logger.d("LoginEnterpriseRecommendSingleActivity", "handleEnterEnterprise()");
        enterRecommCorp(this.mRecommCorpVidInfo);
    }

    /**
     * A null entity does nothing. Otherwise it resets the login state, shows progress, and
     * switches to the enterprise. On success it loads conversations; a failed switch only
     * dismisses progress, with no message.
     */
    private void gotoConversationPage(final EnterpriseEntity enterpriseEntity) {
        Logger.d("LoginEnterpriseRecommendSingleActivity", "gotoConversationPage()", Boolean.valueOf(enterpriseEntity == null));
        if (enterpriseEntity != null) {
            EnterpriseManager.getInstance().setLoginState(0, 0, (ICommonLoginCallback) null);
            DialogUtil.showProgress(this, "");
            EnterpriseManager.getInstance().selectMyEnterprise(this, enterpriseEntity, false, new ICommonLoginCallback() {

                @Override
                public void onLogin(int error, int netHintCode, int netRetCode, String errorDesc) {
                    Logger.d("LoginEnterpriseRecommendSingleActivity", "gotoConversationPage(): errorCode=", Integer.valueOf(error), Integer.valueOf(netRetCode));
                    if (error == 0) {
                        ConversationManager.instance.loadConversations(LoginEnterpriseRecommendSingleActivity.this, new ICommonCallback2() {

                            @Override
                            public void onResult(int errCode, int followCount) {
                                DialogUtil.dismissProgress(LoginEnterpriseRecommendSingleActivity.this);
                                // Progress is dismissed for every result, but the conversation
                                // screen is started and this activity finished only when errCode
                                // is negative.
                                if (errCode < 0) {
                                    ResourceUtil.startActivity(LoginEnterpriseRecommendSingleActivity.this, ChatIntentFactory.createConversationIntent(true));
                                    LoginEnterpriseRecommendSingleActivity.this.finish();
                                }
                            }
                        });
                    } else {
                        DialogUtil.dismissProgress(LoginEnterpriseRecommendSingleActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Looks up the top bar, the corporation card and the enter button; clicks on the enter button
     * go to onClick.
     */
    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mCorpCardView = (CommonVirtualRecommCorpCardView) findViewById(2131299300);
        this.mEnterButton = (TextView) findViewById(2131299196);
        this.mEnterButton.setOnClickListener(this);
    }

    /**
     * Uses only the first recommendation even if the list holds more. An empty or missing list
     * finishes the activity and returns early, leaving mRecommCorpVidInfo null, so later steps
     * that read it must tolerate null.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        List recommCorpList = EnterpriseSelectionManager.getInstance().getRecommCorpList();
        if (recommCorpList == null || recommCorpList.size() <= 0) {
            Logger.error("LoginEnterpriseRecommendSingleActivity", "invalid data. RecommendCorpInfoList is null! ");
            finish();
            return;
        }
        this.mRecommCorpVidInfo = (GrandLogin.RecommCorpVidInfo) recommCorpList.get(0);
        this.mSelectedApplyEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
        if (getIntent() != null) {
            this.mInputUserName = getIntent().getStringExtra("extra_input_user_name");
            this.mInputEmail = getIntent().getStringExtra("extra_input_email");
        }
        // Builds three sets of each animation type; every set is a separate instance.
        this.mSlideFadeAnimation1 = new SlideFadeAnimationSet();
        this.mSlideFadeAnimation2 = new SlideFadeAnimationSet();
        this.mSlideFadeAnimation3 = new SlideFadeAnimationSet();
        this.mSlideUpAnimation1 = new SlideUpAnimationSet();
        this.mSlideUpAnimation2 = new SlideUpAnimationSet();
        this.mSlideUpAnimation3 = new SlideUpAnimationSet();
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Reacts only to the enter button's id; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131299196:
                handleEnterEnterprise();
                return;
            default:
                return;
        }
    }

    /**
     * Any exception from the superclass onCreate is logged and not rethrown, so the activity
     * continues past a failed setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            Logger.error("LoginEnterpriseRecommendSingleActivity", "onCreate Exception. ", e);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Id 8 matches the button installed in initTopBar; other top-bar buttons are ignored.
        if (buttonId == 8) {

            showDropdownMenu(view);
        }
    }

    public void updateView() {
        updateCorpCard();
    }

    /**
     * Sets the layout directly on the activity and returns null rather than handing a view back to
     * the caller.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(2131495622);
        return null;
    }

    /**
     * The status bar uses the same colour resource as the top-bar background, then the card is
     * filled from the data loaded in initData.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)), Boolean.valueOf(true));
        updateView();
    }
}
