/*
 * Static helpers that drive sign-in. Phone, email and WeChat requests go to GrandProfileService
 * with a PhoneItem built by phoneItem, corp searches come back through deliverCorps as
 * EnterpriseEntity lists, and account messages travel over one event-bus topic. Shared static
 * state ties the steps together: isLogining is raised when a captcha check or WeChat code login
 * starts and lowered by handleWXLoginFinish, onLoginLoadFinished or the WeChat answer. An intent
 * stored with setsCurrent is started once by onLoginLoadFinished, and the login user's details
 * stay cached by fetchLoginUserInfo until clearLoginUserInfo or logoutCurrentProfile drops them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCommonCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService.IMultiDeviceLoginStateCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.controller.LoginMobileVerifyActivity;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.statistics.SS;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The login flow: the login state the account service shares, the captcha and WeChat requests of
 * the login screens (sent to the grand profile service), and the screens the flow moves to: the
 * login entry, the identity chooser and, once signed in, the corp list or the main screen.
 */
public class LoginNavigator {

    private static final String TAG = "LoginNavigator";
    /**
     * The one topic that registering, unregistering and publishing all use, so all three must keep
     * this same string.
     */
    private static final String LOGIN_TOPIC = "wework.login.event";

    // Captcha kinds handed to the grand profile service (this class's own values).
    private static final int CAPTCHA_MOBILE = 1;
    private static final int CAPTCHA_EMAIL = 2;

    /**
     * Raised by checkCaptcha, checkLoginCaptcha and doWxCodeLogin; lowered by handleWXLoginFinish,
     * onLoginLoadFinished and the WeChat code answer.
     */
    public static boolean isLogining;
    public static boolean isEnterpriseStartLogin;
    public static boolean autoLoginInProgress;
    /**
     * Wall-clock milliseconds of the last handleWXLoginFinish call.
     */
    public static long loginTimeLocal;
    /**
     * Device list read by checkPcStatus and isPcOnLine; null counts as no devices.
     */
    public static List<Common.OnlineInfo> onlineInfoList;

    /**
     * Cache filled by fetchLoginUserInfo and its callbacks, and emptied by clearLoginUserInfo.
     */
    private static UserInfo sLoginUserInfo;
    /**
     * Hears every fresh load result of fetchLoginUserInfo, before the caller's own callback does.
     */
    private static UserInfo.UserInfoCallback sGlobalUserInfoCallback;
    private static GrandLogin.WxInfo sWxInfo;
    /**
     * Pending intent; only the most recently set one is kept.
     */
    private static Intent sCurrent;
    /**
     * Only logged, by reportLoginStage.
     */
    private static int sAuthState;

    private LoginNavigator() {
    }

    // ---- screens

