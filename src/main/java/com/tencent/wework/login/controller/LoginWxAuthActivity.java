/*
 * Runs the login screen: a primary login button and a phone login button are both enabled only
 * while the agreement checkbox is ticked and no auto login is pending. initData reads the intent
 * extras that choose a fade-in or a static display and a logout reason. initView wires every
 * listener and shows any logout reason dialog; the fade itself starts on the first window focus.
 * onResume starts a one-at-a-time auto login that, on success, opens the chat screen and finishes
 * this activity. Counted taps on the agreement text or the splash view, and long presses, unlock
 * debug features.
 */
package com.tencent.wework.login.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.SplashScrollAnimationView;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConvTransferHelper;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.ActivityConfig;
import unnamed.ConfigFactory;
import unnamed.BitmapUtil;
import unnamed.ChannelHelper;
import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.InputDialog.InputFinishListener;
import unnamed.LinkMovementHelper;
import unnamed.LocaleUtil2;
import unnamed.LoginNavigator;
import unnamed.Logger;
import unnamed.LogoFileInfo;
import unnamed.PermissionHelper;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.ThemeColors;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import com.tencent.wework.common.web.JsWebLauncher;

/**
 * Acts as its own animator listener for the logo fade, as the long-click listener for the phone
 * button's debug entry, and as the SwitchCallback for debugClickHandler.
 */
