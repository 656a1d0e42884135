/*
 * Drives the captcha step of a login or verification flow: the user receives a code by phone or
 * email, types it in, and the code is checked with the server. The integer enterType from the
 * launching intent selects which request pair (get code, check code), which callback and which
 * texts are used. initData reads the extras and either starts the countdown or requests a code.
 * requestCaptcha sends a code and starts a 60-second countdown on a main-thread Handler, and
 * verifyCode submits the typed code. Each callback dismisses progress and then either navigates
 * and finishes, or resets the countdown or shows an error through showLoginError.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.PrivacyPageResultCallback;
import unnamed.ChannelHelper;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.LoginNavigator;
import unnamed.EnterpriseManager;

/**
 * Acts as the click listener for its own submit, get-code and help views, and as the top bar
 * button listener, registered in updateViewState.
 */
public class LoginVeryfyStep2Activity extends SuperActivity implements
        View.OnClickListener, OnTopBarButtonClickListener {

    /**
     * Root layout view, used only by setTouchHideKeyboard to close the soft keyboard when the
     * background is touched.
     */
    private View mRootView = null;

    /**
     * Enterprise read from IEnterpriseMgr in initData; it may be null. The corp-confirm request
     * paths send nothing when it is null, and the title and exit logic fall back or return early.
     */
    private EnterpriseEntity selectedEnterprise = null;

    /**
     * Mode selector read from the intent extra, defaulting to 8. The request dispatch groups it as
     * follows: 10/11 search corp; 6, 7, 12, 13 corp confirm; 15, 16, 21 one group; 17/19 phone and
     * 18/20 email with recommCorp callbacks; 2/3 login captcha; everything else goes down the bind
     * path.
     */
    private int enterType = 0;
    /**
     * When true and the mode is corp confirm, initData sends the first code request itself;
     * requestCaptcha also uses it to skip the one-time view refresh.
     */
    private boolean autoGetCaptcha = false;
    private String internationalCode = null;
    private String phoneNumber = null;
    private String registerEmail = null;

    /**
     * Corp id passed to gotoCorpEnterPage after a successful recommCorp code check; it is 0 when
     * the extra is absent, and gotoCorpEnterPage ignores 0.
     */
    private long selectedRecommCorpId = 0L;

    /**
     * Derived in initData: true only when the phone number is empty and the email is not, so the
     * screen shows and messages the email instead of the phone.
     */
    private boolean isEmailOnly = false;
    /**
     * When true, search-corp requests use the email, the titles switch to email texts, the back
     * dialog uses the alternate tip and a success event is reported.
     */
    private boolean forceConfirmEmail = false;
    /**
     * Becomes true on the first requestCaptcha call and never goes back to false. Once set, back
     * presses ask for confirmation and the corp-confirm subtitles change wording.
     */
    private boolean captchaRequested = false;
    private boolean fromLoginPage = false;

    private Button submitButton = null;
    private EditText captchaInput = null;

    private TopBarView topBarView = null;
    private TextView titleText = null;
    private TextView subtitleText = null;
    private TextView getCaptchaButton = null;
    private DropdownMenu mDropdownMenu = null;
    private TextView verifyHelpText = null;
    private TextView errorText = null;
    private TextView errorContainer = null;
    private TextView countdownText = null;

    private TextWatcher captchaWatcher = null;

    /**
     * Two alternative views around the input; updateClearButton shows exactly one of them
     * depending on whether the input has text.
     */
    private View emptyInputView = null;
    private View filledInputView = null;

    /**
     * Tick length for the resend countdown; with maxCountdown at 60 the button comes back after
     * about 60 seconds.
     */
    private final int countdownIntervalMs = 1000;
    private final int maxCountdown = 60;
    /**
     * Seconds left before the get-code button reappears; it is decremented once per tick and put
     * back to maxCountdown whenever the countdown ends or is reset.
     */
    private int countdownRemaining = 60;
    /**
     * Bound to the main looper so the countdown runnable can touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One countdown tick. While time remains it reposts itself and updates the countdown label; at
     * zero it restores the counter and hands the UI back to the get-code button.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrement comes before the check, so a countdown from 60 shows 59 on the first tick,
            // and the 60th tick reaches 0 and takes the reset branch.
            countdownRemaining--;
            if (countdownRemaining > 0) {
                String countdownText = ResourceUtil.getString(
                        2131829398, countdownRemaining);
                int countdownColor = getResources().getColor(
                        2131101110);

                // Reposting here keeps the chain going at one tick per interval; stopCountdown
                // removes the pending post to break it.
                startCountdown();
                LoginVeryfyStep2Activity.this.countdownText
                        .setText(countdownText);
            } else {
                String resendText = ResourceUtil
                        .getString(2131829392);
                int resendColor = getResources().getColor(
                        2131100770);

                // Restored before resetCountdown, which also restores it, so the next request
                // always counts down from the full 60 seconds.
                countdownRemaining = maxCountdown;
                resetCountdown();
            }
        }
    };

    /**
     * Result of getMobileLoginCaptcha, the code request used for enterType 2 and 3. Codes 38 and
     * 46 return with the countdown still running. Every other code stops the countdown, shows the
     * server text or a fallback toast, and reports a failed mobile-login stat.
     */
    private ICommonLoginCallback mobileLoginCaptchaCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "MobileLogin GetCaptcha error:", error, netRetCode);

            dismissProgress();
            if (error == 38 || error == 46) {
                return;
            }

            resetCountdown();
            // The server's description is preferred; the local string is used only when errorDesc
            // is empty.
            if (!StringUtil.isEmpty(errorDesc)) {
                ToastUtil.showText(errorDesc, 3);
            } else {
                ToastUtil.showText(
                        ResourceUtil.getString(2131829290),
                        3);
            }

            SS.reportKv(78502494,
                    "mobile_login_fail", 1, "mobile_login",
                    "getcaptcha", 0,
                    error, "failed");
        }
    };

    /**
     * Result of the bind-path code request (needsMobileCaptcha true and no earlier group matched).
     * On code 0 it finishes the login when the email is the only contact or the user already has
     * enterprises. Otherwise only modes 8 and 9 show an inline tip. Codes 38, 46 and 47 return
     * silently; anything else resets the countdown and shows a toast.
     */
    private ICommonLoginCallback mobileBindCaptchaCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "MobileBind GetCaptcha error:", error, netRetCode);

            dismissProgress();
            if (error == 0) {
                if (isEmailOnly) {
                    ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                    LoginNavigator.handleWXLoginFinish(LoginVeryfyStep2Activity.this);
                    finish();
                } else {
                    // Argument 0 is passed through as-is; a null or empty list sends the flow to
                    // the no-enterprise branch below.
                    List entList = EnterpriseManager.getInstance().getMyEnterpriseList(0);
                    if (entList != null && entList.size() > 0) {
                        ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                        LoginNavigator.handleWXLoginFinish(LoginVeryfyStep2Activity.this);
                        finish();
                    } else {
                        int tipId = !isEmailOnly ? 2131829401
                                : 2131829400;

                        if (enterType == 8
                                || enterType == 9) {
                            showErrorTip(true, tipId);
                        }
                    }
                }

                return;
            } else if (error == 38
                    || error == 46
                    || error == 47) {
                return;
            }

            resetCountdown();
            ToastUtil.showText(ResourceUtil.getString(2131829290),
                    3);
        }
    };

    /**
     * Result of the code request for modes 17 to 20. Code 0 completes the login and closes this
     * screen; 38, 46 and 47 leave everything as it is; any other code resets the countdown and
     * shows a generic failure toast.
     */
    private ICommonLoginCallback recommCorpCaptchaCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "mRecomnCorpConfirmGetCaptcharCallback GetCaptcha error:",
                    error, netRetCode);

            dismissProgress();
            if (error == 0) {
                ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                LoginNavigator.handleWXLoginFinish(LoginVeryfyStep2Activity.this);
                finish();
                return;
            } else if (error == 47
                    || error == 46
                    || error == 38) {
                return;
            }

            resetCountdown();
            ToastUtil.showText(ResourceUtil.getString(2131829290),
                    3);
        }
    };

    /**
     * Result of getConfirmedCorpCaptcha for the corp-confirm modes. Only codes other than 0, 38
     * and 46 reset the countdown, so on those three the countdown keeps running.
     */
    private ILoginCallback confirmCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode) {
            Logger.d("LoginVeryfyStep2Activity",
                    "ConfirmPhoneOrEmailCallback GetCaptcha error:",
                    error, netRetCode);

            dismissProgress();
            if (error == 0) {
                ToastUtil.showText("Response Error.", 3);

                return;
            } else if (error == 38
                    || error == 46) {
                return;
            }

            resetCountdown();
            ToastUtil.showText(ResourceUtil.getString(2131829290),
                    3);
        }
    };

    /**
     * Result of doGetCaptcha for modes 15, 16 and 21, handled the same way as
     * recommCorpCaptchaCallback: code 0 finishes the login flow, 38, 46 and 47 are ignored, and
     * the rest reset the countdown with a toast.
     */
    private ICommonLoginCallback virtualCorpFindCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "mVirtualCorpFindCallback GetCaptcha error:", error, netRetCode);

            dismissProgress();
            if (error == 0) {
                ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                LoginNavigator.handleWXLoginFinish(LoginVeryfyStep2Activity.this);
                finish();
                return;
            } else if (error == 47
                    || error == 46
                    || error == 38) {
                return;
            }

            resetCountdown();
            ToastUtil.showText(ResourceUtil.getString(2131829290),
                    3);
        }
    };

    /**
     * Opens the enterprise info page for corpId. A corpId of 0 or less returns without navigating,
     * for example when selectedEnterprise is null and the caller passes 0L.
     */
    private void gotoCorpEnterPage(long corpId, boolean reportConfirmed) {
        Logger.d("LoginVeryfyStep2Activity", "gotoCorpEnterPage()", corpId, reportConfirmed);
        if (corpId <= 0) {
            return;
        }

        EnterpriseEntity curEnt = MK.service(IEnterpriseMgr.class)
                .getEnterpriseById(corpId);
        Intent intent = MK.service(IEnterpriseMgr.class)
                .obtainIntent_NormalEnterpriseInfoActivity(this, curEnt,
                        enterType, reportConfirmed, -1, false);
        startActivity(intent);
    }

    /**
     * Returns the error text unchanged in every case. As a side effect it asks the conversation
     * service to upload a login-failure log, but only when the text is non-empty, an account
     * profile exists and errCode is non-zero. For example, errCode 0 skips the upload.
     */
    private String appendLoginErrorKey(String error, int errCode) {
        if (!StringUtil.isEmpty(error)
                && MK.service(IAccount.class)
                .isProfileExist() && errCode != 0) {
            // Current time in milliseconds is the fallback key; a non-empty phone number replaces
            // it just below.
            String errorKey = System.currentTimeMillis() + "";

            if (!StringUtil.isEmpty(phoneNumber)) {
                errorKey = phoneNumber;
            }

            ConversationService.getService()
                    .AppReportLogForLoginFailure(errorKey);
            Logger.info("LoginVeryfyStep2Activity",
                    "getLoginErrorRandomKey()", errorKey);
            return error;
        }

        return error;
    }

    /**
     * Result of getSearchCorpCaptcha for modes 10 and 11. On code 0 with at least one enterprise
     * it opens the search result list and closes; on code 0 with an empty or null list it shows
     * the inline tip. Codes 38 and 46 are ignored, and any other code resets the countdown and
     * shows a toast.
     */
    private EnterpriseListCallback searchCorpCaptchaCallback = new EnterpriseListCallback() {
        @Override
        public void onResult(int error, String respondTrace, ArrayList<EnterpriseEntity> corpList) {
            Logger.d("LoginVeryfyStep2Activity",
                    "SearchCorpCheckCaptchaCallback onResult():", error);

            dismissProgress();
            if (error == 0) {
                if (corpList != null && corpList.size() > 0) {
                    reportLoginStep();
                    ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                    MK.service(IEnterpriseMgr.class)
                            .jumpToEnterpriseSearchResultView(
                                    LoginVeryfyStep2Activity.this, corpList);
                    finish();
                } else {
                    // The tip text depends on isEmailOnly: the first id when a phone is present,
                    // the second for email-only entry.
                    int tipId = !isEmailOnly ? 2131829401
                            : 2131829400;
                    showErrorTip(true, tipId);
                }

                return;
            } else if (error == 38
                    || error == 46) {
                return;
            } else {
                resetCountdown();
                ToastUtil.showText(ResourceUtil.getString(2131829290),
                        3);
                return;
            }
        }
    };

    /**
     * Result of doCheckCaptchaByConfirmedCorp. On success it opens the selected enterprise's info
     * page with reportConfirmed false and closes; on any failure it goes to showLoginError with no
     * server description.
     */
    private ILoginCallback confirmCheckCaptchaCallback = new ILoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode) {
            Logger.d("LoginVeryfyStep2Activity",
                    "ConfirmPhoneOrEmailCallback CheckCaptcha error:",
                    error, netRetCode);

            dismissProgress();
            if (error == 0) {
                ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                reportLoginStep();
                gotoCorpEnterPage(selectedEnterprise != null ? selectedEnterprise
                        .getCorpId() : 0L, false);
                finish();
                return;
            }

            showLoginError(error, netRetCode, "");
        }
    };

    /**
     * Result of the code check for modes 17 to 20. On success it reports a phone or email stat
     * chosen by mode, then opens the recommended corp page with reportConfirmed true and closes;
     * failures go to showLoginError with the server text.
     */
    private ICommonLoginCallback recommCorpCheckCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "mRecommCorpConfirmCheckCaptchaCallback CheckCaptcha error:",
                    error, netRetCode);

            dismissProgress();
            if (error == 0) {
                // Modes 18/20 report the email event and 17/19 the phone event; other modes report
                // neither, but the event below is always sent.
                if (enterType == 18
                        || enterType == 20) {
                    SS.reportEvent(78502730,
                            "login_find_v2r_unactive_verify_email_succ", 1);
                } else if (enterType == 17
                        || enterType == 19) {
                    SS.reportEvent(78502730,
                            "login_find_v2r_unactive_verify_phone_succ", 1);
                }

                SS.reportEvent(78502731,
                        "login_wx_create_suggestion_join", 1);

                ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                reportLoginStep();
                gotoCorpEnterPage(selectedRecommCorpId, true);
                finish();
                return;
            } else {
                showLoginError(error, netRetCode, errorDesc);
                return;
            }
        }
    };

    /**
     * Result of checkSearchCorpCaptcha for modes 10 and 11. On success with enterprises it shows
     * the search result list; on success with none it shows the inline tip. On failure
     * respondTrace is passed as the error description and netRetCode as 0.
     */
    private EnterpriseListCallback searchCorpVerifyCallback = new EnterpriseListCallback() {
        @Override
        public void onResult(int error, String respondTrace, ArrayList<EnterpriseEntity> corpList) {
            Logger.d("LoginVeryfyStep2Activity",
                    "SearchCorpCheckCaptchaCallback onResult():", error);

            dismissProgress();
            if (error == 0) {
                if (forceConfirmEmail) {
                    SS.reportEvent(78502641, "findCorp_mailVerify_succ", 1);
                }
                if (corpList != null && corpList.size() > 0) {
                    reportLoginStep();
                    ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                    MK.service(IEnterpriseMgr.class)
                            .jumpToEnterpriseSearchResultView(LoginVeryfyStep2Activity.this, corpList);
                    finish();
                } else {
                    int tipId = !isEmailOnly ? 2131829401 : 2131829400;
                    showErrorTip(true, tipId);
                }

                return;
            } else {
                showLoginError(error, 0, respondTrace);
                return;
            }
        }
    };

    /**
     * Opens one of two help pages in the web launcher. The second page is used for modes 7, 9, 11,
     * 16, 18, 20 and 21, or when forceConfirmEmail is set; every other mode gets the first page.
     */
    private void openVerifyHelpPage() {
        Logger.d("LoginVeryfyStep2Activity", "openVerifyHelpPage()", enterType);

        if (enterType != 11
                && enterType != 7
                && enterType != 9
                && enterType != 16
                && enterType != 18
                && enterType != 20
                && enterType != 21
                && !forceConfirmEmail) {
            JsWebLauncher.openUrl(getString(2131829392),
                    "https://work.example/help?person_id=0&doc_id=13129",
                    0L, 0L, 0, 0L,
                    -1, 0,
                    false);
            return;
        }

        JsWebLauncher.openUrl(getString(2131829392),
                "https://support.example/touch/appfaq/160708nABv2q160708YFVv22.html?platform=15",
                0L, 0L, 0, 0L, -1, 0,
                false);
    }

    /**
     * Leaves the selected enterprise after the user confirms in showExitCorpConfirm. Nothing
     * happens when selectedEnterprise is null. A progress dialog covers the asynchronous delete
     * and is dismissed in the callback whatever the result.
     */
    private void doExitCorp() {
        Logger.d("LoginVeryfyStep2Activity", "doExitCorp()", enterType);

        if (selectedEnterprise == null) {
            return;
        }

        DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
        MK.service(IEnterpriseMgr.class)
                .deleteMyEnterprise(selectedEnterprise.getCorpId(),
                        selectedEnterprise.getVid(),
                        String.valueOf(selectedEnterprise.getCorpType()),
                        new ICommonResultCallback() {
                            @Override
                            public void onResult(int result) {
                                Logger.d("LoginVeryfyStep2Activity",
                                        "doExitCorp()-->onResult:", result);

                                DialogUtil.dismissProgress(LoginVeryfyStep2Activity.this);
                                // On success the exit is reported. Modes 12 and 13 also return to
                                // the enterprise view before this screen closes; other modes just
                                // close. A non-zero result leaves the screen open with a toast.
                                if (result == 0) {
                                    MK.service(IEnterpriseMgr.class)
                                            .handleNotMyCorpExitReport(selectedEnterprise);

                                    if (enterType == 12
                                            || enterType == 13) {
                                        MK.service(IEnterpriseMgr.class)
                                                .jumpToEnterpriseView(LoginVeryfyStep2Activity.this,
                                                        true, "", -1);
                                    }

                                    finish();
                                } else {
                                    ToastUtil.showRes(2131830936);
                                }
                            }
                        });
    }

    /**
     * Result of checkLoginCaptcha for enterType 2 and 3. Code 111 opens a privacy page, and
     * agreeing there continues the login through onPrivacyAgreed. Hint code -5202 with a
     * description shows a dialog whose button restarts the login activity. Everything else goes to
     * handleMobileLoginResponse.
     */
    private ICommonLoginCallback loginCheckCaptchaCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "mLoginCheckCaptchaCallback error:", error,
                    netHintCode,
                    netRetCode,
                    MK.service(IAccount.class)
                            .getGid(),
                    errorDesc);

            dismissProgress();
            if (error == 111) {
                SS.reportEvent(79503225,
                        "login_privacy_page_show", 1);

                // The page is opened with a result callback: result 1 counts as agreement and
                // resumes the login, and any other value only reports a disagree event.
                Intent privacyIntent = JsWebLauncher.obtainIntent(
                        LoginVeryfyStep2Activity.this, ResourceUtil
                                .getString(2131829321),
                        "https://work.example/privacy?mobile=true",
                        0L,
                        0L,
                        0,
                        0L,
                        1,
                        0,
                        false,
                        new PrivacyPageResultCallback() {
                            @Override
                            public void onResult(int result) {
                                Logger.d("LoginVeryfyStep2Activity",
                                        "showPrivacyPage()-->onResult",
                                        result);

                                if (result == 1) {
                                    SS.reportEvent(79503225,
                                            "login_privacy_page_agree", 1);
                                    onPrivacyAgreed();
                                } else {
                                    SS.reportEvent(79503225,
                                            "login_privacy_page_disagree", 1);
                                }
                            }
                        });
                startActivity(privacyIntent);
            } else if (netHintCode == -5202
                    && !StringUtil.isEmpty(errorDesc)) {
                DialogUtil.showDialog(LoginVeryfyStep2Activity.this,
                        null,
                        errorDesc,
                        ResourceUtil
                                .getString(2131823994),
                        null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                IAccount account = MK
                                        .service(IAccount.class);
                                account.startLoginActivity(
                                        LoginVeryfyStep2Activity.this,
                                        true, false);
                            }
                        });
            } else {
                handleMobileLoginResponse(error, netHintCode,
                        netRetCode, errorDesc);
            }
        }
    };

    /**
     * Shared check-code result for modes 15, 16 and 21, the bind-path fallback, and the retry
     * dialogs in showLoginError. Codes 0 and 10 finish the login; 33 and 35 open the identity
     * chooser; 39 opens enterprise creation without closing this screen; everything else goes to
     * showLoginError.
     */
    private ICommonLoginCallback checkCaptchaCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int netHintCode, int netRetCode,
                String errorDesc) {
            Logger.d("LoginVeryfyStep2Activity",
                    "mCheckCaptchaCallback error:", error,
                    netHintCode, netRetCode,
                    MK.service(IAccount.class)
                            .getGid());
            dismissProgress();
            // For mode 21 the login mode is set before the error code is looked at, so it is
            // applied on failures too.
            if (enterType == 21) {
                ConfigFactory.getInstance();
                ConfigFactory.setLoginMode(3);
            }

            if (error == 0
                    || error == 10) {
                // Each of modes 15, 16 and 21 reports its own corp-find source number; other modes
                // skip this report.
                if (enterType == 15) {
                    MK.service(IEnterpriseMgr.class)
                            .handleLoginCorpFindReport(2);
                } else if (enterType == 16) {
                    MK.service(IEnterpriseMgr.class)
                            .handleLoginCorpFindReport(3);
                } else if (enterType == 21) {
                    MK.service(IEnterpriseMgr.class)
                            .handleLoginCorpFindReport(5);
                }

                if (enterType == 16
                        && MK.service(IAccount.class)
                        .isLoginByWx()) {
                    SS.reportEvent(78502731,
                            "login_wx_mail_filled", 1);
                }

                // Client info type 1 is reported for codes 0, 10 and 33; code 39 reports type 2
                // instead.
                ILaunch$_CC.get().doReportClientInfo(1);
                if (AppConfig.isDebug) {
                    ToastUtil.showDebugText("ClientReport:1");
                }
                ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
                reportLoginStep();

                // Hands control to the navigator before the result stat is sent and the screen is
                // closed.
                LoginNavigator.handleWXLoginFinish(LoginVeryfyStep2Activity.this);

                reportLoginResult(true, error, netRetCode);

                finish();
                return;
            } else if (error == 33
                    || error == 35) {
                if (enterType == 16
                        && MK.service(IAccount.class)
                        .isLoginByWx()) {
                    SS.reportEvent(78502731,
                            "login_wx_mail_filled", 1);
                }

                if (error == 33) {
                    ILaunch$_CC.get().doReportClientInfo(1);
                    if (AppConfig.isDebug) {
                        ToastUtil.showDebugText("ClientReport:1");
                    }
                }
                ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);

                reportLoginStep();

                // Mode 3 maps to identity type 2 and every other mode to 1; for example enterType
                // 16 gives 1.
                int loginType = 3 == enterType ? 2 : 1;
                LoginNavigator.jumpToIdentityChooserPage(loginType,
                        internationalCode, phoneNumber, registerEmail, error);

                reportLoginResult(true, error, netRetCode);
                finish();
                return;
            } else if (error == 39) {
                if (enterType == 16
                        && MK.service(IAccount.class)
                        .isLoginByWx()) {
                    SS.reportEvent(78502731,
                            "login_wx_mail_filled", 1);
                }

                ILaunch$_CC.get().doReportClientInfo(2);
                if (AppConfig.isDebug) {
                    ToastUtil.showDebugText("ClientReport:2");
                }
                MK.service(IEnterpriseMgr.class)
                        .gotoEnterpriseCreateActivity(LoginVeryfyStep2Activity.this, registerEmail);
            } else {
                showLoginError(error, netRetCode, errorDesc);
            }
        }
    };

    /**
     * Created in initData and attached in initView, so initData has to run first for a listener to
     * be added.
     */
    private TextWatcher captchaTextWatcher = null;

    /**
     * Last trimmed code sent by verifyCode. It is kept so the retry buttons in showLoginError can
     * resend the same code without reading the input again.
     */
    private String verifyCodeText = "";

    /**
     * Static nested watcher that holds the activity only through a WeakReference, so the watcher
     * does not keep a finished activity alive; after the activity is collected, text changes are
     * ignored.
     */
    static class CaptchaTextWatcher implements TextWatcher {

        private WeakReference<LoginVeryfyStep2Activity> activityRef = null;

        public CaptchaTextWatcher(LoginVeryfyStep2Activity activity) {
            this.activityRef = new WeakReference<LoginVeryfyStep2Activity>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // get() returns null once the activity has been collected, which is why the call below
            // is guarded.
            LoginVeryfyStep2Activity activity = this.activityRef.get();
            if (activity != null) {
                activity.onInputChanged();
                activity.updateClearButton();
            }
        }
    };

    /**
     * Submits the code on the IME Next action or a hardware Enter key and returns true to consume
     * it; other actions return false so the default handling runs.
     */
    private OnEditorActionListener editorActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                verifyCode();
                return true;
            }

            return false;
        }
    };

    /**
     * Builds or refreshes the top bar overflow menu and then shows it anchored to the tapped
     * button.
     */
    private void showDropdownMenu(View anchor) {
        initDropdownMenuOnce();
        mDropdownMenu.show(anchor);
    }

    /**
     * Creates the menu on first use only, but rebuilds its item list on every call. Only
     * corp-confirm modes add the single exit item. If no items are added, setData is skipped and
     * the menu keeps whatever data it had.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            int menuWidth = getResources()
                    .getDimensionPixelSize(
                            2131166169);
            mDropdownMenu = new DropdownMenu(this, menuWidth,
                    2131236338, 2131236337,
                    2131100331);

            mDropdownMenu
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(
                                AdapterView<?> parent,
                                View view, int position, long id) {
                            Logger.verbose(
                                    "LoginVeryfyStep2Activity",
                                    "onItemClick",
                                    position, id);

                            // The click is dispatched on the item id; only id 1, which opens the
                            // exit confirmation, is handled, and any other id does nothing.
                            switch (((int) id)) {
                                case 1:
                                    showExitCorpConfirm();
                                    break;
                            }
                        }
                    });
        }

        List<DropdownMenuItem> menuItems = new ArrayList<DropdownMenuItem>();

        if (isConfirmedCorpMode()) {
            menuItems.add(new DropdownMenuItem(0, ResourceUtil
                    .getString(2131833346), 1));
        }

        if (menuItems.size() <= 0) {
            return;
        }

        mDropdownMenu.setData(menuItems);
    }

    /**
     * Shows filledInputView when the input has text and emptyInputView when it is empty; it runs
     * on every text change and focus change.
     */
    private void updateClearButton() {
        boolean hasText = captchaInput.getText().length() > 0;

        if (hasText) {
            emptyInputView.setVisibility(View.GONE);
            filledInputView.setVisibility(View.VISIBLE);
        } else {
            filledInputView.setVisibility(View.GONE);
            emptyInputView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog's positive button starts doExitCorp; any other button just closes the dialog.
     */
    private void showExitCorpConfirm() {
        DialogUtil.showIconDialog(this, null,
                ResourceUtil.getString(2131826299),
                ResourceUtil.getString(2131826103),
                ResourceUtil.format(
                        ResourceUtil.getString(2131823783),
                        new Object[0]),
                null, ResourceUtil.getDrawable(2131234408),
                null, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doExitCorp();
                        }
                    }
                }, false);
    }

    private void setTouchHideKeyboard() {
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the root view's normal touch
                // handling still runs after the keyboard is hidden.
                ResourceUtil.hideSoftInputFromView(v);
                return false;
            }
        });
    }

    /**
     * Sends a new code by the channel that enterType selects. Without a network it only shows a
     * toast and does not start the countdown. Otherwise it marks the code as requested, starts the
     * countdown, focuses the input and dispatches to the matching request.
     */
    private void requestCaptcha() {
        // 检查网络
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResDuration(
                    2131829408,
                    0);
            return;
        }

        // True only on the first manual request when autoGetCaptcha is off. For example,
        // autoGetCaptcha false with captchaRequested false gives true; any later click gives
        // false. The refresh is needed because captchaRequested changes the corp-confirm
        // subtitles.
        boolean updateViewFlag = autoGetCaptcha || captchaRequested ? false : true;
        captchaRequested = true;
        if (updateViewFlag) {
            updateViewState();
        }

        // The countdown starts before the server replies; the failure callbacks call
        // resetCountdown to give the button back early.
        showCountdownState();
        captchaInput.requestFocus();

        Logger.d("LoginVeryfyStep2Activity", "GetCaptcha",
                enterType, phoneNumber, registerEmail);

        // The order of these checks matters. needsMobileCaptcha is true for every mode except 2
        // and 3, so it must come after the specific groups; mode 8, the default, reaches that
        // branch.
        if (enterType == 10
                || enterType == 11) {
            // Search corp uses the email when forceConfirmEmail is set or the mode is 11; mode 10
            // without it sends the phone number and code.
            boolean getCapchaByEmail = forceConfirmEmail
                    || enterType == 11;

            if (getCapchaByEmail) {
                LoginNavigator.getSearchCorpCaptcha("",
                        "", registerEmail, searchCorpCaptchaCallback);
            } else {
                LoginNavigator.getSearchCorpCaptcha(internationalCode,
                        phoneNumber, "", searchCorpCaptchaCallback);
            }
        } else if (isCorpConfirmType()) {
            // With no selected enterprise no request is sent, even though the countdown started
            // above.
            if (selectedEnterprise != null) {
                LoginNavigator.getConfirmedCorpCaptcha(selectedEnterprise.getCorpId(),
                        internationalCode,
                        phoneNumber, registerEmail,
                        confirmCaptchaCallback);
            }
        } else if (enterType == 15
                || enterType == 16
                || enterType == 21) {
            LoginNavigator.doGetCaptcha(phoneNumber, internationalCode,
                    registerEmail, virtualCorpFindCallback);
        } else if (enterType == 18
                || enterType == 20) {
            LoginNavigator.doGetCaptcha("", "",
                    registerEmail, recommCorpCaptchaCallback);
        } else if (enterType == 17
                || enterType == 19) {
            LoginNavigator.doGetCaptcha(phoneNumber,
                    internationalCode, "",
                    recommCorpCaptchaCallback);
        } else if (needsMobileCaptcha()) {
            LoginNavigator.doGetCaptcha(phoneNumber,
                    internationalCode, registerEmail,
                    mobileBindCaptchaCallback);
        } else {
            LoginNavigator.getMobileLoginCaptcha(internationalCode,
                    phoneNumber, mobileLoginCaptchaCallback);
        }
    }

    /**
     * Switches the code row into countdown mode: it schedules the first tick, sets the countdown
     * label's initial text and swaps the get-code button for the label. It also makes the help
     * link visible.
     */
    private void showCountdownState() {
        startCountdown();
        countdownText.setText(2131829397);
        countdownText.setVisibility(View.VISIBLE);
        getCaptchaButton.setVisibility(View.GONE);

        verifyHelpText.setVisibility(View.VISIBLE);
    }

    /**
     * True for modes 6, 7, 12 and 13, which verify against selectedEnterprise rather than a plain
     * phone or email.
     */
    private boolean isCorpConfirmType() {
        if (enterType == 6
                || enterType == 7
                || enterType == 12
                || enterType == 13) {
            return true;
        }

        return false;
    }

    /**
     * False only for modes 2 and 3. reportLoginResult uses the negation so mobile-login stats are
     * sent only for those two modes.
     */
    private boolean needsMobileCaptcha() {
        return enterType != 3
                && enterType != 2;
    }

    /**
     * Runs after each text change. It reports a one-time "code filled" event for mode 3 or 21 on
     * the first non-empty input, enables submit only while the input has text, and clears the
     * inline error tip.
     */
    private void onInputChanged() {
        boolean inputStateChanged = captchaInput.getText().length() > 0;

        // inputStarted never resets, so clearing and retyping does not report the event again.
        if (!inputStarted && inputStateChanged) {
            inputStarted = true;

            if (enterType == 3) {
                SS.reportEvent(78502731,
                        "phone_login_code_fill", 1);
            } else if (enterType == 21) {
                SS.reportEvent(78502731,
                        "phone_login_mail_code_fill", 1);
            }
        }
        
        submitButton.setEnabled(inputStateChanged);
        showErrorTip(false, 0);
    }

    /**
     * Returns false and shows a dialog when there is no network; the dialog button puts focus back
     * in the input and reopens the keyboard.
     */
    private boolean checkNetworkForVerify() {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showDialog(
                    LoginVeryfyStep2Activity.this, null,
                    ResourceUtil.getString(2131829408),
                    ResourceUtil.getString(2131823994), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            captchaInput.requestFocus();
                            ResourceUtil
                                    .showSoftInput(captchaInput);
                        }
                    });
            return false;
        }

        return true;
    }

    /**
     * Sends the trimmed input for checking. It stops without any UI change when there is no
     * network or the trimmed text is empty. Otherwise it shows progress, clears the tip and picks
     * the check call whose groups mirror requestCaptcha.
     */
    private void verifyCode() {
        if (!checkNetworkForVerify()) {
            return;
        }

        // Stored in the field rather than a local so the retry dialogs in showLoginError can
        // resend exactly this code.
        this.verifyCodeText = captchaInput.getText().toString().trim();

        if (StringUtil.isEmpty(verifyCodeText)) {
            return;
        }

        showProgress(ResourceUtil.getString(2131829420));
        showErrorTip(false, 0);
        Logger.d("LoginVeryfyStep2Activity", "verifyCode",
                enterType, phoneNumber, registerEmail);

        if (enterType == 10
                || enterType == 11) {
            boolean getCapchaByEmail = forceConfirmEmail
                    || enterType == 11;

            if (getCapchaByEmail) {
                LoginNavigator.checkSearchCorpCaptcha("",
                        "",
                        registerEmail,
                        verifyCodeText,
                        searchCorpVerifyCallback);
            } else {
                LoginNavigator.checkSearchCorpCaptcha(
                        internationalCode,
                        phoneNumber,
                        "",
                        verifyCodeText, searchCorpVerifyCallback);
            }
        } else if (isCorpConfirmType()) {
            if (selectedEnterprise != null) {
                LoginNavigator.doCheckCaptchaByConfirmedCorp(
                        selectedEnterprise.getCorpId(),
                        internationalCode, phoneNumber,
                        registerEmail, verifyCodeText,
                        confirmCheckCaptchaCallback);
            }
        } else if (enterType == 15) {
            LoginNavigator.checkCaptcha(internationalCode,
                    phoneNumber, verifyCodeText, "", false,
                    checkCaptchaCallback);
        } else if (enterType == 16
                || enterType == 21) {
            if (enterType == 21) {
                SS.reportEvent(78502731,
                        "phone_login_mail_code_confirm", 1);
            }

            LoginNavigator.checkCaptcha("", "",
                    verifyCodeText, registerEmail, false,
                    checkCaptchaCallback);
        } else if (enterType == 18
                || enterType == 20) {
            LoginNavigator.checkCaptcha("", "", verifyCodeText,
                    registerEmail, false,
                    recommCorpCheckCallback);
        } else if (enterType == 17
                || enterType == 19) {
            LoginNavigator.checkCaptcha(internationalCode,
                    phoneNumber, verifyCodeText, "", false,
                    recommCorpCheckCallback);
        } else {
            // Modes other than 2 and 3 check with both phone and email; 2 and 3 use the login
            // check. In both calls the flag is true only for mode 2.
            boolean sendEmailCode = enterType != 3
                    && enterType != 2;

            if (sendEmailCode) {
                LoginNavigator.checkCaptcha(internationalCode,
                        phoneNumber, verifyCodeText,
                        registerEmail, enterType == 2, checkCaptchaCallback);
            } else {
                SS.reportEvent(78502731,
                        "phone_login_code_confirm", 1);

                LoginNavigator.checkLoginCaptcha(
                        internationalCode,
                        phoneNumber,
                        verifyCodeText,
                        registerEmail, enterType == 2,
                        loginCheckCaptchaCallback);
            }
        }
    }

    /**
     * The tip is shown only when visible is true and the id is positive; for example
     * showErrorTip(true, 0) hides it and unhighlights the container, just like passing false.
     */
    private void showErrorTip(boolean visible, int errorStrId) {
        if (visible && errorStrId > 0) {
            errorText.setText(errorStrId);
            errorText.setVisibility(View.VISIBLE);
            ViewUtils.highlightView(errorContainer);
        } else {
            errorText.setVisibility(View.GONE);
            ViewUtils.unhighlightView(errorContainer);
        }
    }

    /**
     * Shared result handler for the mode 2/3 login check, reached from loginCheckCaptchaCallback
     * and from the LoginAfterSoc call in onPrivacyAgreed. Code 0 goes through the enterprise check
     * and code 10 straight to success.
     */
    private void handleMobileLoginResponse(int error, int netHintCode, int netRetCode, String errorDesc) {
        Logger.d("LoginVeryfyStep2Activity",
                "handleMobileLoginResponse error:", error, netHintCode,
                netRetCode, MK
                        .service(IAccount.class)
                        .getGid(), errorDesc);

        // Mode 3 reports corp-find source 4 before any result branch, so it is sent on failures as
        // well.
        if (enterType == 3) {
            MK.service(IEnterpriseMgr.class)
                    .handleLoginCorpFindReport(4);
        }

        if (error == 0) {
            handleEnterpriseCheck(error, netRetCode);
        } else if (error == 10) {
            handleWxLoginSuccess(error, netRetCode);
        } else if (error == 33 || error == 35) {
            // Same identity-chooser path as in checkCaptchaCallback; here the stats are reported
            // before the client-info report instead of after.
            ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
            reportLoginStep();
            int loginType = 3 == enterType ? 2 : 1;
            LoginNavigator.jumpToIdentityChooserPage(loginType, internationalCode,
                    phoneNumber, registerEmail, error);
            reportLoginResult(true, error, netRetCode);

            if (error == 33) {
                ILaunch$_CC.get().doReportClientInfo(1);
                if (AppConfig.isDebug) {
                    ToastUtil.showDebugText("ClientReport:1");
                }
            }

            finish();
        } else if (error == 39) {
            if (enterType == 16
                    && MK.service(IAccount.class)
                    .isLoginByWx()) {
                SS.reportEvent(78502731,
                        "login_wx_mail_filled", 1);
            }

            ILaunch$_CC.get().doReportClientInfo(2);
            if (AppConfig.isDebug) {
                ToastUtil.showDebugText("ClientReport:2");
            }

            MK.service(IEnterpriseMgr.class)
                    .gotoEnterpriseCreateActivity(this, registerEmail);
        } else {
            // Code 52 opens the room recommended-corp page when IEnterpriseMgr has that info;
            // without it only a generic toast is shown and the screen stays.
            if (error == 52) {
                GrandLogin.VirtualRecommCorpVidInfo recommCorpVidInfo = MK
                        .service(IEnterpriseMgr.class)
                        .getRoomRecommCorpInfo();

                if (recommCorpVidInfo == null) {
                    ToastUtil.showText(
                            ResourceUtil.getString(2131829290),
                            3);
                    return;
                }

                SS.reportEvent(78502731,
                        "login_wx_group_suggestion", 1);

                Intent outIntent = MK
                        .service(IEnterpriseMgr.class)
                        .obtainIntent_RoomInviteRecommCorpInfoActivity(
                                this,
                                2,
                                recommCorpVidInfo, null, "",
                                internationalCode,
                                phoneNumber, registerEmail);

                ResourceUtil.startActivitySafely(
                        this, outIntent);
            } else {
                showLoginError(error, netRetCode, errorDesc);
            }
        }
    }

    /**
     * Completes a successful login: hides the keyboard, reports the step, sets login mode 2 for
     * mode 3, hands off to the navigator, sends success and client-info stats, then closes the
     * screen.
     */
    private void handleWxLoginSuccess(int error, int netRetCode) {
        ResourceUtil.hideSoftInput(LoginVeryfyStep2Activity.this);
        reportLoginStep();

        if (enterType == 3) {
            ConfigFactory.getInstance();
            ConfigFactory.setLoginMode(2);
        }

        LoginNavigator.handleWXLoginFinish(LoginVeryfyStep2Activity.this);

        reportLoginResult(true, error, netRetCode);

        SS.reportClientInfo(MK.service(IAccount.class).getGid(), 2L,
                ChannelHelper.getChannel());

        finish();
    }

    /**
     * With at least one enterprise the login completes. Without any, the enterprise register page
     * opens and this screen stays open.
     */
    private void handleEnterpriseCheck(int error, int netRetCode) {
        List entList = EnterpriseManager.getInstance().getMyEnterpriseList(0);

        if (entList != null && entList.size() > 0) {
            handleWxLoginSuccess(error, netRetCode);
        } else {
            SS.reportEvent(78502731,
                    "phone_login_mail_show", 1);
            MK.service(IEnterpriseMgr.class)
                    .gotoEnterpriseRegisterInfoActivity(
                            this,
                            1,
                            true, true,
                            internationalCode,
                            phoneNumber, 0);
        }
    }

    /**
     * Mobile-login stats are sent only for modes 2 and 3, under separate ids for success and
     * failure. The find-corp mail event is sent only when forceConfirmEmail is set and success is
     * true.
     */
    private void reportLoginResult(boolean success, int error, int netRetCode) {
        if (!needsMobileCaptcha()) {
            if (success) {
                SS.reportKvWithId(40239, 78502494,
                        "mobile_login_success", 1,
                        "mobile_login",
                        netRetCode, error,
                        "succ");
            } else {
                SS.reportKvWithId(40238, 78502494,
                        "mobile_login_fail", 1,
                        "mobile_login",
                        netRetCode, error,
                        "failed");
            }
        }

        if (forceConfirmEmail && success) {
            SS.reportEvent(78502641, "findCorp_mailVerify_succ", 1);
        }
    }

    /**
     * Runs after the user agrees on the privacy page. LoginAfterSoc is called right after
     * ConfirmSoc is issued, without waiting for its callback. ConfirmSoc's result is only logged,
     * and only the LoginAfterSoc result drives navigation through handleMobileLoginResponse.
     */
    private void onPrivacyAgreed() {
        Logger.d("LoginVeryfyStep2Activity", "onPrivacyAgreed():");

        GrandProfileService soc = Application
                .getInstance().GetProfileManager()
                .GetGrandProfileService();
        soc.ConfirmSoc(new ICommonLoginCallback() {
            @Override
            public void onLogin(int error, int netHintCode,
                    int netRetCode, String errorDesc) {
                Logger.d("LoginVeryfyStep2Activity",
                        "onPrivacyAgreed():", error,
                        netHintCode, errorDesc);
            }
        });
        soc.LoginAfterSoc(new ICommonLoginCallback() {
            @Override
            public void onLogin(int error, int netHintCode,
                    int netRetCode, String errorDesc) {
                Logger.d("LoginVeryfyStep2Activity",
                        "onPrivacyAgreed():", error,
                        netHintCode, errorDesc);
                handleMobileLoginResponse(error, netHintCode,
                        netRetCode, errorDesc);
            }
        });
    }

    /**
     * Same answer as isCorpConfirmType for every mode; it is used where the overflow menu and its
     * button are decided.
     */
    private boolean isConfirmedCorpMode() {
        if (isCorpConfirmType()) {
            return true;
        }

        return false;
    }

    /**
     * Caches the views from the layout set in initLayout. Every other method dereferences these
     * fields, so they must be bound before initData or initView runs code that touches them.
     */
    @Override
    public void bindView() {
        super.bindView();

        mRootView = findViewById(2131301182);
        submitButton = (Button) findViewById(2131296333);
        captchaInput = (EditText) findViewById(2131300562);
        topBarView = (TopBarView) findViewById(2131304701);
        titleText = (TextView) findViewById(2131304996);
        subtitleText = (TextView) findViewById(2131304995);
        getCaptchaButton = (TextView) findViewById(2131297827);
        verifyHelpText = (TextView) findViewById(2131297828);
        errorText = (TextView) findViewById(2131300557);
        countdownText = (TextView) findViewById(2131298259);
        errorContainer = (TextView) findViewById(2131300558);
        emptyInputView = findViewById(2131300552);
        filledInputView = findViewById(2131300553);
    }

    /**
     * Starts the countdown and focuses the input without sending any request and without setting
     * captchaRequested; initData uses it for every non-corp-confirm mode.
     */
    private void initTimer() {
        Logger.d("LoginVeryfyStep2Activity", "initTimer()", phoneNumber,
                registerEmail);

        showCountdownState();
        captchaInput.requestFocus();
    }

    /**
     * Sets the content view directly and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater mInflater) {
        setContentView(2131494803);

        return null;
    }

    /**
     * One-shot flag for the "code filled" event in onInputChanged.
     */
    private boolean inputStarted = false;

    /**
     * Wires listeners after the base view setup. updateViewState also registers this activity as
     * the top bar listener. The text watcher attached here is the one created in initData.
     */
    @Override
    public void initView() {
        super.initView();

        updateViewState();

        setTouchHideKeyboard();

        submitButton.setOnClickListener(this);
        getCaptchaButton.setOnClickListener(this);
        verifyHelpText.setOnClickListener(this);
        captchaInput.addTextChangedListener(captchaTextWatcher);
        captchaInput.setOnFocusChangeListener(mOnFocusChangeListener);
        captchaInput.setOnEditorActionListener(editorActionListener);

        updateViewState();
    }

    /**
     * Refreshes the input state views whenever the input gains or loses focus.
     */
    private OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            updateClearButton();
        }
    };

    /**
     * Gives the get-code button back with its normal color and text, cancels pending ticks through
     * stopCountdown, and restarts the counter at maxCountdown.
     */
    private void resetCountdown() {
        getCaptchaButton.setTextColor(getResources().getColor(
                2131100770));
        getCaptchaButton.setText(2131829292);
        stopCountdown();
        countdownRemaining = maxCountdown;
    }

    private void startCountdown() {
        mHandler.postDelayed(countdownRunnable, countdownIntervalMs);
    }

    /**
     * removeCallbacks drops every pending post of the runnable, so the countdown stops even if it
     * had been started more than once.
     */
    private void stopCountdown() {
        mHandler.removeCallbacks(countdownRunnable);
        countdownText.setVisibility(View.GONE);
        getCaptchaButton.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a failed check into UI. Modes 10 and 11 use a different base message. Code 7 shows an
     * icon toast; 29 and 30 offer a retry that resends verifyCodeText through checkCaptchaCallback
     * whatever the mode. Code 33 keeps the base message, and unknown codes also trigger the
     * failure-log upload. Cases that break out of the switch report a failure and show a dialog.
     */
    private void showLoginError(int error, int netRetCode, String errorDesc) {
        String errorMessage = ResourceUtil.getString(2131829283);

        if (enterType == 11
                || enterType == 10) {
            errorMessage = ResourceUtil.getString(2131827120);
        }

        String message = errorMessage;

        // Example: error 8 with an empty errorDesc ends with a dialog showing the code-8 string;
        // the same error with server text shows that text.
        switch (error) {
            case 3:
            case 4:
                message = ResourceUtil.getString(2131829409);
                break;

            case 7: {
                if (StringUtil.isEmpty(errorDesc)) {
                    errorDesc = ResourceUtil.getString(2131829403);
                }
                ToastUtil.showTextWithIcon(errorDesc, 2131234278);
                return;
            }

            case 8:
                message = ResourceUtil.getString(2131829410);
                break;

            case 9:
                message = ResourceUtil.getString(2131829404);
                break;

            case 29: {
                if (StringUtil.isEmpty(errorDesc)) {
                    errorDesc = getString(2131825387);
                }
                DialogUtil.showDialog(this, null,
                        errorDesc, ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // The retry always calls checkCaptcha with both phone and
                                    // email and the stored code, so it goes through
                                    // checkCaptchaCallback even if the first attempt came from
                                    // another callback.
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        LoginNavigator.checkCaptcha(internationalCode, phoneNumber,
                                                verifyCodeText, registerEmail, false, checkCaptchaCallback);
                                    }
                                    break;
                                }
                            }
                        });
                return;
            }
            case 30: {
                if (StringUtil.isEmpty(errorDesc)) {
                    errorDesc = getString(2131825388);
                }
                DialogUtil.showDialog(this, null,
                        errorDesc, ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        LoginNavigator.checkCaptcha(internationalCode, phoneNumber,
                                                verifyCodeText, registerEmail, false, checkCaptchaCallback);
                                    }
                                    break;
                                }
                            }
                        });
                return;
            }

            // Code 33 keeps the base message without appending the error key.
            case 33:
                break;

            case 34:
                message = ResourceUtil.getString(2131826349);
                break;

            case 35:
                message = ResourceUtil.getString(2131826348);
                break;

            case 41:
                message = ResourceUtil.getString(2131829405);
                break;

            case 42:
                message = ResourceUtil.getString(2131829406);
                break;

            default:
                message = appendLoginErrorKey(errorMessage, error);
                break;
        }

        // Codes 7, 29 and 30 return earlier, so they are never counted as failed logins here.
        reportLoginResult(false, error, netRetCode);
        // A message from the server takes precedence over the local one
        if (StringUtil.isEmpty(errorDesc)) {
            errorDesc = message;
        }
        DialogUtil.showDialog(this,
                null,
                errorDesc,
                ResourceUtil.getString(2131823994), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface v, int which) {
                        // Dismissing the error dialog puts focus back in the code field with the
                        // keyboard open so the user can retype.
                        captchaInput.requestFocus();
                        ResourceUtil.showSoftInput(captchaInput);
                    }
                });
    }

    /**
     * Reports login stage 1 to the navigator; it is called on each successful branch before
     * leaving this screen.
     */
    private void reportLoginStep() {
        LoginNavigator.reportLoginStage(1);
    }

    /**
     * Sets the top bar style, title and subtitle for the current mode. Modes 6, 7, 10 and 11 get
     * the alternate top bar style. The subtitle defaults to "+code number", for example "+44
     * 123456". An email-only entry swaps in the email, and the branches below override both texts
     * per mode.
     */
    private void updateViewState() {
        if (enterType != 10
                && enterType != 11
                && enterType != 7
                && enterType != 6) {
            topBarView.setButton(1, 2131236414, null);
            topBarView.getButton(1).setBackgroundResource(
                    0);
            topBarView.setBackgroundColor(getResources().getColor(
                    2131101760));
            adjustSystemStatusBar(null, ResourceUtil
                    .getColor(2131101760), true);

            // Because 6 and 7 are excluded by the outer condition, only modes 12 and 13 get the
            // overflow button here.
            if (isConfirmedCorpMode()) {
                topBarView.setButton(8,
                        2131236439, null);
            } else {
                topBarView.setButton(8, 0, null);
            }
        } else {
            topBarView.setButton(1, 2131236417, null);
            topBarView.getButton(1).setBackgroundColor(
                    ResourceUtil.getColor(2131101669));
            adjustSystemStatusBar(null,
                    ResourceUtil.getColor(2131101669));
        }

        // The default subtitle is built as "+", code, space, number; when isEmailOnly is set the
        // email replaces it a few lines below.
        StringBuilder userInfo = new StringBuilder();

        userInfo.append("+");
        userInfo.append(internationalCode);
        userInfo.append(" ");
        userInfo.append(phoneNumber);

        String userInfoString = userInfo.toString();
        String messageTip = getString(2131832933, userInfoString);
        String titleString = ResourceUtil.getString(2131829419);

        if (isEmailOnly) {
            messageTip = registerEmail;
        }

        // Checked first, so forceConfirmEmail overrides every per-mode branch below, including its
        // own corp-name title when an enterprise is selected.
        if (forceConfirmEmail) {
            topBarView.setButton(2, -1, 2131829246);
            if (selectedEnterprise != null) {
                topBarView.setButton(2, -1,
                        selectedEnterprise.getCorpName());
            }
            messageTip = ResourceUtil.getString(2131824148,
                    registerEmail);
            titleString = ResourceUtil.getString(2131830881);
        } else if (enterType == 8
                || enterType == 9
                || enterType == 10
                || enterType == 11) {
            if (isEmailOnly) {
                topBarView.setButton(2, -1,
                        2131833269);
                titleString = ResourceUtil.getString(2131829248);
            } else {
                topBarView.setButton(2, -1,
                        2131833270);
                titleString = ResourceUtil.getString(2131829250);
            }
        } else if (enterType == 15) {
            topBarView.setButton(2, -1,
                    2131833270);
            titleString = ResourceUtil.getString(2131829250);
            messageTip = getString(2131832933, userInfoString);
        } else if (enterType == 16
                || enterType == 21) {
            topBarView.setButton(2, -1,
                    2131833269);
            titleString = ResourceUtil.getString(2131830881);
            messageTip = ResourceUtil.getString(2131824148,
                    registerEmail);
        } else if (enterType == 1) {
            topBarView.setButton(2, -1, 2131829242);
        } else if (enterType == 2) {
            topBarView.setButton(2, -1, 2131829359);
            titleString = ResourceUtil.getString(2131829294);
        } else if (enterType == 3) {
            topBarView.setButton(2, -1, 2131829300);
        } else if (enterType == 4) {
            topBarView.setButton(2, -1, 2131829238);
        } else if (enterType == 6
                || enterType == 12) {
            topBarView.setButton(2, -1, 2131829247);
            // The corp name, when available, replaces the generic title set on the line above.
            if (selectedEnterprise != null) {
                topBarView.setButton(2, -1,
                        selectedEnterprise.getCorpName());
            }
            titleString = ResourceUtil.getString(2131829394);

            // Before any request the subtitle uses the pre-request string, and after one it
            // switches; requestCaptcha refreshes the view on the first manual request for this
            // reason.
            if (captchaRequested) {
                messageTip = getString(2131832933, userInfoString);
            } else {
                messageTip = ResourceUtil.getString(2131829251, userInfoString);
            }
        } else if (enterType == 7
                || enterType == 13) {
            topBarView.setButton(2, -1, 2131829246);
            if (selectedEnterprise != null) {
                topBarView.setButton(2, -1,
                        selectedEnterprise.getCorpName());
            }
            titleString = ResourceUtil.getString(2131829394);

            if (captchaRequested) {
                messageTip = getString(2131832933, registerEmail);
            } else {
                messageTip = getString(2131829249, registerEmail);
            }
        } else if (enterType == 17
                || enterType == 19) {
            titleString = ResourceUtil.getString(2131829247);
            messageTip = getString(2131832933,
                    StringUtil.formatPhone(internationalCode, phoneNumber));
        } else if (enterType == 18
                || enterType == 20) {
            titleString = ResourceUtil.getString(2131829246);
            messageTip = getString(2131832933, StringUtil.formatEmail(registerEmail));
        } else {
            topBarView.setButton(2, -1, 2131829242);
        }

        titleText.setText(titleString);
        subtitleText.setText(messageTip);

        topBarView.setOnButtonClickedListener(this);
    }

    /**
     * Reads the launch extras, loads the selected enterprise and starts the code step.
     * Corp-confirm modes wait for a tap unless autoGetCaptcha is set; every other mode starts the
     * countdown at once without sending a request. It also builds the text watcher that initView
     * attaches.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Defaults to 8 when the extra is missing, which lands in the bind path of
            // requestCaptcha and verifyCode.
            enterType = getIntent().getIntExtra("extra_enter_type",
                    8);

            autoGetCaptcha = getIntent().getBooleanExtra(
                    "extra_auto_get_captcha", false);
            this.phoneNumber = getIntent().getStringExtra("extra_register_phone_number");
            this.registerEmail = getIntent().getStringExtra(
                    "extra_register_email");
            // Computed after both extras are read; for example phone "" and email "a@b" give true,
            // while any non-empty phone gives false.
            isEmailOnly = StringUtil.isEmpty(this.phoneNumber)
                    && !StringUtil.isEmpty(this.registerEmail);
            this.internationalCode = getIntent().getStringExtra(
                    "extra_international_code");
            fromLoginPage = getIntent().getBooleanExtra("extra_from_login_page", false);
            forceConfirmEmail = getIntent().getBooleanExtra(
                    "extra_force_confirm_email", false);

            selectedRecommCorpId = getIntent()
                    .getLongExtra(
                            "extra_selected_recomm_corp_id",
                            0L);

        }

        // Fetched whatever the mode; it matters for corp-confirm requests, titles, the exit flow
        // and gotoCorpEnterPage.
        selectedEnterprise = MK.service(IEnterpriseMgr.class)
                .getSelectedApplyEnterpriseEntity();

        // Both branches touch views and fields set above, so the extras and selectedEnterprise
        // must be loaded first.
        if (isCorpConfirmType()) {
            if (autoGetCaptcha) {
                requestCaptcha();
            }
        } else {
            initTimer();
        }

        captchaTextWatcher = new CaptchaTextWatcher(this);
    }

    /**
     * Subscribes to the login event source so another screen can close this one through
     * onTPFEvent; onDestroy unsubscribes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtil.getEventCenter().register(this, new String[] { "wework.login.event" });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(new String[] { "wework.login.event" }, this);
    }

    /**
     * Once a code has been requested, back asks for confirmation; before that, and in the
     * initTimer path that never sets captchaRequested, it leaves at once.
     */
    @Override
    public void onBackClick() {
        if (captchaRequested) {
            showBackConfirmDialog();
        } else {
            super.onBackClick();
        }
    }

    /**
     * The title uses the alternate tip for modes 7, 9, 11, 13, 16, 18, 20, 21 or
     * forceConfirmEmail. The positive button only closes the dialog and keeps the user here; the
     * negative button closes the activity.
     */
    private void showBackConfirmDialog() {
        int tipId = 2131825382;

        if (enterType == 11
                || enterType == 7
                || enterType == 9
                || enterType == 16
                || enterType == 18
                || enterType == 20
                || enterType == 21
                || enterType == 13
                || forceConfirmEmail) {
            tipId = 2131825381;
        }

        DialogUtil.showDialog(this, getString(tipId), "",
                getString(2131833803), getString(2131833148),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                        }
                    }
                });
    }

    /**
     * The hardware back key is routed through onBackClick and consumed, so the confirm dialog also
     * applies to it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Matches by view identity: the get-code button requests a code, submit checks it and the help
     * link opens the help page.
     */
    @Override
    public void onClick(View v) {
        if (v == getCaptchaButton) {
            requestCaptcha();
        } else if (v == submitButton) {
            verifyCode();
        } else if (v == verifyHelpText) {
            openVerifyHelpPage();
        }
    }

    /**
     * Event 1 from the login event source closes this screen; other events and sources only reach
     * the base class.
     */
    @Override
    public void onTPFEvent(String sourceName, int what, int arg1, int arg2,
            Object obj) {
        super.onTPFEvent(sourceName, what, arg1, arg2, obj);

        if ("wework.login.event".equals(sourceName)) {
            switch (what) {
                case 1:
                    finish();
                    break;
            }
        }
    }

    /**
     * Hides the keyboard first; button 1 behaves like back and button 8 opens the overflow menu.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        ResourceUtil.hideSoftInputFromView(view);

        switch (buttonId) {
            case 1:
                onBackClick();
                break;

            case 8:
                showDropdownMenu(view);
                break;
        }
    }

    /**
     * Request code 1 returning RESULT_OK continues the login through onPrivacyAgreed, the same
     * step the privacy page callback takes on agreement.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("LoginVeryfyStep2Activity", "onActivityResult():",
                requestCode, resultCode);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            onPrivacyAgreed();
        }
    }

    /**
     * Shorthand for the full overload with fromLoginPage false, forceConfirmEmail false and a
     * recommended corp id of 0.
     */
    public static Intent createIntent(Context context, int enterType,
            String internationalCode, String phoneNumber,
            String registerEmail, boolean autoGetCaptcha) {
        return createIntent(context, enterType, internationalCode,
                phoneNumber, registerEmail, autoGetCaptcha, false);
    }

    /**
     * Fills in forceConfirmEmail false and a recommended corp id of 0.
     */
    public static Intent createIntent(Context context, int enterType,
            String internationalCode, String phoneNumber, String registerEmail,
            boolean autoGetCaptcha, boolean fromLoginPage) {
        return createIntent(context, enterType, internationalCode,
                phoneNumber, registerEmail, autoGetCaptcha, fromLoginPage,
                false, 0L);
    }

    /**
     * Builds the launch intent. Its extra keys must match the ones read in initData; a key left
     * out there falls back to that method's defaults, such as enterType 8.
     */
    public static Intent createIntent(Context context, int enterType,
            String internationalCode, String phoneNumber, String registerEmail,
            boolean autoGetCaptcha, boolean fromLoginPage,
            boolean forceConfirmEmail, long selectedRecommCorpId) {
        Intent template = new Intent(context, LoginVeryfyStep2Activity.class);

        template.putExtra("extra_enter_type", enterType);
        template.putExtra("extra_register_phone_number", phoneNumber);
        template.putExtra("extra_register_email", registerEmail);
        template.putExtra("extra_auto_get_captcha", autoGetCaptcha);
        template.putExtra("extra_international_code", internationalCode);
        template.putExtra("extra_from_login_page", fromLoginPage);
        template.putExtra("extra_force_confirm_email", forceConfirmEmail);
        template.putExtra("extra_selected_recomm_corp_id",
                selectedRecommCorpId);

        return template;
    }
}