    /** Intent of the login entry screen; taskId 0 starts it on a new task. */
    public static Intent buildLoginIntent(Context context, boolean isAddUser, boolean closeCurService, int taskId) {
        // A null context falls back to the application context.
        Context ctx = context != null ? context : ResourceUtil.appContext;
        Intent intent = new Intent(ctx, LoginWxAuthActivity.class);
        // A first start shows the logo animation; a return to login from inside the app does not.
        intent.putExtra("extra_show_logo_animation", !isAddUser);
        // Android needs NEW_TASK when starting from a non-Activity context, so the application
        // context always gets it, whatever taskId is.
        if (taskId == 0 || !(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // closeCurService empties the whole task so that the login screen is the only one left;
        // otherwise CLEAR_TOP closes any screens above an existing login screen in the task.
        if (closeCurService) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Returns true once startActivity has returned. Returns false when there is no context at all
     * or when starting throws; the throw is logged as a warning.
     */
    public static boolean startLoginActivity(Context context, boolean isAddUser, boolean closeCurService, int taskId) {
        Logger.i(TAG, "startLoginActivity", isAddUser, closeCurService, taskId);
        Context ctx = context != null ? context : ResourceUtil.appContext;
        if (ctx == null) {
            return false;
        }
        try {
            ctx.startActivity(buildLoginIntent(ctx, isAddUser, closeCurService, taskId));
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "startLoginActivity", e);
            return false;
        }
    }

    /** The account is known after the WeChat or phone step: on to the main screen or the corp list. */
    public static void handleWXLoginFinish(Activity activity) {
        Logger.i(TAG, "handleWXLoginFinish", ProfileHelper.isCurrentProfileLogin());
        // State is updated before the null check, so a finished login is recorded even with no
        // activity to move on from.
        isLogining = false;
        loginTimeLocal = System.currentTimeMillis();
        if (activity == null) {
            return;
        }
        if (ProfileHelper.isCurrentProfileLogin()) {
            activity.startActivity(ChatIntentFactory.buildIntent(true));
        } else {
            IEnterpriseMgr.get().jumpToEnterpriseView(activity, false);
        }
    }

    /** Opens the screen where the user confirms which of the found identities is theirs. */
    public static void jumpToIdentityChooserPage(int loginType, String internationalCode, String phoneNumber,
            String email, int errorCode) {
        Logger.i(TAG, "jumpToIdentityChooserPage", loginType, errorCode);
        // The corp list is read from the service as raw bytes at call time and handed to the
        // chooser's intent as they are.
        byte[] corpData = GrandProfileService.getService().getCorpInfoListData();
        Intent intent = LoginMobileVerifyActivity.newIntent(LoginMobileVerifyActivity.FROM_SOURCE_DEFAULT, loginType,
                internationalCode, phoneNumber, email, corpData, errorCode);
        ResourceUtil.appContext.startActivity(intent);
    }

    public static void showForceDisableDialog(Activity activity, int tipsContentResId, String tipsContentString) {
        // A non-empty text wins over the resource id; the dialog's button text comes from a fixed
        // string resource.
        String message = StringUtil.isEmpty(tipsContentString) ? ResourceUtil.getString(tipsContentResId)
                : tipsContentString;
        DialogUtil.showDialog(activity, null, message, ResourceUtil.getString(2131823994), null);
    }

    /** The intent that opened the app while logged out; it is opened once login has loaded. */
    public static void setsCurrent(Intent intent) {
        sCurrent = intent;
    }

    public static void onLoginLoadFinished() {
        isLogining = false;
        // The intent is taken and cleared before starting, so it opens only once even if this is
        // called again. NEW_TASK is added because it is started from the application context.
        Intent pending = sCurrent;
        sCurrent = null;
        if (pending != null) {
            Logger.i(TAG, "onLoginLoadFinished reopen", pending);
            pending.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.appContext.startActivity(pending);
        }
    }

    // ---- captcha and login requests

    private static Common.PhoneItem phoneItem(String internationalCode, String phoneNumber, String email) {
        Common.PhoneItem item = new Common.PhoneItem();
        // An email account travels in the number field, without a country code.
        String account = StringUtil.isEmpty(phoneNumber) ? email : phoneNumber;
        item.phoneNumber = bytes(account);
        item.internationalCode = StringUtil.isEmpty(phoneNumber) ? new byte[0] : bytes(internationalCode);
        return item;
    }

    private static byte[] bytes(String s) {
        // Null becomes an empty array, so a request never carries a null field; text is sent as
        // UTF-8.
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    private static int captchaType(String phoneNumber) {
        // Uses the same empty-phone test as phoneItem, so the captcha kind always matches which
        // account went into the number field.
        return StringUtil.isEmpty(phoneNumber) ? CAPTCHA_EMAIL : CAPTCHA_MOBILE;
    }

    public static void doGetCaptcha(String phoneNumber, String internationalCode, String email, ICommonLoginCallback cb) {
        Logger.d(TAG, "doGetCaptcha", internationalCode);
        GrandProfileService.getService().GetCaptcha(phoneItem(internationalCode, phoneNumber, email), "",
                captchaType(phoneNumber), cb);
    }

    public static void getLoginCaptcha(String internationalCode, String phoneNumber, ICommonLoginCallback cb) {
        Logger.d(TAG, "getLoginCaptcha", internationalCode);
        // Always the mobile kind with an empty email, so this path asks only for phone captchas.
        GrandProfileService.getService().LoginGetCaptcha(phoneItem(internationalCode, phoneNumber, ""),
                CAPTCHA_MOBILE, cb);
    }

    public static void getMobileLoginCaptcha(String internationalCode, String phoneNumber, ICommonLoginCallback cb) {
        // The same request as getLoginCaptcha.
        getLoginCaptcha(internationalCode, phoneNumber, cb);
    }

    /** Checks a captcha; byLogin sends it through the login check instead. */
    public static void checkCaptcha(String internationalCode, String phoneNumber, String captcha, String email,
            boolean byLogin, ICommonLoginCallback cb) {
        if (byLogin) {
            // The login path passes isConfirmedCorpOp as true.
            checkLoginCaptcha(internationalCode, phoneNumber, captcha, email, true, cb);
            return;
        }
        // Raised before the request; the answer goes only to cb, and isLogining is lowered by the
        // finishing steps above.
        isLogining = true;
        // A null captcha is sent as an empty string.
        GrandProfileService.getService().CheckCaptcha(phoneItem(internationalCode, phoneNumber, email), "",
                StringUtil.nullToEmpty(captcha), cb);
    }

    public static void checkLoginCaptcha(String internationalCode, String phoneNumber, String captcha, String email,
            boolean isConfirmedCorpOp, ICommonLoginCallback cb) {
        isLogining = true;
        GrandProfileService.getService().LoginCheckCaptcha(phoneItem(internationalCode, phoneNumber, email),
                StringUtil.nullToEmpty(captcha), isConfirmedCorpOp, cb);
    }

    /** vid of the user in the corp, the corp id itself when the corp is not in the list. */
    private static long confirmedCorpVid(long corpId) {
        EnterpriseEntity entity = EnterpriseManager.getInstance().getEnterpriseById(corpId);
        // Example: corp 42 listed with vid 7 gives 7; corp 42 listed with vid 0, or not listed,
        // gives 42.
        return entity != null && entity.getVid() != 0 ? entity.getVid() : corpId;
    }

    public static void getConfirmedCorpCaptcha(long corpId, String internationalCode, String phoneNumber, String email,
            ILoginCallback cb) {
        // The get and the check below both go through confirmedCorpVid, so they address the same
        // id.
        GrandProfileService.getService().GetCaptchaByConfirmedCorp(confirmedCorpVid(corpId),
                phoneItem(internationalCode, phoneNumber, email), "", cb);
    }

    public static void doCheckCaptchaByConfirmedCorp(long corpId, String internationalCode, String phoneNumber,
            String email, String captcha, ILoginCallback cb) {
        GrandProfileService.getService().CheckCaptchaByConfirmedCorp(confirmedCorpVid(corpId),
                phoneItem(internationalCode, phoneNumber, email), "", StringUtil.nullToEmpty(captcha), cb);
    }

    private static void deliverCorps(EnterpriseListCallback cb, int errorCode, byte[] entities) {
        // Without a callback, nothing is parsed.
        if (cb == null) {
            return;
        }
        // Missing bytes, or a parse that yields null, still reach cb with the error code but with
        // an empty corp list; the message is always empty.
        GrandLogin.CorpInfoList list = entities != null ? GrandProfileService.parseCorpInfoList(entities) : null;
        ArrayList<EnterpriseEntity> corps = list != null
                ? EnterpriseManager.getInstance().getMyEnterpriseList(0, list) : new ArrayList<EnterpriseEntity>();
        cb.onResult(errorCode, "", corps);
    }

    /** Asks for the captcha that searching the corps of a phone or email needs; cb gets the corps found. */
    public static void getSearchCorpCaptcha(String internationalCode, String phoneNumber, String email,
            final EnterpriseListCallback cb) {
        // The get and the check answer through different callback types, but both end in
        // deliverCorps.
        GrandProfileService.getService().GetCaptchaBySearchCorp(phoneItem(internationalCode, phoneNumber, email), "",
                new IGetCorpInfoListCommonCallback() {
                    public void onResult(int errorCode, byte[] entities) {
                        deliverCorps(cb, errorCode, entities);
                    }
                });
    }

    public static void searchCorp(String internationalCode, String phoneNumber, String email, EnterpriseListCallback cb) {
        // searchCorp and doSearchCorpGetCaptcha are the same request as getSearchCorpCaptcha.
        getSearchCorpCaptcha(internationalCode, phoneNumber, email, cb);
    }

    public static void doSearchCorpGetCaptcha(String internationalCode, String phoneNumber, String email,
            EnterpriseListCallback cb) {
        getSearchCorpCaptcha(internationalCode, phoneNumber, email, cb);
    }

    public static void checkSearchCorpCaptcha(String internationalCode, String phoneNumber, String email,
            String captcha, final EnterpriseListCallback cb) {
        GrandProfileService.getService().CheckCaptchaBySearchCorp(phoneItem(internationalCode, phoneNumber, email), "",
                StringUtil.nullToEmpty(captcha), new IGetCorpInfoListCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] entities) {
                        deliverCorps(cb, errorCode, entities);
                    }
                });
    }