@ActivityConfig(1)
public class LoginWxAuthActivity extends SuperWxAuthActivity implements Animator.AnimatorListener, View.OnLongClickListener
        , DebugHelperProxy.SwitchCallback {
    private Button loginButton;
    private View logoContainer;
    private CheckBox agreeCheckBox;
    private TextView agreementText;
    private TextView phoneLoginButton;
    private TextView languageView;

    /**
     * Comes from the intent and defaults to true; startPendingAnimation clears it, so the fade
     * plays at most once per instance even when focus returns.
     */
    private boolean mAnimate = false;
    private View mRootView;
    private SplashScrollAnimationView splashView;
    private AnimatorSet animatorSet = null;
    /**
     * Values 1 to 5 each pick a logout message in checkLogoutReason; 0, the default when the extra
     * is absent, or any other value shows nothing.
     */
    private int logoutType;

    private LogoFileInfo logoFile = null;
    /**
     * Added to every fade duration: 500 when logoFile is non-null, otherwise 0, so each fade lasts
     * 1500 or 2000 ms.
     */
    private long animationDelay = 0;
    private DebugHelperProxy.DebugSession debugClickHandler;

    /**
     * Bound to the main looper, so the delayed report in reportGdtActivate runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Blocks a second AutoLogin when onResume fires again before the first result arrives; every
     * failure path and the Login callback reset it.
     */
    private boolean loginInProgress = false;

    /**
     * Shows a dialog with an empty title, the given message resource and a single button. Any
     * Throwable is logged rather than rethrown, so a failure cannot abort the end of initView,
     * where this is reached.
     */
    private void showLogoutReason(int logoutTypeDes) {
        Logger.debug("LoginWxAuthActivity", "showLogoutReasonDialog mLogoutType: ", logoutType, logoutTypeDes);
        try {
            DialogUtil.showDialog(this, "", ResourceUtil.getString(logoutTypeDes), ResourceUtil.getString(2131829449), null);
        } catch (Throwable t) {
            Logger.exception("LoginWxAuthActivity", "showLogoutReasonDialog ", t);
        }
    }

    /**
     * The parameter named delay is really the base duration; the total is delay + animationDelay,
     * e.g. 1500 + 0 = 1500 ms, fading alpha from 0 to 1 with deceleration.
     */
    private ObjectAnimator createFadeAnimator(View view, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(delay + animationDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Hides the three views before their first draw so the fade starts from invisible instead of
     * flashing at full opacity.
     */
    private void resetViewsAlphaHidden() {
        Logger.debug("LoginWxAuthActivity", "initViewWhenAnimate");
        loginButton.setAlpha(0);
        logoContainer.setAlpha(0);
        phoneLoginButton.setAlpha(0);
    }

    /**
     * Builds a fresh set on each call: the three fades play together in an inner set, which is
     * wrapped in animatorSet with this activity as listener; the callbacks only log.
     */
    private void prepareLogoAnimator() {
        animatorSet = new AnimatorSet();
        AnimatorSet outerSet = new AnimatorSet();
        outerSet.setInterpolator(new DecelerateInterpolator());

        final int ANIM_DURATION = 1500;

        ObjectAnimator animLogin = createFadeAnimator(loginButton, ANIM_DURATION);
        ObjectAnimator animLogo = createFadeAnimator(logoContainer, ANIM_DURATION);
        ObjectAnimator animPhone = createFadeAnimator(phoneLoginButton, ANIM_DURATION);
        outerSet.playTogether(animLogin, animLogo, animPhone);

        animatorSet.playTogether(outerSet);
        animatorSet.addListener(this);
    }

    /**
     * Clearing the flag before starting means later focus gains find mAnimate false and skip the
     * animation.
     */
    private void startPendingAnimation() {
        if (mAnimate) {
            mAnimate = false;
            prepareLogoAnimator();
            animatorSet.start();
        }
    }

    /**
     * Formats one sentence from two link labels, then turns each label into a clickable span that
     * opens the matching web page with the label as its title.
     */
    private void setupAgreementText() {
        String agreementStr = ResourceUtil.getString(2131829320);
        String privacyStr = ResourceUtil.getString(2131829321);
        String rawAgreementStr = ResourceUtil.getString(2131829322, agreementStr, privacyStr);
        SpannableString spannableString = new SpannableString(rawAgreementStr);

        // The label's offset is the length of the text before its first match. For "Read A and B"
        // and label "A", split gives "Read " of length 5, so the span is 5 to 6; a label at the
        // very start yields an empty first piece and offset 0.
        int agcmtIndex = rawAgreementStr.split(agreementStr)[0].length();
        SpannableString spanagmbt = WwLinkify.addLink(spannableString, agcmtIndex, agcmtIndex + agreementStr.length(),
                ResourceUtil.getColor(2131236301),
                ThemeColors.LINK_COLOR, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsWebLauncher.open(ResourceUtil.getString(2131829320), "https://work.weixin.qq.com/eula?mobile=true", 0, 0, 0, 0, -1, 0, false);
                    }
                });

        // The privacy link is added to the span already returned, so the finished text carries
        // both links.
        int privcyIndex = rawAgreementStr.split(privacyStr)[0].length();
        spanagmbt = WwLinkify.addLink(spanagmbt, privcyIndex, privcyIndex + privacyStr.length(),
                ResourceUtil.getColor(2131236301),
                ThemeColors.LINK_COLOR, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsWebLauncher.open(ResourceUtil.getString(2131829321), "https://work.weixin.qq.com/privacy?mobile=true", 0, 0, 0, 0, -1, 0, false);
                    }
                });
        agreementText.setText(spanagmbt);
        // Without this movement method the clickable spans would not receive taps.
        agreementText.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * onStart calls this, so each start posts one report that runs 1000 ms later.
     */
    private void reportGdtActivate() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MK.service(IEnterpriseMgr.class).doGDTSpaActivateReport();
            }
        }, 1000);
    }

    /**
     * Always returns true, so the long press is consumed even when the debug switch is off. When
     * the switch is on, it flips the debug network flag, saves it to prefs and the Application,
     * and shows a toast naming the new state.
     */
    private boolean handleCorpLogoLongClick() {
        if (AppConfig.DEBUG_SWITCH_ENABLED) {
            AppConfig.IS_DEBUG_NETWORK = !AppConfig.IS_DEBUG_NETWORK;

            ConfigFactory.getInstance().getPrefs().setBoolean("key_is_debug_network", AppConfig.IS_DEBUG_NETWORK);
            Application.getInstance().setDebugNetwork(AppConfig.IS_DEBUG_NETWORK);
            ToastUtil.show(ResourceUtil.getString(2131832826) + ResourceUtil.getString(AppConfig.IS_DEBUG_NETWORK ? 2131832958 : 2131831629) + ResourceUtil.getString(2131826587), Toast.LENGTH_SHORT);
            // Unless SKIP_LOGIN_RESTART is set, relaunches the login activity and finishes this
            // one after the toggle.
            if (!AppConfig.SKIP_LOGIN_RESTART) {
                MK.service(IAccount.class).startLoginActivity(this, false, false);
                finish();
            }
            Logger.debug("LoginWxAuthActivity", "handleCorpLogoLongClick IS_DEBUG_NETWORK: ", AppConfig.IS_DEBUG_NETWORK);
        }

        return true;
    }

    /**
     * Checks the network first and returns early with a dialog if it is down. It then sets login
     * source 1 (the phone path sets 2). A false result from ensureLoggedIn shows an error dialog;
     * a true result logs the stat and enters the progress state, which disables both buttons.
     */
    private void handleLoginClick() {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null);
            return;
        }
        ConfigFactory.getInstance().setLoginSource(1);
        boolean readyLogin = ShareManager.getInstance().ensureLoggedIn(this);
        if (!readyLogin) {
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131829385), ResourceUtil.getString(2131823994), null);
        } else {
            SS.e(78502731, "login_wx_login", 1);
            setProgressVisible(true);
        }
    }

    private void updateLanguageViewVisibility() {
        languageView.setVisibility(LocaleUtil2.shouldShowLanguage() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps logoutType 1 to 5 to a message resource; it runs last in initView, so the dialog
     * appears over the fully wired screen.
     */
    private void checkLogoutReason() {
        Logger.debug("LoginWxAuthActivity", "checkLogoutReason mLogoutType: ", logoutType);
        if (logoutType == 1) {
            showLogoutReason(2131829446);
        } else if (logoutType == 2) {
            showLogoutReason(2131829447);
        } else if (logoutType == 3) {
            showLogoutReason(2131829443);
        } else if (logoutType == 4) {
            showLogoutReason(2131829445);
        } else if (logoutType == 5) {
            showLogoutReason(2131829407);
        }
    }

    /**
     * Used when the intent asks for no animation, so the views appear at full opacity straight
     * away.
     */
    private void showViewsWithoutAnimation() {
        Logger.debug("LoginWxAuthActivity", "initViewWhenUnAnimated");
        loginButton.setAlpha(1);
        logoContainer.setAlpha(1);
        phoneLoginButton.setAlpha(1);
    }

    /**
     * Opens a phone number input dialog. ReportLog is sent, under key "tel" with type 10012, only
     * when a profile exists, the input was not cancelled and the text is non-empty. The listener
     * returns true in every case, and errors at either level are logged.
     */
    DebugHelperProxy.SwitchCallback debugListener = new DebugHelperProxy.SwitchCallback() {
        @Override
        public void onResult(int type) {
            try {
                DialogUtil.showInputDialog(LoginWxAuthActivity.this, "上传日志", "请输入手机号", "上传", ResourceUtil.getString(2131823783), "", 2, new InputFinishListener() {
                    @Override
                    public boolean onInputFinish(boolean cancel, String phone) {
                        try {
                            if (MK.service(IAccount.class).isProfileExist()) {
                                if (!cancel && !TextUtils.isEmpty(phone)) {
                                    HashMap<String, String> data = new HashMap<String, String>();
                                    data.put("tel", phone);
                                    ConversationService.getService().ReportLog(data, 10012);
                                }
                            }

                            Logger.debug("LoginWxAuthActivity", "onInputFinish isCancel: ", cancel, " text: ", phone, MK.service(IAccount.class).isProfileExist());
                        } catch (Throwable e) {
                            Logger.exception("LoginWxAuthActivity", "onInputFinish ", e);
                        }

                        return true;
                    }
                });
            } catch (Throwable t) {
                Logger.exception("LoginWxAuthActivity", "onInputFinish1 ", t);
            }

        }
    };

    /**
     * Builds a new session with 5 and debugListener on every call; each splash tap feeds progress
     * 1 to it. The null check lets this run before splashView is found.
     */
    private void setupSplashClick() {
        final DebugHelperProxy.DebugSession clickHandler = DebugHelperProxy.createSession(5, debugListener);
        if (null != splashView) {
            splashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        clickHandler.onProgress(1);
                    } catch (Throwable t) {
                        Logger.exception("LoginWxAuthActivity", "onInputFinish2 ", t);
                    }
                }
            });
        }
    }

    /**
     * Returns false while an auto login is pending, whatever the checkbox state; otherwise it
     * follows the checkbox.
     */
    private boolean isPhoneLoginEnabled(boolean checked) {
        if (GrandProfileService.getService().IsNeedAutoLogin()) {
            return false;
        }
        return checked;
    }

    /**
     * Same rule as the phone button: disabled during a pending auto login, otherwise the checkbox
     * state.
     */
    private boolean isWxLoginEnabled(boolean checked) {
        if (GrandProfileService.getService().IsNeedAutoLogin()) {
            return false;
        }
        return checked;
    }

    /**
     * Fills the view fields that initData and initView dereference, so they stay null until this
     * has run.
     */
    public void bindView() {
        loginButton = (Button) findViewById(2131296981);
        mRootView = findViewById(2131303207);
        logoContainer = findViewById(2131296488);
        agreeCheckBox = (CheckBox) findViewById(2131296484);
        agreementText = (TextView) findViewById(2131302827);
        phoneLoginButton = (TextView) findViewById(2131302409);
        languageView = (TextView) findViewById(2131304159);
    }

    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Repeated taps on the agreement text enable the debug long-press on the phone login button
        debugClickHandler = DebugHelperProxy.createSession(7, this);
        // The default of true means a plain launch fades the views in.
        mAnimate = getIntent().getBooleanExtra("extra_show_logo_animation", true);
        logoutType = getIntent().getIntExtra("extra_logout_type", 0);
        if (mAnimate) {
            resetViewsAlphaHidden();
        } else {
            showViewsWithoutAnimation();
        }
        // Sets the extra 500 ms before any fade is built, because createFadeAnimator reads
        // animationDelay when the animation starts.
        if (logoFile != null) {
            animationDelay = 500;
        }

        // Only for a profile that is already logged in is the grand profile service told not to
        // refresh; a null service is skipped.
        if (MK.service(IAccount.class).isCurrentProfileLogin()) {
            GrandProfileService grandService = Application.getInstance().GetProfileManager().GetGrandProfileService();
            if (null != grandService) {
                grandService.SetNoNeedRefresh();
            }
        }
        MK.service(IAttendance.class).reportBluetoothAppStart();
        PermissionHelper.requestPermissions(this, null);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494805);
        return null;
    }

    @Override
    public void initView() {
        // The superclass setup runs first, before these listeners are attached.
        super.initView();

        // Each tap on the agreement text feeds progress 0 to debugClickHandler; its onResult later
        // attaches the phone button long press.
        findViewById(2131302827).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugClickHandler.onProgress(0);
            }
        });

        String logoUrl = MK.service(IEnterpriseMgr.class).getCurrentCorpLogoUrl();
        Logger.debug("LoginWxAuthActivity", "initView", MK.service(IEnterpriseMgr.class).getCurrentCorpShortName(), logoUrl);

        // A gid of 0 or less is reported as a login screen view, together with the channel.
        if (MK.service(IAccount.class).getGid() <= 0) {
            SS.reportLogin(0, 1, ChannelHelper.getChannel());
        }
        // Only in non-publish builds does the login button get the debug network long press.
        if (!AppConfig.IS_PUBLISH) {
            View.OnLongClickListener longPressListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return handleCorpLogoLongClick();
                }
            };
            loginButton.setOnLongClickListener(longPressListener);
        }
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLoginClick();
            }
        });
        // Sets the initial state from the current checkbox value; the checkbox listener below
        // keeps it updated afterwards.
        loginButton.setEnabled(isWxLoginEnabled(agreeCheckBox.isChecked()));
        logoContainer.setVisibility(View.VISIBLE);


        // The splash view is looked up through two ids under mRootView only on the first pass;
        // later passes reuse the field.
        if (splashView == null) {
            View splashViewStub = ViewUtils.findView(this.mRootView, 2131305325, 2131301185);
            splashView = (SplashScrollAnimationView) splashViewStub;
            splashView.setBackgroundResource(2131101760);
        }
        ViewUtils.prepareSplash(splashView);
        setupSplashClick();
        // Recomputes both buttons on every toggle, so unticking the box disables both login paths.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginButton.setEnabled(isWxLoginEnabled(isChecked));
                phoneLoginButton.setEnabled(isPhoneLoginEnabled(isChecked));
            }
        });
        setupAgreementText();
        phoneLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.e(78502731, "login_phone_login", 1);
                ConfigFactory.getInstance().setLoginSource(2);
                MK.service(IAccount.class).startLoginVeryfyStep1Activity(LoginWxAuthActivity.this, 3, false);
            }
        });
        // Initial phone button state, computed the same way as the login button's.
        phoneLoginButton.setEnabled(isPhoneLoginEnabled(agreeCheckBox.isChecked()));
        languageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceUtil.launch(LoginWxAuthActivity.this, MK.service(ISetting.class).obtainIntent_SettingLanguageListActivity(LoginWxAuthActivity.this));
                SS.e(79503255, "login_languages_setting", 1);
            }
        });

        updateLanguageViewVisibility();

        // Runs refreshView before the logout reason check, so the dialog opens on the fully wired
        // screen.
        refreshView();
        checkLogoutReason();
    }

    public boolean isFullScreen() {
        return true;
    }

    /**
     * When visible, shows the progress label and disables both buttons. When hidden, restores the
     * normal label and the checkbox and auto-login rule, so a failed login re-enables the buttons
     * only if that rule allows it.
     */
    @Override
    protected void setProgressVisible(boolean visible) {
        loginButton.setText(visible ? 2131829442 : 2131829428);
        loginButton.setEnabled(visible ? false : isWxLoginEnabled(agreeCheckBox.isChecked()));
        phoneLoginButton.setEnabled(visible ? false : isPhoneLoginEnabled(agreeCheckBox.isChecked()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 opens the chat screen and closes this activity; every other code
        // is left to the superclass.
        if (requestCode == 999) {
            ResourceUtil.launch(this, ChatIntentFactory.buildIntent(false));
            finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.debug("LoginWxAuthActivity", "onAnimationEnd");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Logger.debug("LoginWxAuthActivity", "onAnimationStart");
    }

    @Override
    public boolean onLongClick(View v) {
        // Reacts only to the phone button; the listener is attached to that button only after
        // debugClickHandler reports through onResult.
        if (v.getId() == 2131302409) {
            ISetting.get().startDebugActivity(this);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // An auto login starts only when none is running and the profile service asks for one; the
        // flag is set before the asynchronous call.
        super.onResume();
        Logger.debug("LoginWxAuthActivity", "onResume()", loginInProgress, GrandProfileService.getService().IsNeedAutoLogin());
        if (!loginInProgress && GrandProfileService.getService().IsNeedAutoLogin()) {
            loginInProgress = true;
            GrandProfileService.getService().AutoLogin(new ICommonStringLongCallback() {
                @Override
                public void onResult(int code, String errMsg, long vid) {
                    Logger.debug("LoginWxAuthActivity", "AutoLogin->onResult:", code, errMsg, vid);
                    // Proceeds only on code 0 with an enterprise known for the returned vid. It
                    // marks the navigator flag, switches and refreshes the current profile, then
                    // logs in with empty credentials.
                    if (code == 0) {
                        if (IEnterpriseMgr.get().getEnterpriseByVid(vid) != null) {
                            LoginNavigator.autoLoginInProgress = true;
                            Application.getInstance().GetProfileManager().GetGrandProfileService().ChangeCurrentProfile(vid);
                            Application.getInstance().GetProfileManager().RefreshCurrentProfile();
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().Login("", "", new ICommonLoginCallback() {
                                @Override
                                public void onLogin(int code, int method, int secondStep, String sValue) {
                                    Logger.debug("LoginWxAuthActivity", "selectMyEnterprise()-->onLogin():", code, method, secondStep, sValue);
                                    // On success, handleAutoLoginSucc is started and its callback
                                    // opens the chat screen and finishes whatever code it gets.
                                    // Both flags are cleared right after that call is made, not
                                    // when its callback runs. A failed Login restores the buttons.
                                    if (code == 0)
                                        IEnterpriseMgr.get().handleAutoLoginSucc(code, method, secondStep, new ICommonLoginCallback() {
                                            @Override
                                            public void onLogin(int code, int method, int secondStep, String errorMsg) {
                                                ResourceUtil.launch(LoginWxAuthActivity.this, ChatIntentFactory.buildIntent(true));
                                                finish();
                                            }
                                        });
                                    else {
                                        setProgressVisible(false);
                                    }
                                    loginInProgress = false;
                                    LoginNavigator.autoLoginInProgress = false;
                                }
                            });
                        } else {
                            // A successful AutoLogin whose vid matches no enterprise is treated as
                            // a failure: the guard is released and the buttons come back.
                            loginInProgress = false;
                            setProgressVisible(false);
                        }
                    } else {
                        // A nonzero AutoLogin code releases the guard so the next onResume can try
                        // again.
                        loginInProgress = false;
                        setProgressVisible(false);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the phone button label on every start.
        phoneLoginButton.setText(ResourceUtil.getString(2131829300));
        reportGdtActivate();
        // If a conversation transfer is running, ISetting is asked to check it and possibly jump
        // to it.
        if (ConvTransferHelper.isWorking()) {
            ISetting.get().checkAndJumpConvTransfer();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The pending fade starts on focus gain rather than in initView; because mAnimate is
        // cleared it runs once.
        if (hasFocus) {
            startPendingAnimation();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Runs only with a logo file. The file is decoded with 3840 * 2160 (8,294,400) as the
        // second argument, and any Throwable is logged so refreshView still returns.
        if (logoFile != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            try {
                BitmapUtil.decodeFile(logoFile.filename, 3840 * 2160);
            } catch (Throwable e) {
                Logger.error("LoginWxAuthActivity", "LoginWxAuthActivity.refreshView", e);
            }
        }
    }

    @Override
    public void onResult(int nKey) {
        // Called through the SwitchCallback of the session made in initData with this; it arms the
        // phone button long press that opens the debug activity.
        phoneLoginButton.setOnLongClickListener(this);
    }
}
