/*
 * Declares the account service that the class named in @ImplApi implements; callers reach it
 * through the static get(), which goes through IAccount$_CC to MK.service. The methods fall into
 * four kinds. Queries return their value directly. Void operations answer only through a callback
 * argument. obtainIntent_ factories build an Intent for the caller to start. start and show
 * methods open screens themselves from a given Context or Activity. An interface has no instance
 * fields, so all login state sits behind the implementation.
 */
package com.tencent.wework.login.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.DepartmentService.IMultiDeviceLoginStateCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common.OnlineInfo;
import com.tencent.wework.foundation.model.pb.GrandLogin.CorpInfoList;
import com.tencent.wework.foundation.model.pb.GrandLogin.WxInfo;
import com.tencent.wework.foundation.model.pb.Security.VerifyInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.SplashInfo;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.PhoneItemCallback;
import unnamed.QrRecognizer.QrRecognizeCallback;
import unnamed.UrlActionResolver.UrlActionCallback;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;

/**
 * The login account: who is signed in, the current enterprise and the login screens.
 */
@ImplApi(name = "com.tencent.wework.login.plugin.AccountApiImpl")
public interface IAccount extends IApi {
    /** The registered implementation, from MK. */
    static IAccount get() {
        // Neither this method nor IAccount$_CC keeps the service, so every call asks MK.service
        // again; keep the returned reference when calling it in a loop.
        return IAccount$_CC.get();
    }