    public static void doWxCodeLogin(String appId, String code, final ICommonLoginCallback cb) {
        // Raised before the request and lowered in the answer, whatever the error, before cb hears
        // it.
        isLogining = true;
        GrandProfileService.getService().LoginByWxCode(appId, code, new ICommonLoginCallback() {
            @Override
            public void onLogin(int error, int netHintCode, int netRetCode, String errorDesc) {
                isLogining = false;
                if (cb != null) {
                    cb.onLogin(error, netHintCode, netRetCode, errorDesc);
                }
            }
        });
    }

    public static void setAuthState(int state) {
        Logger.d(TAG, "setAuthState", state);
        sAuthState = state;
    }

    public static void reportLoginStage(int stage) {
        Logger.d(TAG, "reportLoginStage", stage, sAuthState);
        // The event name carries the stage: stage 3 is counted once as "login_stage_3".
        SS.reportEvent(78502731, "login_stage_" + stage, 1);
    }

    /** Signs the current corp profile out; the account stays signed in. */
    public static void logoutCurrentProfile() {
        Logger.i(TAG, "logoutCurrentProfile");
        // The cached user details are dropped even when there is no profile to sign out.
        clearLoginUserInfo();
        if (!ProfileHelper.isProfileExist()) {
            return;
        }
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        // The callback only logs; nothing here waits for the sign-out to finish.
        profile.getServiceManager().GetLoginService().Logout(false, new ILogoutCallback() {
            @Override
            public void onLogout() {
                Logger.i(TAG, "logoutCurrentProfile done");
            }
        });
    }

