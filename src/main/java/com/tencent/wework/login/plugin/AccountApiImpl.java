/*
 * Implements the account interface mostly by forwarding to static helpers such as LoginNavigator,
 * AccountManager, ProfileHelper, QrScanHelper and EnterpriseManager, or by building intents for
 * the login, scanner and gesture activities. Shared state mostly lives in those helpers' static
 * fields: the logging-in flag, the cached login user info, the online PC list and the login time.
 * Several getters and setters here read and write those fields directly. The only state declared
 * here is a static cache of the current user's phone item and the time it was fetched. Many
 * enterprise queries read the current profile's corp config and return false or 0 when no profile
 * exists. The asynchronous paths (PC status, phone verify code, WeChat authorization) wrap the
 * caller's callback, update shared state or show UI, and in their fallback branches hand results
 * over through ThreadUtil.postDelayed instead of calling the callback directly.
 */
package com.tencent.wework.login.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.DebugHelperProxy.DebugFlag.SpecialEnterpriseType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService.IMultiDeviceLoginStateCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Common.OnlineInfo;
import com.tencent.wework.foundation.model.pb.Common.PhoneItem;
import com.tencent.wework.foundation.model.pb.Common.QrCodeInfo;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo;
import com.tencent.wework.foundation.model.pb.GrandLogin.CorpInfoList;
import com.tencent.wework.foundation.model.pb.GrandLogin.WxInfo;
import com.tencent.wework.foundation.model.pb.Security.VerifyInfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginMultiTerminalActivity_ItemData;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.login.controller.CommonScanQrLoginActivity;
import com.tencent.wework.login.controller.GesturePwdActivity;
import com.tencent.wework.login.controller.LoginMobileVerifyActivity;
import com.tencent.wework.login.controller.LoginMultiTerminalActivity;
import com.tencent.wework.login.controller.LoginPcActivity;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.login.controller.LoginThirdPartAuthActivity;
import com.tencent.wework.login.controller.LoginThirdPartAuthStep2Activity;
import com.tencent.wework.login.controller.LoginVeryfyCorpMailActivity;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.login.controller.MobilePhoneReAuthorizationActivity;
import com.tencent.wework.login.controller.QRScannerActivity;
import com.tencent.wework.login.controller.RtxScanEnterpriseSwitchActivity;
import com.tencent.wework.login.controller.RtxScanQrLoginActivity;
import com.tencent.wework.login.controller.SettingGestureActivity;
import com.tencent.wework.login.controller.SettingGestureConfigActivity;
import com.tencent.wework.login.controller.SimpleWxAuthActivity;
import com.tencent.wework.login.controller.SimpleWxBindActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountHelper;
import unnamed.AccountManager;
import unnamed.AccountMsgListener;
import unnamed.AppConfig;
import unnamed.AppLockHelper;
import unnamed.ConfigFactory;
import unnamed.SplashInfo;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.EnterpriseManager;
import unnamed.FingerprintHelper;
import unnamed.GestureConfigHelper;
import unnamed.LoginNavigator;
import unnamed.LogoutHelper;
import unnamed.Logger;
import unnamed.PcLoginQrHelper;
import unnamed.PhoneItemCallback;
import unnamed.ProfileHelper;
import unnamed.QrRecognizer.QrRecognizeCallback;
import unnamed.QrScanHelper;
import unnamed.ResourceUtil;
import unnamed.ScanHelper;
import unnamed.ScanResultListener;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.CastUtil;
import unnamed.UrlActionResolver.UrlActionCallback;
import unnamed.UserInfo;
import unnamed.UserInfo.DepartmentItem;
import unnamed.UserInfo.UserInfoCallback;

/**
 * Declares no instance fields, so separate instances share one view of the state in the static
 * helpers, the profile manager and the phone-item cache below.
 */
public class AccountApiImpl implements IAccount {


    private static final String TAG = "AccountApiImpl";


    /**
     * Reads the same static LoginNavigator flag that setIsLogining writes.
     */
    public boolean IsLogining() {
        return LoginNavigator.isLogining;
    }

    public boolean IsNeedReLogin() {
        return Application.getInstance().GetProfileManager().GetGrandProfileService().IsNeedReLogin();
    }

    public boolean IsOpenApplock() {
        return AppLockHelper.isAppLockOpen();
    }

    /**
     * Listeners added here go into LoginNavigator's list and are taken out again through
     * removeAccountMsgListener.
     */
    public void addAccountMsgListener(AccountMsgListener listener) {
        LoginNavigator.addAccountMsgListener(listener);
    }


    @Override
    public SplashInfo checkAndGetAvailableImage() {
        return AccountHelper.checkAndGetAvailableImage();
    }

    /**
     * Wraps the caller's callback so that LoginNavigator's result first updates the shared PC
     * login state and only then reaches the caller.
     */
    @Override
    public void checkPcStatus(final IMultiDeviceLoginStateCallback stateCallback) {
        LoginNavigator.checkPcStatus(new IMultiDeviceLoginStateCallback() {

            @Override
            public void onResult(int errCode, List<Common.OnlineInfo> onlineInfo, int allowLoginPCCount, QrCodeInfo qrCodeInfo) {
                // Shared state is updated only when errCode is 0. The caller's callback below is
                // still called for every errCode, with the arguments unchanged.
                if (errCode == 0) {
                    if (qrCodeInfo != null) {
                        final String qrCode = StringUtil.nullToEmpty(qrCodeInfo.qrcode);
                        // The devType field of the QR info is what gets passed on as the expiry
                        // duration of the PC login QR code.
                        final int qrCodeExipreDuration = qrCodeInfo.devType;
                        Logger.debug(TAG, "checkPcStatus qrcode" , qrCode ,qrCodeExipreDuration);
                        // nullToEmpty turns a null code into "", so a null or empty code registers
                        // nothing. Otherwise the code is wrapped by PcLoginQrHelper with a fixed
                        // last argument of 2 and stored through ResourceUtil.
                        if (!StringUtil.isEmpty(qrCode)) {
                            ResourceUtil.addPcLoginInfo(PcLoginQrHelper.createPcQrCode(qrCode, qrCodeExipreDuration, 2));
                        }
                    }

                    // The list is stored before counting, so getOnlineInfoList and any other
                    // reader of LoginNavigator.onlineInfoList see the list from this result.
                    LoginNavigator.onlineInfoList = onlineInfo;
                    int online = ResourceUtil.countOnline(onlineInfo);
                    Logger.debug(TAG, "checkPcStatus online" , online );

                    // Sends message type 5 when countOnline finds at least one online entry and 4
                    // otherwise. For example, a count of 2 sends 5 and a count of 0 sends 4. The
                    // error code is 0 and no login UI is requested.
                    LoginNavigator.notifyAccountPcMsg(online > 0 ? 5 : 4, 0, false);
                }
                if (stateCallback != null) {
                    stateCallback.onResult(errCode, onlineInfo, allowLoginPCCount, qrCodeInfo);
                }

            }
        });
    }