    boolean IsOpenApplock();
    SplashInfo checkAndGetAvailableImage();
    /**
     * checkPcStatus and the other void methods that take a callback
     * (doCheckCaptchaByConfirmedCorp, doGetCaptcha, getCurrentMobileVerifyCode,
     * refreshMyEnterpriseList, verifyCurrentMobileVerifyCode) return nothing, so their answer can
     * only come through that callback.
     */
    void checkPcStatus(IMultiDeviceLoginStateCallback stateCallback);
    void checkWechatAuthorization();
    void checkWechatAuthorization(Context context, boolean isRelayedDevice);
    void CustomSlashPageHelper_reportClicked();
    void doCheckCaptchaByConfirmedCorp(long corpIdUint64, String corpName, String url, String mobileNumber, String captcha, ILoginCallback cb);
    void doGetCaptcha(String mobileNum, String internationalCode, String email, ICommonLoginCallback cb);
    /**
     * The second doLogout form differs only by the extra int flag.
     */
    void doLogout(Context context);
    void doLogout(Context context, int flag);
    long getCorpId();
    EnterpriseEntity getCurrentEnterpriseEntity();
    void getCurrentMobileVerifyCode(PhoneItemCallback callback);
    String getCurrentSt();
    long getCurrentVid();
    long getEnterpriseOwnerVid();
    String getGesturePasswordState();
    String getGesturePasswordText();
    long getGid();
    Class getLoginScannerActivityClass();
    User getLoginUser();
    String getLoginUserHeadUrl();
    long getLoginUserId();
    /**
     * Three forms that each return the UserInfo directly; the second also takes a
     * UserInfoCallback, and the third adds forceUpdate on top of that.
     */
    UserInfo getLoginUserInfo();
    UserInfo getLoginUserInfo(UserInfoCallback cb);
    UserInfo getLoginUserInfo(UserInfoCallback cb, boolean forceUpdate);
    String getLoginUserMobile();
    String getLoginUserName();
    String getLoginUserName(boolean isNickOnly);
    String getLoginUserNameFromUser();
    /**
     * The two int forms return an ArrayList and take aimCorpId, one of them also a CorpInfoList.
     * The no-argument form returns a plain List.
     */
    ArrayList<EnterpriseEntity> getMyEnterpriseList(int aimCorpId);
    ArrayList<EnterpriseEntity> getMyEnterpriseList(int aimCorpId, CorpInfoList corpInfoList);
    List<EnterpriseEntity> getMyEnterpriseList();
    List<OnlineInfo> getOnlineInfoList();
    long getRootDepartmentId();
    Intent getSettingGestureConfigIntent();
    long getTencentPartnerRootDepartmentId();
    long getVid();
    String getWxNickName();
    String getWxNickPhotoUrl();
    String get_login_get_verify_email_already_bind();
    String get_receipt_info_edit_personal_mobile_empty_dialog_content();
    void handleQrRecognized(String fromPage, String qrInfoUrl, Context ctx, CaptureActivityHandler captureActivityHandler, QrRecognizeCallback callback);
    void handleWXLoginFinish(Activity activity);
    void handleWechatUserScanBusiCard(Context ctx, String scanResultString, Object scanC2bObj, ICommonCallback cb);
    /**
     * Turns three ints, a return code, a flag and a jump type, into a String.
     */
    String interpretLoginErrorCode(int ret, int flag, int jumpType);
    boolean isCurrentEnterpriseUser(User user);
    boolean isCurrentLoginUserTencentPartner();
    boolean isCurrentProfileLogin();
    boolean isCurrentUserEnterpriseAdmin();
    boolean isCurrentUserEnterpriseCreator();
    boolean isCurrentUserEnterpriseSubAdmin();
    boolean isEnterpriseOpen3rdApiModeForbiddenEdit();
    boolean isEnterpriseOpenApiModeForbiddenEdit();
    boolean isEnterpriseOpenRtxMode();
    boolean isEnterpriseStartLogin();
    boolean isFrameworkSortNoAZ();
    boolean isGrandLogin();
    boolean isLoginByWx();
    boolean isLoginUserHasRealName();
    boolean isNewSelectContactTabSelectUiMode();
    boolean isPcOnLine();
    boolean isProfileExist();
    boolean isPwdReset();
    boolean isSupportImportWxRommMember();
    void jumpToIdentityChooserPage(int result, String key, String errMsg, String mobileNum, int flag);
    void logoutCurrentProfile();
    boolean needGetUrlActionCodeByCardScan(Context ctx, String scanResultString, String fromPage, Object scanC2bObj, UrlActionCallback cb);
    void notifyAccountMsg(int type, int errorCode);
    /**
     * The two forms differ only by the leading maskPlatformType. Like every obtainIntent_ method,
     * they build an Intent and start nothing.
     */
    Intent obtainIntent_LoginMobileVerifyActivity(int maskPlatformType, int loginType, String mobileNum, String mobileArea, String title, byte[] logo_b, int jumpType);
    Intent obtainIntent_LoginMobileVerifyActivity(int loginType, String mobileNum, String mobileArea, String title, byte[] logo_b, int jumpType);
    Intent obtainIntent_LoginMultiTerminalActivity(Context context, String title, int callType, int isVideo, int isVoice, ArrayList<LoginMultiTerminalActivity_ItemData> datas);
    Intent obtainIntent_LoginScannerActivity(Activity activity, LoginScannerActivity_Params params);
    Intent obtainIntent_LoginThirdPartAuthActivity(Context context, VerifyInfo info, boolean enterOnce);
    Intent obtainIntent_LoginThirdPartAuthStep2Activity(Context context, int callFrom, String vid);
    /**
     * The two forms are not drop-in replacements for each other. The seventh argument is
     * shouldAutoCommit in the first and fromLoginPage in the second, and the second adds
     * forceConfirmEmail and selectedRecommCorpId.
     */
    Intent obtainIntent_LoginVeryfyStep2Activity(Context context, int jumpType, String internationalCode, String phoneNumber, String email, boolean autoGetCaptcha, boolean shouldAutoCommit);
    Intent obtainIntent_LoginVeryfyStep2Activity(Context context, int jumpType, String internationalCode, String phoneNumber, String email, boolean autoGetCaptcha, boolean fromLoginPage, boolean forceConfirmEmail, long selectedRecommCorpId);
    Intent obtainIntent_SimpleWxAuthActivity(Context context, boolean isBackToLoginPage);
    Intent obtainIntent_SimpleWxBindActivity(Context context);
    void onLoginLoadFinished();
    void onRtxLogin(String rtxLoginUrl, boolean canRtxLogin, Context context);
    void refreshMyEnterpriseList(EnterpriseListCallback cb);
    void setsCurrent(Intent intent);
    void showForceDisableDialog(Activity activity, int tipsContentResId, String tipsContentString);
    void showSettingGesturePage(Activity ctx);
    /**
     * The second form adds taskId. Both start the screen from the given Context and return a
     * boolean.
     */
    boolean startLoginActivity(Context context, boolean isAddUser, boolean closeCurService);
    boolean startLoginActivity(Context context, boolean isAddUser, boolean closeCurService, int taskId);
    /**
     * The second form adds useAcceptId after isFromMailCard.
     */
    void startLoginVeryfyStep1Activity(Context ctx, int jumpType, boolean isFromMailCard);
    void startLoginVeryfyStep1Activity(Context ctx, int jumpType, boolean isFromMailCard, boolean useAcceptId);
    /**
     * startScannerFromFriend also takes LoginScannerActivity_Params and needReturnValue. Both take
     * the Activity to start from and return a boolean.
     */
    boolean startScanner(Activity convertion);
    boolean startScannerFromFriend(Activity convertion, LoginScannerActivity_Params params, boolean needReturnValue);
    /**
     * These mirror the callback forms of getLoginUserInfo, the second adding forceUpdate; there is
     * no form without a callback.
     */
    UserInfo updateLoginUserInfo(UserInfoCallback cb);
    UserInfo updateLoginUserInfo(UserInfoCallback cb, boolean forceUpdate);
    WxInfo updateWxInfo();
    void verifyCurrentMobileVerifyCode(String verifyCode, ICommonStringWithReturnCallback resultCallback);
}