    // ---- account messages (the login topic of the event center)

    public static void addAccountMsgListener(AccountMsgListener listener) {
        // Only listeners that are also TpfEventListener are registered and any other is ignored;
        // removal works the same way and needs the same object.
        if (listener instanceof TpfEventListener) {
            ResourceUtil.getEventBus().register((TpfEventListener) listener, new String[]{LOGIN_TOPIC});
        }
    }

    public static void removeAccountMsgListener(AccountMsgListener listener) {
        if (listener instanceof TpfEventListener) {
            ResourceUtil.getEventBus().unregister(new String[]{LOGIN_TOPIC}, (TpfEventListener) listener);
        }
    }

    public static void notifyAccountMsg(int type, int errorCode) {
        Logger.i(TAG, "notifyAccountMsg", type, errorCode);
        // Published as type, error code, a flag slot (0 here) and no text; notifyAccountPcMsg uses
        // that slot for needShowLoginUI as 1 or 0.
        ResourceUtil.getEventBus().publish(LOGIN_TOPIC, type, errorCode, 0, null);
    }

    /** An account message with its text (for a state that shows one). */
    public static void notifyAccountMsg(int type, int errorCode, String msg) {
        Logger.i(TAG, "notifyAccountMsg", type, errorCode);
        ResourceUtil.getEventBus().publish(LOGIN_TOPIC, type, errorCode, 0, msg);
    }

    public static void notifyAccountPcMsg(int type, int errorCode, boolean needShowLoginUI) {
        ResourceUtil.getEventBus().publish(LOGIN_TOPIC, type, errorCode, needShowLoginUI ? 1 : 0, null);
    }

    // ---- devices