    /**
     * Sends account state 21 to AccountManager with an empty message. Unlike the overload below,
     * it shows no dialog and starts no page.
     */
    public void checkWechatAuthorization() {
        AccountManager.notifyAccountState(21, 0, "");
    }


    /**
     * Chooses between binding WeChat and re-authorizing by phone, based on whether card sharing is
     * enabled. On a relayed device the chosen action waits for a confirm dialog; on any other
     * device it runs at once. A null context only logs a warning and returns.
     */
    public void checkWechatAuthorization(final Context context, boolean isRelayedDevice) {
        if (context == null) {
            Logger.warn(TAG, "checkWechatAuthorization context is null");
            return;
        }
        // Default action: binds WeChat through the enterprise manager. The success toast appears
        // only when both errCode and oDepId are 0.
        Runnable confirmRunnable = new Runnable() {
            @Override
            public void run() {
                IEnterpriseMgr.get().doBindWeixin(context, false, new ILoginCallback() {

                    @Override
                    public void onLogin(int errCode, int oDepId, int oLanguageId) {
                        if (errCode == 0) {
                            if (oDepId == 0) { // 授权成功
                                ToastUtil.showToast(2131822820);
                            }
                        }
                    }
                });
            }
        };
        // Action used when card sharing is disabled. It fetches the current phone item and then
        // opens the re-authorization page with the area code and phone number as extras. The
        // intent is built up front and captured by the callback.
        Runnable reAuthorizationRunnable = new Runnable() {
            @Override
            public void run() {
                final Intent intent = MobilePhoneReAuthorizationActivity.obtainIntent(context,
                        MobilePhoneReAuthorizationActivity.class, null);
                getCurrentMobileVerifyCode(new PhoneItemCallback() {
                    @Override
                    public void onResult(int errorCode, PhoneItem data) {
                        // Both internationalCode and phoneNumber must be non-empty for the page to
                        // open. A non-zero error code, a null item or a missing field shows an
                        // error toast instead.
                        if (errorCode == 0 && data != null && !ResourceUtil.isEmptyString(data.internationalCode)
                                && !ResourceUtil.isEmptyString(data.phoneNumber)) {
                            intent.putExtra("extra_key_area_code", StringUtil.nullToEmpty(data.internationalCode));
                            intent.putExtra("extra_key_phone", StringUtil.nullToEmpty(data.phoneNumber));
                            ResourceUtil.startActivitySafely(context, intent);
                        } else {
                            ToastUtil.showToastText(ResourceUtil.getString(2131820620));
                        }
                    }
                });
            }
        };

        String dialogTitle = ResourceUtil.getString(2131824000);
        String dialogBtnPositive;
        String dialogContent;
        // Card sharing decides the dialog's positive button text and content. confirmRunnable is
        // replaced by the re-authorization action only in the else branch.
        if (ShareManager.getInstance().isCardEnabled()) {
            dialogBtnPositive = ResourceUtil.getString(2131823880);
            dialogContent = ResourceUtil.getString(2131820621);
        } else {
            dialogBtnPositive = ResourceUtil.getString(2131825405);
            dialogContent = ResourceUtil.getString(2131820619);
            confirmRunnable = reAuthorizationRunnable;
        }

        // A copy is needed for the listener because confirmRunnable is reassigned above, so it is
        // not effectively final and Java will not let the anonymous class capture it. Only the
        // positive button runs the action; any other button just closes the dialog.
        if (isRelayedDevice) {
            final Runnable positiveRunnable = confirmRunnable;
            DialogUtil.showConfirmDialog(context, dialogTitle, dialogContent, dialogBtnPositive, ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            positiveRunnable.run();
                            break;

                        default:
                            break;
                    }
                }
            });
        } else {
            confirmRunnable.run();
        }
    }

    public void clearAccountInfo() {
        AccountManager.clearAccountInfo();
    }

    /**
     * Also drops the static phone-item cache, so the next getCurrentMobileVerifyCode call fetches
     * again instead of reusing the previous user's number.
     */
    public void clearLoginUserInfo() {
        LoginNavigator.clearLoginUserInfo();
        mobileVerifyCodeInfo = null;
    }

    public int convertScanType(String type) {
        return QrScanHelper.convertScanType(type);
    }

    @Override
    public void CustomSlashPageHelper_reportClicked() {
        AccountHelper.reportSlashPageClick();
    }

    @Override
    public void doCheckCaptchaByConfirmedCorp(long corpIdUint64, String corpName, String url, String mobileNumber, String captcha, ILoginCallback cb) {
        LoginNavigator.doCheckCaptchaByConfirmedCorp(corpIdUint64, corpName, url, mobileNumber, captcha, cb);
    }

    @Override
    public void doGetCaptcha(String mobileNum, String internationalCode, String email, ICommonLoginCallback cb) {
        LoginNavigator.doGetCaptcha(mobileNum, internationalCode, email, cb);
    }

    public void doLogout(Context context) {
        LogoutHelper.doLogout(context);
    }

    public void doLogout(Context context, int flag) {
        LogoutHelper.doLogout(context, flag);
    }

    public void doWxCodeLogin(String code, String state, ICommonLoginCallback cb) {
        LoginNavigator.doWxCodeLogin(code, state, cb);
    }

    public int getAppLockTime() {
        return GestureConfigHelper.getAppLockTime();
    }

    @Override
    public long getCorpId() {
        return ProfileHelper.getCorpId();
    }




    @Override
    public EnterpriseEntity getCurrentEnterpriseEntity() {
        return EnterpriseManager.getInstance().getCurrentEnterpriseEntity();
    }


    // Last fetched phone item together with the time it was fetched; reused for 60 seconds.
    public static Pair<Long, PhoneItem> mobileVerifyCodeInfo;


    /**
     * Delivers the current user's phone item, either fetched from TeamService or reused from the
     * static cache. When no profile exists or TeamService is null, the callback gets errorCode 1
     * and a null item through a 5 ms post.
     */
    @Override
    public void getCurrentMobileVerifyCode(final PhoneItemCallback callback) {
        if (isProfileExist() && TeamService.getService() != null) {
            Logger.debug(TAG, "getCurrentMobileVerifyCode sVerifyCodeInfo" , mobileVerifyCodeInfo );
            // Fetches when nothing is cached or the cached entry is at least 60000 ms old. For
            // example, an entry cached at t=1,000,000 and read at t=1,030,000 is 30,000 ms old and
            // is reused. At t=1,070,000 it is 70,000 ms old and a fetch is made.
            if (mobileVerifyCodeInfo == null || System.currentTimeMillis() - mobileVerifyCodeInfo.first >= 60000) {
                Logger.debug(TAG, "getCurrentMobileVerifyCode1" );
                TeamService.getService().GetCurrentMobileVerifyCode(new ICommonResultDataCallback() {

                    @Override
                    public void onResult(int errorCode, byte[] data) {
                        Logger.debug(TAG, "getCurrentMobileVerifyCode1 onResult errorCode" , errorCode , "data" , data );
                        // With a null callback the response is neither parsed nor cached.
                        if (callback != null) {
                            PhoneItem phoneDataBody = null;
                            try {
                                // The cache is refreshed with the parse time whenever parsing
                                // succeeds, even if errorCode is non-zero.
                                phoneDataBody = PhoneItem.parseFrom(data);
                                mobileVerifyCodeInfo = new Pair<Long, PhoneItem>(System.currentTimeMillis(), phoneDataBody);
                                callback.onResult(errorCode, phoneDataBody);
                                Logger.info(TAG, "getCurrentMobileVerifyCode1 onResult parse data" , phoneDataBody);
                            } catch (Exception e) {
                                Logger.warn(TAG, "getCurrentMobileVerifyCode1 onResult e" , e );
                                // An exception while parsing clears the cache. The original
                                // errorCode is still reported, paired with an empty PhoneItem
                                // rather than null.
                                mobileVerifyCodeInfo = null;
                                callback.onResult(errorCode, new PhoneItem());
                            }

                        }
                    }
                });
            } else {
                if (Math.abs(System.currentTimeMillis() - mobileVerifyCodeInfo.first.longValue()) < 60000) {
                    if (callback != null) {
                        Logger.debug(TAG, "getCurrentMobileVerifyCode2");
                        // The cached item is scheduled through ThreadUtil.postDelayed with 5 ms
                        // rather than passed directly, and it is always paired with errorCode 0.
                        // The runnable reads mobileVerifyCodeInfo when it runs, not when it is
                        // posted.
                        ThreadUtil.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                callback.onResult(0, mobileVerifyCodeInfo.second);
                            }
                        }, 5L);
                    }
                }
            }
        } else {
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        callback.onResult(1, null);
                    }
                }, 5L);
            }
        }
    }




    /**
     * Returns the current profile's login-key st as a string. Returns "" when no profile exists or
     * the profile has no login keys.
     */
    public String getCurrentSt() {
        if (ProfileHelper.isProfileExist()) {
            Profile currentProfile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            if (currentProfile.getLoginKeys() != null) {
                return StringUtil.asString(currentProfile.getLoginKeys().st);
            }
        }
        return "";
    }


    @Override
    public long getCurrentVid() {
        return ProfileHelper.getCurrentVid();
    }

    /**
     * Scans the grand profile's corp list for the first entry whose non-zero vid equals the
     * current vid and returns that entry's adminVid. Returns 0 when the list or its corps are
     * null, or when nothing matches.
     */
    public long getEnterpriseOwnerVid() {
        long vid = 0;
        CorpInfoList corpInfoList = Application.getInstance().GetProfileManager().GetGrandProfileService().GetCorpInfoList();

        if (corpInfoList == null || corpInfoList.corps == null) {
            return vid;
        }

        for (CorpBriefInfo corpBriefInfo : corpInfoList.corps) {
            if (corpBriefInfo != null && corpBriefInfo.vid != 0 && corpBriefInfo.vid == ProfileHelper.getVid()) {
                vid = corpBriefInfo.adminVid;
                break;
            }
        }

        return vid;
    }

    public String getGesturePasswordState() {
        return FingerprintHelper.getGesturePasswordState();
    }

    public String getGesturePasswordText() {
        return FingerprintHelper.getGesturePasswordText();
    }

    public Class<? extends Activity> getGesturePwdClass() {
        return GesturePwdActivity.class;
    }

    /**
     * Returns a gesture-password intent only when all four checks pass; otherwise returns null.
     * The last check keeps the gesture page from opening over itself. With a null activity the
     * name stays "", which never equals a class name, so it counts as a different page.
     */
    public Intent getGesturePwdIntent(Activity curActivity) {
        String currentActivityClsName = "";
        if (curActivity != null) {
            currentActivityClsName = curActivity.getClass().getName();
        }
        String targetActivityClsName = GesturePwdActivity.class.getName();
        if (IsOpenApplock() &&
                (!GestureConfigHelper.isGestureLockSkipped()) &&
                (GestureConfigHelper.isNeedGesturePwd()) &&
                (!targetActivityClsName.equals(currentActivityClsName))
                ) {
            return GesturePwdActivity.buildIntent(curActivity, 8);
        }
        return null;
    }

    @Override
    public long getGid() {
        return ProfileHelper.getGid();
    }

    public boolean getIsUserHardCodeUrl() {

        return AccountHelper.getIsUserHardCodeUrl();
    }

    /**
     * Builds the same intent that the login-start path uses with task id 0, but does not start it.
     */
    public Intent getLoginIntent(Context context, boolean isAddUser, boolean closeCurService) {
        return LoginNavigator.buildLoginIntent(context, isAddUser, closeCurService, 0);
    }

    @Override
    public Class getLoginScannerActivityClass() {
        return LoginScannerActivity.class;
    }

    /**
     * Reads the static login time that setLoginTimeLocal writes; nothing here sets it otherwise.
     */
    public long getLoginTimeLocal() {
        return LoginNavigator.loginTimeLocal;
    }


    /**
     * Returns null when no current profile exists; otherwise returns the department service's
     * login user.
     */
    @Override
    public User getLoginUser() {
        if (Application.getInstance().GetProfileManager().checkCurrentProfileExist()) {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
        }
        return null;
    }



    /**
     * Prefers the login user's head URL. Falls back to the WeChat avatar when no profile exists,
     * the user is null, getHeadUrl throws, or the URL is empty. The fallback goes through
     * updateWxInfo, so it also saves the WeChat info into LoginNavigator.
     */
    @Override
    public String getLoginUserHeadUrl() {
        String userHeadUrl = null;
        if (!Application.getInstance().GetProfileManager().checkCurrentProfileExist()) {
            Logger.warn(TAG,"getLoginUserHeadUrl checkCurrentProfileExist is false");
            return getWxNickPhotoUrl();
        }
        User user = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
        if (user != null) {
            try {
                userHeadUrl = user.getHeadUrl();
                Logger.debug(TAG, "getLoginUserHeadUrl(): " , userHeadUrl);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
        if(TextUtils.isEmpty(userHeadUrl)){
            userHeadUrl = getWxNickPhotoUrl();
        }
        return userHeadUrl;
    }

    @Override
    public long getLoginUserId() {
        return ProfileHelper.getVid();
    }

    @Override
    public UserInfo getLoginUserInfo() {
        return LoginNavigator.getLoginUserInfo();
    }

    @Override
    public UserInfo getLoginUserInfo(UserInfoCallback cb) {
        return getLoginUserInfo(cb, false);
    }

    /**
     * Returns the cached info directly only when there is no callback, a cached value exists and
     * no update is forced. Every other case goes through updateLoginUserInfo, which returns null
     * when the current profile is not logged in.
     */
    @Override
    public UserInfo getLoginUserInfo(UserInfoCallback cb, boolean forceUpdate) {
        if (cb == null && LoginNavigator.getLoginUserInfo() != null && !forceUpdate) {
            return LoginNavigator.getLoginUserInfo();
        }
        return updateLoginUserInfo(cb, forceUpdate);
    }

    /**
     * Takes the same shortcut as getLoginUserInfo but then fetches directly. It skips the
     * logged-in check and passes forceUpdate as given, rather than forcing a fetch when nothing is
     * cached.
     */
    public UserInfo getLoginUserInfoNoforceRefresh(UserInfoCallback cb, boolean forceUpdate) {
        if (cb == null && LoginNavigator.getLoginUserInfo() != null && !forceUpdate) {
            return LoginNavigator.getLoginUserInfo();
        }
        return LoginNavigator.fetchLoginUserInfo(cb, forceUpdate);
    }

    /**
     * Reads only the cached login info. Returns "" when the info or its user is missing.
     */
    @Override
    public String getLoginUserMobile() {
        UserInfo info = LoginNavigator.getLoginUserInfo();
        if (info != null && info.mUser!= null) {
            return info.mUser.getMobilePhone();
        }
        return "";
    }

    @Override
    public String getLoginUserName() {
        return getLoginUserName(false);
    }

    /**
     * With cached info, isNickOnly picks the nickname; otherwise it picks the display name, with
     * false passed to getDisplayName. Without cached info, both modes fall back to the department
     * service's login user.
     */
    public String getLoginUserName(boolean isNickOnly) {
        if (LoginNavigator.getLoginUserInfo() == null) {
            return getLoginUserNameFromUser();
        }
        if (isNickOnly) {
            return LoginNavigator.getLoginUserInfo().getNickName();
        } else {
            return LoginNavigator.getLoginUserInfo().getDisplayName(false);
        }
    }

    /**
     * Returns "" when the login user or its info is null, and also when getDisplayName throws; the
     * exception is only logged.
     */
    @Override
    public String getLoginUserNameFromUser() {
        String loginUserName = "";
        User user = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
        if (user == null || user.getInfo() == null) {
            return loginUserName;
        }
        try {
            loginUserName = user.getDisplayName();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return loginUserName;
    }

    @Override
    public ArrayList<EnterpriseEntity> getMyEnterpriseList(int aimCorpId) {
        return EnterpriseManager.getInstance().getMyEnterpriseList(aimCorpId);
    }

    @Override
    public ArrayList<EnterpriseEntity> getMyEnterpriseList(int aimCorpId, CorpInfoList corpInfoList) {
        return EnterpriseManager.getInstance().getMyEnterpriseList(aimCorpId, corpInfoList);
    }

    @Override
    public List<EnterpriseEntity> getMyEnterpriseList() {
        return EnterpriseManager.getInstance().getMyEnterpriseList();
    }


    /**
     * Returns the static list that checkPcStatus stores after a successful check.
     */
    public List<OnlineInfo> getOnlineInfoList() {
        return LoginNavigator.onlineInfoList;
    }

    public Class getQrScannerActivityClass() {
        return QRScannerActivity.class;
    }


    /**
     * Returns 0 when no profile exists; otherwise returns the corp config's showRootDepartmentId.
     */
    public long getRootDepartmentId() {
        if (isProfileExist()) {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().showRootDepartmentId;
        }
        return 0;
    }


    /**
     * Returns null while app lock is off, so callers must check before starting the intent.
     */
    public Intent getSettingGestureConfigIntent() {
        if (IsOpenApplock()) {
            return SettingGestureConfigActivity.createIntent();
        }
        return null;
    }

    public Intent getStartIntent_LoginPcActivity(String text, int confirmType, int checkType) {
        return LoginPcActivity.createIntent(text, confirmType, checkType);
    }

    /**
     * Like getRootDepartmentId, but reads the partner department id. Returns 0 without a profile.
     */
    public long getTencentPartnerRootDepartmentId() {
        if (isProfileExist()) {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().showTcntpartnerDepartmentId;
        }
        return 0;
    }


    @Override
    public long getVid() {
        return ProfileHelper.getVid();
    }

    /**
     * Each call re-reads the WeChat info and saves it through updateWxInfo. Returns null when the
     * service has none.
     */
    @Override
    public String getWxNickName() {
        WxInfo wxInfo = updateWxInfo();
        if (wxInfo != null) {
            Logger.debug(TAG, "getWxNickName(): " , wxInfo.nickname);
            return wxInfo.nickname;
        }

        return null;
    }

    /**
     * Shares updateWxInfo with getWxNickName, so reading the avatar also refreshes the saved
     * WeChat info.
     */
    @Override
    public String getWxNickPhotoUrl() {
        WxInfo wxInfo = updateWxInfo();
        if (wxInfo != null) {
            Logger.debug(TAG, "getWxNickPhotoUrl(): ", wxInfo.avatar);
            return wxInfo.avatar;
        }

        return null;
    }

    @Override
    public String get_login_get_verify_email_already_bind() {
        return ResourceUtil.getString(2131829291);
    }

    @Override
    public String get_receipt_info_edit_personal_mobile_empty_dialog_content() {
        return ResourceUtil.getString(2131831232);
    }

    public void handleQrRecognized(String fromPage, String qrInfoUrl, final Context ctx, CaptureActivityHandler captureActivityHandler, QrRecognizeCallback callback) {
        QrScanHelper.handleQrRecognized(fromPage, qrInfoUrl, ctx, captureActivityHandler, callback);
    }

    public void handleQrStr(String qrStr, Context ctx, CaptureActivityHandler captureActivityHandler, QrRecognizeCallback callback) {
        QrScanHelper.handleQrStr(qrStr, ctx, captureActivityHandler, callback);
    }

    @Override
    public void handleWXLoginFinish(Activity activity) {
        LoginNavigator.handleWXLoginFinish(activity);
    }

    /**
     * The untyped card object is converted to BusinessCardItem with CastUtil before QrScanHelper
     * handles it.
     */
    public void handleWechatUserScanBusiCard(Context ctx, String scanResultString, Object scanC2bObj, ICommonCallback cb) {
        BusinessCardItem scanC2b = CastUtil.cast(scanC2bObj, BusinessCardItem.class);
        QrScanHelper.handleWechatCard(ctx, scanResultString, scanC2b, cb);
    }

    public void initAppAccount() {
        AccountManager.initAppAccount();
    }


    public void initNoficationObserver() {
        AccountManager.initNoficationObserver();
    }

    /**
     * Each call builds a new QrScanHelper bound to the given activity.
     */
    public ScanHelper initScanHelper(Activity ctx) {
        return new QrScanHelper(ctx);
    }

    /**
     * Maps a login result code to a resource string. The listed codes have fixed strings; any
     * other code depends on the network state and on the correction step below.
     */
    @Override
    public String interpretLoginErrorCode(int ret, int flag, int jumpType) {
        int resId;
        switch (ret) {
            // Code 0 maps to -1, which is passed unchanged to ResourceUtil.getString.
            case 0:
                resId = -1;
                break;
            case 1:
                resId = 2131829273;
                break;
            case 2:
                resId = 2131829276;
                break;
            case 3:
                resId = 2131829274;
                break;
            case 4:
                resId = 2131829275;
                break;
            case 16:
                resId = 2131829277;
                break;
            case 19:
                resId = 2131829278;
                break;
            case 20:
                resId = 2131829279;
                break;
            case 22:
                resId = 2131829280;
                break;
            case 112:
                resId = 2131829407;
                break;
            // Any code not listed, including 26, picks one string when the network is down and
            // another when it is up.
            default:
                if (!NetworkUtil.isNetworkConnected()) {
                    resId = 2131829274;
                } else {
                    resId = 2131829284;
                }
                break;
        }

        // Code 26 and the connected-network default both end on 2131829283, so 2131829284 is never
        // returned. For example, ret 26 while offline first gets 2131829274 from the default and
        // is then replaced by 2131829283. ret 99 while offline keeps 2131829274.
        if (ret == 26 || (resId == 2131829284)) {
            resId = 2131829283;
        }
        return ResourceUtil.getString(resId);
    }

    /**
     * True only when a PC is online and the current profile's KEY_STOP_APP_PUSH setting is true.
     */
    public boolean isAppPushClosed() {
        boolean stopAppPush = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_STOP_APP_PUSH");
        return isPcOnLine() && stopAppPush;
    }

    /**
     * Returns nothing; it sends account state 22 to AccountManager with msg attached.
     */
    public void isBeenSpamBlock(String msg) {
        AccountManager.notifyAccountState(22, 0, msg);
    }

    /**
     * Returns the corp config's clouddiskThumbOpen flag, or false when no profile exists.
     */
    public boolean isCloudDiskThumbEnable() {
        if (isProfileExist()) {
            Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            boolean clouddiskThumbOpen = corpInfo.clouddiskThumbOpen;
            Logger.debug(TAG, "isCloudDiskThumbEnable corpInfo: ", clouddiskThumbOpen);
            return clouddiskThumbOpen;
        }
        Logger.debug(TAG, "isCurrentEnterpriseAdmin():", false);
        return false;
    }

    /**
     * A null user or null user info gives false. Otherwise the user's corpid must equal the
     * current corp id.
     */
    @Override
    public boolean isCurrentEnterpriseUser(User user) {
        return user != null && user.getInfo() != null && user.getInfo().corpid == getCorpId();
    }


    /**
     * Uses the cached login info when present. Otherwise it tests bit 29 (536870912 = 1 << 29) of
     * the login flags. For example, flags 0x20000001 give true and 0x1 gives false.
     */
    public boolean isCurrentLoginUserTencentPartner() {
        return LoginNavigator.getLoginUserInfo() == null ? (LoginNavigator.getLoginFlags() & 536870912) == 536870912 : LoginNavigator.getLoginUserInfo().isTencentPartner();
    }


    @Override
    public boolean isCurrentProfileLogin() {
        return ProfileHelper.isCurrentProfileLogin();
    }


    /**
     * Treats corp config id 3 as admin. The sub-admin check below uses id 2 for the same field.
     */
    @Override
    public boolean isCurrentUserEnterpriseAdmin() {
        return isProfileExist() && Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().id == 3;
    }


    /**
     * Returns the corp config's bIsCreator flag, or false when no profile exists.
     */
    @Override
    public boolean isCurrentUserEnterpriseCreator() {
        boolean bIsCreator = false;
        if (isProfileExist()) {
            Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            bIsCreator = corpInfo.bIsCreator;
            Logger.debug(TAG, "isCurrentUserEnterpriseCreator corpInfo: ", bIsCreator);
        }
        return bIsCreator;
    }


    @Override
    public boolean isCurrentUserEnterpriseSubAdmin() {
        if (isProfileExist()) {
            Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            Logger.debug(TAG, "isCurrentUserEnterpriseSubAdmin corpInfo: ", corpInfo.id);
            if (corpInfo.id == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnterpriseOpen3rdApiMode() {
        return LoginNavigator.isEnterpriseOpen3rdApiMode();
    }


    /**
     * A debug special-enterprise type equal to Open3rdApiMode's ordinal forces true. Otherwise it
     * is true only when 3rd API mode is on and LoginNavigator does not report editing as
     * forbidden.
     */
    public boolean isEnterpriseOpen3rdApiModeForbiddenEdit() {
        boolean is3rdApi = isEnterpriseOpen3rdApiMode() && !LoginNavigator.isEditForbidden();
        if (DebugHelperProxy.DebugFlag.specialEnterpriseType == SpecialEnterpriseType.Open3rdApiMode.ordinal()) {
            return true;
        }

        return is3rdApi;
    }


    public boolean isEnterpriseOpenApiMode() {
        return LoginNavigator.isEnterpriseOpenApiMode();
    }

    /**
     * Same rule as the 3rd API variant, but for plain API mode and the OpenApiMode debug ordinal.
     */
    public boolean isEnterpriseOpenApiModeForbiddenEdit() {
        boolean isApi = isEnterpriseOpenApiMode() && !LoginNavigator.isEditForbidden();
        if (DebugHelperProxy.DebugFlag.specialEnterpriseType == SpecialEnterpriseType.OpenApiMode.ordinal()) {
            return true;
        }

        return isApi;
    }


    @Override
    public boolean isEnterpriseOpenRtxMode() {
        boolean isOpen = false;
        if (isProfileExist()) {
            Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            int status = corpInfo.status;
            // Bit 9 (value 512) of the corp status marks RTX mode. For example, status 513 gives
            // 513 & 512 = 512 > 0, so true, while 511 gives 0. The debug flag below can still
            // force true.
            if ((status & 512) > 0) {
                isOpen = true;
            }
        }
        if (DebugHelperProxy.DebugFlag.specialEnterpriseType == SpecialEnterpriseType.OpenRtxMode.ordinal()) {
            isOpen = true;
        }

        Logger.debug(TAG, "isEnterpriseOpenRtxMode():", isOpen);
        return isOpen;
    }


    public boolean isEnterpriseStartLogin() {
        return LoginNavigator.isEnterpriseStartLogin;
    }

    /**
     * Only sortRule 2 returns true. Every other value, and a missing profile, gives false.
     */
    public boolean isFrameworkSortNoAZ() {
        if (isProfileExist()) {
            Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            Logger.debug(TAG, "isFrameworkSortByAz corpInfo.sortRule: ", corpInfo.sortRule);
            return corpInfo.sortRule == 2;
        }
        Logger.debug(TAG, "isFrameworkSortByAz():", false);
        return false;
    }

    /**
     * Always false in release builds. In other builds it is true only for three fixed gid values.
     */
    public boolean isGaryzhaoTest() {
        return (!AppConfig.isReleaseBuild()
                && (2251803280685248L == getGid() || 2251803063716792L == getGid() || 2251803989743407L == getGid()));
    }


    @Override
    public boolean isGrandLogin() {
        return ProfileHelper.isGrandLogin();
    }


    /**
     * A login type stored in ConfigFactory overrides the service: 1 means WeChat and 2 means not
     * WeChat. Any other value defers to GrandProfileService, where type 2 means WeChat.
     */
    @Override
    public boolean isLoginByWx() {
        ConfigFactory.getInstance();
        int prefLoginType = ConfigFactory.getLoginType();
        if (prefLoginType == 1) {
            return true;
        } else if (prefLoginType == 2) {
            return false;
        }

        int loginType = GrandProfileService.getService().GetLoginType();
        Logger.debug(TAG, "isLoginByWx(): ", loginType);
        return loginType == 2;
    }

    public boolean isLoginThirdPartAuthActivity(Activity activity) {
        return (activity instanceof LoginThirdPartAuthActivity);
    }

    public boolean isLoginThirdPartAuthStep2Activity(Activity activity) {
        return (activity instanceof LoginThirdPartAuthStep2Activity);
    }

    /**
     * False for a null department, no profile, or no cached info or department list. Otherwise
     * true as soon as any of the user's departments has the same remoteId.
     */
    public boolean isLoginUserDepartment(Department department) {
        if (!(department == null || !isProfileExist())) {
            UserInfo loginUserInfo = LoginNavigator.getLoginUserInfo();
            if (!(loginUserInfo == null || loginUserInfo.departments == null)) {
                // The double cast through the raw List is an unchecked conversion. Each element is
                // cast to DepartmentItem only as the loop reaches it.
                for (DepartmentItem userDepartment : (List<DepartmentItem>) (List) loginUserInfo.departments) {
                    if (userDepartment.getDepartment().getInfo().remoteId == department.getInfo().remoteId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * False when the department service has no login user; otherwise returns that user's real-name
     * flag.
     */
    @Override
    public boolean isLoginUserHasRealName() {
        User user = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
        if (user == null) {
            return false;
        }
        return user.isHasRealName();
    }

    public boolean isLoginWxAuthActivity(Activity activity) {
        return (activity instanceof LoginWxAuthActivity);
    }


    /**
     * True only when cached login info exists, has a user, and that user's phone is non-empty.
     */
    public boolean isMobilePhoneAvailable() {
        UserInfo loginUserInfo = LoginNavigator.getLoginUserInfo();
        return loginUserInfo != null && loginUserInfo.mUser != null && !TextUtils.isEmpty(loginUserInfo.mUser.getMobilePhone());
    }

    public boolean isNewSelectContactTabSelectUiMode() {
        return LoginNavigator.isNewSelectContactTabSelectUiMode();
    }

    public boolean isPcOnLine() {
        return LoginNavigator.isPcOnLine();
    }

    @Override
    public boolean isProfileExist() {
        return ProfileHelper.isProfileExist();
    }

    public boolean isPwdActivity(Activity activity) {
        return (activity instanceof GesturePwdActivity);
    }

    @Override
    public boolean isPwdReset() {
        return GestureConfigHelper.isPwdResetNeeded();
    }

    public boolean isSupportImportWxRommMember() {
        return LoginNavigator.isSupportImportWxRommMember();
    }



    @Override
    public void jumpToIdentityChooserPage(int result, String key, String errMsg, String mobileNum, int flag) {
        LoginNavigator.jumpToIdentityChooserPage(result, key, errMsg, mobileNum, flag);
    }

    @Override
    public void logoutCurrentProfile() {
        LoginNavigator.logoutCurrentProfile();
    }

    public boolean needGetUrlActionCode(Context ctx, String qrStr, String fromPage, UrlActionCallback cb) {
        return QrScanHelper.needGetUrlActionCode(ctx, qrStr, fromPage, cb);
    }

    public boolean needGetUrlActionCodeByCardScan(Context ctx, String scanResultString, String fromPage, Object scanC2bObj, UrlActionCallback cb) {
        BusinessCardItem scanC2b = CastUtil.cast(scanC2bObj, BusinessCardItem.class);
        return QrScanHelper.needGetUrlActionCodeByCard(ctx, scanResultString, fromPage, scanC2b, cb);
    }

    @Override
    public void notifyAccountMsg(int type, int errorCode) {
        LoginNavigator.notifyAccountMsg(type, errorCode);
    }

    public void notifyAccountPcMsg(int type, int errorCode, boolean needShowLoginUI) {
        LoginNavigator.notifyAccountPcMsg(type, errorCode, needShowLoginUI);
    }

    public Intent obtainIntent_LoginMobileVerifyActivity(int maskPlatformType, int loginType, String mobileNum, String mobileArea, String title, byte[] logo_b, int jumpType) {
        return LoginMobileVerifyActivity.newIntent(maskPlatformType, loginType, mobileNum, mobileArea, title, logo_b, jumpType);
    }

    /**
     * Same as the overload above, with maskPlatformType fixed at 2.
     */
    public Intent obtainIntent_LoginMobileVerifyActivity(int loginType, String mobileNum, String mobileArea, String title, byte[] logo_b, int jumpType) {
        return LoginMobileVerifyActivity.newIntent(2, loginType, mobileNum, mobileArea, title, logo_b, jumpType);
    }

    public Intent obtainIntent_LoginMultiTerminalActivity(Context context, String title, int callType, int isVideo, int isVoice, ArrayList<LoginMultiTerminalActivity_ItemData> datas) {
        return LoginMultiTerminalActivity.createStartIntent(context, title, callType, isVideo, isVoice, datas);
    }

    @Override
    public Intent obtainIntent_LoginScannerActivity(Activity activity, LoginScannerActivity_Params params) {
        return LoginScannerActivity.createIntent(activity, params);
    }

    public Intent obtainIntent_LoginThirdPartAuthActivity(Context context, VerifyInfo info, boolean enterOnce) {
        return LoginThirdPartAuthActivity.createIntent(context, info, enterOnce);
    }

    public Intent obtainIntent_LoginThirdPartAuthStep2Activity(Context context, int callFrom, String vid) {
        return LoginThirdPartAuthStep2Activity.newIntent(context, callFrom, vid);
    }

    @Override
    public Intent obtainIntent_LoginVeryfyStep2Activity(Context context, int jumpType, String internationalCode, String phoneNumber, String email, boolean autoGetCaptcha, boolean shouldAutoCommit) {
        return LoginVeryfyStep2Activity.createIntent(context, jumpType, internationalCode, phoneNumber, email, autoGetCaptcha);
    }

    @Override
    public Intent obtainIntent_LoginVeryfyStep2Activity(Context context, int jumpType, String internationalCode, String phoneNumber, String email, boolean autoGetCaptcha, boolean fromLoginPage, boolean forceConfirmEmail, long selectedRecommCorpId) {
        return LoginVeryfyStep2Activity.createIntent(context, jumpType, internationalCode, phoneNumber, email, autoGetCaptcha, fromLoginPage, forceConfirmEmail, selectedRecommCorpId);
    }

    public Intent obtainIntent_MobilePhoneReAuthorizationActivity(Context context) {
        return MobilePhoneReAuthorizationActivity.obtainIntent(context, MobilePhoneReAuthorizationActivity.class, null);
    }

    /**
     * Wraps the single flag in IntentParams before the intent is built.
     */
    @Override
    public Intent obtainIntent_SimpleWxAuthActivity(Context context, boolean isBackToLoginPage) {
        SimpleWxAuthActivity.IntentParams params = new SimpleWxAuthActivity.IntentParams();
        params.backToLoginPage = isBackToLoginPage;
        return SimpleWxAuthActivity.buildIntent(context, params);
    }

    @Override
    public Intent obtainIntent_SimpleWxBindActivity(Context context) {
        return SimpleWxBindActivity.buildIntent(context);
    }

    public Intent obtainQRScannerIntent(int flag, String url, ScanResultListener scanResultListener) {
        return QRScannerActivity.obtainQRScannerIntent(flag, url, scanResultListener);
    }

    @Override
    public void onLoginLoadFinished() {
        LoginNavigator.onLoginLoadFinished();
    }

    /**
     * With canRtxLogin, the URL goes into a scan-login Param. Otherwise the enterprise-switch page
     * opens with an empty Param and the URL is not used.
     */
    @Override
    public void onRtxLogin(String rtxLoginUrl, boolean canRtxLogin, Context context) {
        if (canRtxLogin) {
            CommonScanQrLoginActivity.Param param = new CommonScanQrLoginActivity.Param();
            param.mUrl = rtxLoginUrl;
            RtxScanQrLoginActivity.launch(context, param);
        } else {
            RtxScanEnterpriseSwitchActivity.launch(context, new CommonScanQrLoginActivity.Param());
        }
    }

    public String reLoginTips() {
        return Application.getInstance().GetProfileManager().GetGrandProfileService().reLoginTips();
    }

    @Override
    public void refreshMyEnterpriseList(final EnterpriseListCallback cb) {
        EnterpriseManager.getInstance().refreshMyEnterpriseList(cb);
    }

    public void registerAccountMsgListener() {
        AccountManager.registerAccountMsgListener();
    }


    public void removeAccountMsgListener(AccountMsgListener listener) {
        LoginNavigator.removeAccountMsgListener(listener);
    }

    /**
     * Writes LoginNavigator's static flag and returns the argument unchanged.
     */
    public boolean setEnterpriseStartLogin(boolean isStart) {
        LoginNavigator.isEnterpriseStartLogin = isStart;
        return isStart;
    }

    public void setGlobalUserInfoUpdateCallback(UserInfoCallback cb) {
        LoginNavigator.setGlobalUserInfoUpdateCallback(cb);
    }

    /**
     * Sets the static flag that IsLogining reads.
     */
    public void setIsLogining(boolean isLogining) {
        LoginNavigator.isLogining = isLogining;
    }

    public void setIsUseHardCodeUrl(boolean isUseHardCodeUrl) {
        AccountHelper.setIsUseHardCodeUrl(isUseHardCodeUrl);
    }


    public void setLoginTimeLocal(long loginTimeLocal) {
        LoginNavigator.loginTimeLocal = loginTimeLocal;
    }

    @Override
    public void setsCurrent(Intent intent) {
        LoginNavigator.setsCurrent(intent);
    }


    @Override
    public void showForceDisableDialog(Activity activity, int tipsContentResId, String tipsContentString) {
        LoginNavigator.showForceDisableDialog(activity, tipsContentResId, tipsContentString);
    }

    /**
     * Does nothing while app lock is off.
     */
    @Override
    public void showSettingGesturePage(Activity ctx) {
        if (IsOpenApplock()) {
            SettingGestureActivity.start(ctx);
        }
    }

    /**
     * Uses task id 0, the same value getLoginIntent passes when building the intent.
     */
    @Override
    public boolean startLoginActivity(Context context, boolean isAddUser, boolean closeCurService) {
        return startLoginActivity(context, isAddUser, closeCurService, 0);
    }

    public boolean startLoginActivity(Context context, boolean isAddUser, boolean closeCurService, int taskId) {
        return LoginNavigator.startLoginActivity(context, isAddUser, closeCurService, taskId);
    }

    public boolean startLoginPcActivity(Activity ctx, String qrCode, int qrCodeExipreDuration, int from) {
        return LoginPcActivity.startLoginPcActivity(ctx, qrCode, qrCodeExipreDuration, from);
    }

    @Override
    public void startLoginVeryfyStep1Activity(Context ctx, int jumpType, boolean isFromMailCard) {
        LoginVeryfyStep1Activity.startLoginVeryfyStep1Activity(ctx, jumpType, isFromMailCard);
    }

    @Override
    public void startLoginVeryfyStep1Activity(Context ctx, int jumpType, boolean isFromMailCard, boolean useAcceptId) {
        LoginVeryfyStep1Activity.startLoginVeryfyStep1Activity(ctx, jumpType, isFromMailCard, useAcceptId);
    }

    public void startScan_QRScannerActivity(Context ctx, String fromPage, boolean useFrontCamera, boolean autoReturn, ScanResultListener scanResultListener) {
        QRScannerActivity.startScanner(ctx, fromPage, useFrontCamera, autoReturn, scanResultListener);
    }

    @Override
    public boolean startScanner(Activity convertion) {
        return LoginScannerActivity.startScanner(convertion);
    }

    @Override
    public boolean startScannerFromFriend(Activity convertion, LoginScannerActivity_Params params, boolean needReturnValue) {
        return LoginScannerActivity.startScannerFromFriend(convertion, params, needReturnValue);
    }

    public void startVeryfyActivity(Context ctx, int jumpType, String captcha) {
        LoginVeryfyCorpMailActivity.startVeryfyActivity(ctx, jumpType, captcha);
    }

    @Override
    public UserInfo updateLoginUserInfo(UserInfoCallback cb) {
        return updateLoginUserInfo(cb, false);
    }

    /**
     * Returns null without fetching when the current profile is not logged in. An empty cache
     * forces the fetch even when forceUpdate is false, so the first call always fetches.
     */
    @Override
    public UserInfo updateLoginUserInfo(UserInfoCallback cb, boolean forceUpdate) {
        if (!isCurrentProfileLogin()) {
            return null;
        }
        return LoginNavigator.fetchLoginUserInfo(cb, forceUpdate || LoginNavigator.getLoginUserInfo() == null);
    }

    @Override
    public WxInfo updateWxInfo() {
        Logger.debug(TAG, "updateWxInfo()...");
        // Every read result is passed to LoginNavigator.saveWxInfo before being returned, so the
        // nickname and avatar getters refresh it too.
        WxInfo wxInfo = Application.getInstance().GetProfileManager().GetGrandProfileService().getWxInfo();
        LoginNavigator.saveWxInfo(wxInfo);
        return wxInfo;
    }

    /**
     * Sends the normalized code to TeamService for checking. Without a profile or service, a
     * non-null callback gets (1, "") through a 5 ms post. With no callback in that case nothing
     * happens.
     */
    @Override
    public void verifyCurrentMobileVerifyCode(String verifyCode, final ICommonStringWithReturnCallback resultCallback) {
        if (isProfileExist() && TeamService.getService() != null) {
            Logger.debug(TAG, "VerifyCurrentMobileVerifyCode verifyCode");
            TeamService.getService().VerifyCurrentMobileVerifyCode(StringUtil.normalize(verifyCode), new ICommonStringCallback() {

                @Override
                public void onResult(int errorCode, String data) {
                    Logger.debug(TAG, "VerifyCurrentMobileVerifyCode onResult errorCode" , errorCode , "data" , data );
                    // A callback that returns true from handleResult handles the result itself. If
                    // it returns false, a default toast is shown, one for failure and another for
                    // success. A null callback also suppresses both toasts.
                    if (resultCallback == null || resultCallback.handleResult(errorCode, data)) {
                        return;
                    }
                    if (errorCode != 0) {
                        ToastUtil.showToast(2131823869);
                    } else {
                        ToastUtil.showToast(2131824085);
                    }
                }
            });
        } else if (resultCallback != null) {
            ThreadUtil.postDelayed(new Runnable() {

                @Override
                public void run() {
                    resultCallback.handleResult(1, "");
                }
            }, 5L);
        }
    }
}