    /** Answers with the devices known to be signed in. */
    public static void checkPcStatus(final IMultiDeviceLoginStateCallback cb) {
        // Posted, so cb hears the answer after this call returns, with whatever list is set when
        // the task runs. The answer carries error 0 and the online count from
        // ResourceUtil.countOnline.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                List<Common.OnlineInfo> list = onlineInfoList != null ? onlineInfoList
                        : new ArrayList<Common.OnlineInfo>();
                if (cb != null) {
                    cb.onResult(0, list, ResourceUtil.countOnline(list), null);
                }
            }
        });
    }

    public static boolean isPcOnLine() {
        // No list counts as no device online.
        return onlineInfoList != null && ResourceUtil.countOnline(onlineInfoList) > 0;
    }

    // ---- login user

    /** The signed-in user's details: those kept, else loaded now (null while no one is signed in). */
    public static UserInfo getLoginUserInfo() {
        // Not forced and without a callback: returns the cache, or else a load of the current
        // user.
        return sLoginUserInfo != null ? sLoginUserInfo : fetchLoginUserInfo(null, false);
    }

    public static void clearLoginUserInfo() {
        sLoginUserInfo = null;
    }

    public static void setGlobalUserInfoUpdateCallback(UserInfo.UserInfoCallback cb) {
        sGlobalUserInfoCallback = cb;
    }

    private static User loginUser() {
        if (!ProfileHelper.isProfileExist()) {
            return null;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetDepartmentService().LoginUser();
    }

    /** Loads the login user's details (again when force); cb and the global callback hear the result. */
    public static UserInfo fetchLoginUserInfo(final UserInfo.UserInfoCallback cb, boolean force) {
        if (!force && sLoginUserInfo != null) {
            final UserInfo cached = sLoginUserInfo;
            if (cb != null) {
                // As the core answers: after the caller has taken the returned info.
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onUserInfoUpdate(cached.mUser, cached);
                    }
                });
            }
            return cached;
        }
        // Reached when forced or when nothing is cached. With no profile, the cached value (null
        // unless forcing) is returned unchanged and cb is never called.
        User user = loginUser();
        if (user == null) {
            return sLoginUserInfo;
        }
        // A fresh result is cached first, then the global callback and cb hear it, in that order.
        UserInfo.UserInfoCallback update = new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoUpdate(User u, UserInfo info) {
                sLoginUserInfo = info;
                if (sGlobalUserInfoCallback != null) {
                    sGlobalUserInfoCallback.onUserInfoUpdate(u, info);
                }
                if (cb != null) {
                    cb.onUserInfoUpdate(u, info);
                }
            }
        };
        // force asks again through requestUserInfo; otherwise load is used. The info returned now
        // is cached at once, and the callback may replace it later.
        UserInfo info = force ? UserInfo.requestUserInfo(user, update, null) : UserInfo.load(user, update, null);
        sLoginUserInfo = info;
        return info;
    }

    /** Attribute bits of the login user. */
    public static long getLoginFlags() {
        User user = loginUser();
        // 0 when no profile is signed in.
        return user == null ? 0L : user.getUserAttr();
    }

    public static void saveWxInfo(GrandLogin.WxInfo wxInfo) {
        sWxInfo = wxInfo;
    }

    // ---- corp settings of the current profile

    private static Corpinfo.CorpConfig corpConfig() {
        if (!ProfileHelper.isProfileExist()) {
            return null;
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
    }

    private static boolean corpStatus(int bit) {
        Corpinfo.CorpConfig config = corpConfig();
        // Example: status 0b0110 with bit 0b0100 gives true; no current profile gives false.
        return config != null && (config.status & bit) != 0;
    }

    public static boolean isEnterpriseOpenApiMode() {
        return corpStatus(Corpinfo.STATUS_OPENAPI_SYNC);
    }

    public static boolean isEnterpriseOpen3rdApiMode() {
        return corpStatus(Corpinfo.STATUS_OPEN3RD_SYNC);
    }

    /** The corp's sync-edit bit; callers take it negated. */
    public static boolean isEditForbidden() {
        return corpStatus(Corpinfo.STATUS_OPENAPI_SYNC_EDIT);
    }

    public static boolean isSupportImportWxRommMember() {
        return corpStatus(Corpinfo.STATUS_IMPORT_WX_ROMM_MEMBER);
    }

    public static boolean isNewSelectContactTabSelectUiMode() {
        Corpinfo.CorpConfig config = corpConfig();
        // Any non-zero flag turns the mode on.
        return config != null && config.tabSelectUiFlag != 0;
    }
}
