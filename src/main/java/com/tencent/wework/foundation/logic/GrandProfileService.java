/*
 * Wraps a native login and account service, addressed through the handle inherited from
 * NativeHandleHolder, for phone captcha login, WX binding and login, corp creation and lookup, and
 * login-state queries. Each public method forwards mNativeHandle or an id, plus its arguments, to
 * a private native method, serializing nano-protobuf messages with MessageNano.toByteArray first.
 * Results come back in one of three ways: through a callback, as a primitive or string, or as
 * serialized bytes. The static parse helpers at the end turn those bytes into GrandLogin messages,
 * giving null when there is no data or it fails to parse. Many request methods run
 * Check.ensureInMainThread before touching native code, and callers reach the shared instance
 * through getService.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.ICheckUserPassCallback;
import com.tencent.wework.foundation.callback.ICommitWorkCardCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.ICommonThreeIntCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCommonCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import unnamed.Logger;

/**
 * 大Gid操作
 */
public class GrandProfileService extends NativeHandleHolder {

    /**
     * Log tag for the corp-list parse failures in GetCorpInfoList and parseCorpInfoList, and for
     * the debug line in SetNoNeedRefresh; the WX and recommend-corp parsers log nothing.
     */
    static final private String TAG = "GrandProfileService";

    /**
     * Requests cross to the native side as serialized nano-protobuf bytes. Byte-array results come
     * back the same way and are parsed by the static helpers at the end of this class.
     */
    private native byte[] nativeGetRoomRecommCorpInfo(long handle);

    /**
     * Reached only through AutoLogin, which hands the callback over unchanged and makes no thread
     * check.
     */
    private native void nativeAutoLogin(long handle, ICommonStringLongCallback callback);

    /**
     * Reached only through CheckCaptcha; the phone buffer is the PhoneItem already turned into
     * bytes by MessageNano.toByteArray.
     */
    private native void nativeCheckCaptcha(long handle, byte[] PhoneItemBuffer, String strPreLoginToken,
                                           String strCaptcha, ICommonLoginCallback callback);

    /**
     * Reached only through GetCaptcha, which passes CaptchaType as an int without checking its
     * range.
     */
    private native void nativeGetCaptcha(long handle, byte[] PhoneItemBuffer, String strPreLoginToken,
                                         int CaptchaType, ICommonLoginCallback callback);

    /**
     * Reached only through VerifyCorpInfo, which serializes both phone items before the call so
     * neither buffer is built here.
     */
    private native void nativeVerifyCorpInfo(long handle, byte[] wxBizCorpIdBuffer, long vid,
                                             byte[] vidPhoneNoBuffer, ILoginCallback callback);

    /**
     * Reached only through FreshUserLogin; iLoginType is forwarded as given.
     */
    private native void nativeFreshUserLogin(long handle, int iLoginType, byte[] vidPhoneNoBuffer,
                                             ILoginCallback callback);

    /**
     * Returns an int that InitInviteCorp drops, so callers learn the outcome only through the
     * virtual-corp callback.
     */
    private native int nativeInitInviteCorp(long handle, byte[] reqBuffer,
                                            IInitVirtualCorpCallback callback);

    private native void nativeCreateVirtualCorp(long handle, byte[] wxBizCorpIdBuffer,
                                                String nickname, boolean isObsNickname, int iGender, int iIsExcMicVid,
                                                byte[] vidPhoneNoBuffer, IInitVirtualCorpCallback virtualCorpCallback);

    private native void nativeCheckCaptchaByConfirmedCorp(long handle, long vid,
                                                          byte[] PhoneItemBuffer, String strPreLoginToken, String strCaptcha,
                                                          ILoginCallback callback);

    private native void nativeGetCaptchaByConfirmedCorp(long handle, long vid,
                                                        byte[] PhoneItemBuffer, String strPreLoginToken,
                                                        ILoginCallback callback);

    /**
     * Unlike nativeCheckCaptcha, this takes no captcha string; it carries the pre-login token and
     * the confirmed-corp flag instead.
     */
    private native void nativeLoginCheckCaptcha(long handle, byte[] PhoneItemBuffer,
                                                String strPreLoginToken, boolean isConfirmedCorpOp, ICommonLoginCallback callback);

    /**
     * Unlike nativeGetCaptcha, no pre-login token is sent, only the phone bytes and the captcha
     * type.
     */
    private native void nativeLoginGetCaptcha(long handle, byte[] PhoneItemBuffer,
                                              int CaptchaType, ICommonLoginCallback callback);

    /**
     * Reached only through CheckCaptchaBySearchCorp; the result goes to a corp-list callback
     * rather than a login callback.
     */
    private native void nativeCheckCaptchaBySearchCorp(long handle,
                                                       byte[] PhoneItemBuffer, String strPreLoginToken, String strCaptcha,
                                                       IGetCorpInfoListCallback callback);

    private native void nativeGetCaptchaBySearchCorp(long handle, byte[] PhoneItemBuffer,
                                                     String strPreLoginToken, IGetCorpInfoListCommonCallback callback);

    /**
     * Reached only through CreateCorp, which passes both strings through as they are.
     */
    private native void nativeCreateCorp(long handle, String strCorpFullName,
                                         String strCorpIntroduction, ICreateCorpInfoCallback callback);

    /**
     * Returns an int that CreateRealCorp ignores; the outcome is reported through
     * ICreateRealCorpCallback.
     */
    private native int nativeCreateRealCorp(long handle, byte[] data,
                                            ICreateRealCorpCallback callback);

    private native void nativeReSendApplication(long handle, byte[] PhoneItemBuffer,
                                                ICreateCorpInfoCallback callback);

    /**
     * Returns serialized CorpInfoList bytes, or null, which GetCorpInfoList and parseCorpInfoList
     * both treat as no list.
     */
    private native byte[] nativeGetCorpInfoList(long handle);

    private native void nativeCancelCorp(long handle, int iReqType,
                                         ICreateCorpInfoCallback callback);

    private native void nativeConfirmSoc(long handle, ICommonLoginCallback callback);

    private native void nativeLoginAfterSoc(long handle, ICommonLoginCallback callback);

    private native void nativeConfirmRejectApplication(long corp, ICreateCorpInfoCallback callback);

    /**
     * No callback is taken, so updateDeviceToken gives its caller no result.
     */
    private native void nativeUpdateDeviceToken(long handle, String strToken);

    private native int nativeGetLoginState();

    private native int nativeGetLoginType(long handle);

    private native boolean nativeIsNeedReLogin(long handle);

    private native String nativeReLoginTips(long handle);

    private native boolean nativeIsNeedAutoLogin(long handle);

    private native boolean nativeCanCreateCrop(long handle);

    private native boolean nativeSetWXNeedRefresh(long handle, boolean bRefresh);

    private native boolean nativeIsWXExpired(long handle);

    private native boolean nativeIsBindWx(long handle);

    private native boolean nativeForceSetWXExpired(long handle);

    private native boolean nativeIsWXNeedRefresh(long handle);

    private native void nativeResetNeedAutoLogin(long handle);

    private native void nativeLogout(long handle, ILogoutCallback callback);

    private native void nativeBindWxByCode(long handle, String appId, String code, ILoginCallback callback);

    /**
     * Returns serialized WxInfo bytes that getWxInfo hands to parseWxInfo.
     */
    private native byte[] nativeGetWxInfo(long handle);

    private native void nativeLoginByWxCode(long handle, String appId, String loginCode, ICommonLoginCallback callback);

    private native void nativeTencentChangeCorpToOAWx(long handle, ICommonLoginCallback callback);

    /**
     * CheckOAuth2URL passes the current vid and uri through without any check.
     */
    private native void nativeCheckOAuth2URL(long handle, long current_vid, String uri, CheckUriOAuth2Callback2 callback);

    private native long nativeGetGid();

    /**
     * Reached only through RefreshCorpInfoList; the refreshed list comes back through the
     * callback, not as bytes like nativeGetCorpInfoList.
     */
    private native void nativeRefreshCorpInfoList(long handle,
                                                  IGetCorpInfoListCallback callback);

    /**
     * The boolean returned here is the one CheckRealName gives back to its caller.
     */
    private native boolean nativeCheckRealName(long handle, String corpid, ICommonResultCallback callback);

    private native void nativeReportQuitCheckUserPass(long handle, long iType, ICheckUserPassCallback callback);

    private native void nativeChangeCurrentProfile(long handle, long profileId);

    private native void nativeDismissCorp(long handle, long id,
                                          ICreateCorpInfoCallback callback);

    private native void nativeDeleteCorp(long corpId, long gid, String reason,
                                         ICreateCorpInfoCallback callback);

    /**
     * Still reached through UploadImage, which has no deprecation mark of its own.
     */
    @Deprecated
    private native void nativeUploadImage(long hanlde, String localFilePath,
                                          IUploadImageCallback callback);

    /**
     * Reached only through DebugSetWebPassCheckStatus, which passes usable as bSuccess.
     */
    private native void nativeDebugSetWebPassCheckSuc(long handle, long profileId,
                                                      boolean bSuccess,
                                                      ICheckUserPassCallback callback);

    /**
     * Reached only through CheckUserPassReq, whose result comes back through a three-int callback.
     */
    private native void nativeCheckUserPassReq(long handle, long ulCheckInterval, ICommonThreeIntCallback callback);

    private native void nativeCommitWorkCard(long handle, int vWordType, long startTime, long endTime,
                                             String tagId, String entrepreneurId, byte[] traffic,
                                             boolean isOutWork, int clkType, ICommitWorkCardCallback callback);

    /**
     * Reached only through updateCorpInfo, which serializes the CorpBriefInfo before the call.
     */
    private native void nativeUpdateCorpInfo(long handle, byte[] corpInfoBuffer);

    /**
     * Looks the service up through the application's profile manager on every call. Nothing is
     * cached here and no null check is made.
     */
    public static GrandProfileService getService() {
        // Each step of the chain is called directly, so a null at any step throws
        // NullPointerException to the caller; GrandSettingService.getService catches Throwable and
        // returns null instead.
        return Application.getInstance().GetProfileManager().GetGrandProfileService();
    }

    /**
     * Stores the handle as given. Unlike GrandSettingService, a zero handle is not rejected here.
     */
    protected GrandProfileService(long handle) {
        // Every instance method that passes mNativeHandle sends this value, so a wrong handle
        // reaches each of those native calls.
        mNativeHandle = handle;
    }

    /**
     * Must be called on the main thread. The item is serialized before the native call, so
     * changing it afterwards does not alter the request.
     */
    public void LoginCheckCaptcha(final Common.PhoneItem item, final String strPreLoginToken,
                                  final boolean isConfirmedCorpOp,
                                  final ICommonLoginCallback callback) {
        // The thread check runs before serialization, so it comes ahead of any protobuf work or
        // native call.
        Check.ensureInMainThread();
        // No captcha text is sent here, unlike CheckCaptcha; isConfirmedCorpOp is the extra input
        // that the native side receives.
        nativeLoginCheckCaptcha(mNativeHandle, MessageNano.toByteArray(item), strPreLoginToken,
                isConfirmedCorpOp, callback);
    }

    /**
     * Must be called on the main thread; the item is serialized up front.
     */
    public void LoginGetCaptcha(final Common.PhoneItem item, final int CaptchaType,
                                final ICommonLoginCallback callback) {
        Check.ensureInMainThread();
        // The captcha type is passed through unchanged; no pre-login token is needed at this step.
        nativeLoginGetCaptcha(mNativeHandle, MessageNano.toByteArray(item), CaptchaType, callback);
    }

    /**
     * Must be called on the main thread; the item is serialized up front.
     */
    public void GetCaptcha(final Common.PhoneItem item, final String strPreLoginToken,
                           final int CaptchaType,
                           final ICommonLoginCallback callback) {
        Check.ensureInMainThread();
        // The pre-login token comes from the caller, so the earlier step that produced it must
        // already have finished.
        nativeGetCaptcha(mNativeHandle, MessageNano.toByteArray(item), strPreLoginToken,
                CaptchaType, callback);
    }

    /**
     * Must be called on the main thread; the item is serialized up front.
     */
    public void CheckCaptcha(final Common.PhoneItem item, final String strPreLoginToken,
                             final String strCaptcha,
                             final ICommonLoginCallback callback) {
        Check.ensureInMainThread();
        // The token and captcha text are forwarded as given, with no trimming or empty check here.
        nativeCheckCaptcha(mNativeHandle, MessageNano.toByteArray(item), strPreLoginToken,
                strCaptcha, callback);
    }

    /**
     * Unlike the captcha calls, this one makes no main-thread check.
     */
    public void FreshUserLogin(final int iLoginType, final Common.PhoneItem item,
                               final ILoginCallback callback) {
        nativeFreshUserLogin(mNativeHandle, iLoginType, MessageNano.toByteArray(item), callback);
    }

    /**
     * Both phone items are serialized separately. Item goes in the slot the native side names
     * wxBizCorpIdBuffer, and originPhoneItem goes in vidPhoneNoBuffer.
     */
    public void VerifyCorpInfo(final Common.PhoneItem item, long vid, final Common.PhoneItem originPhoneItem,
                               final ILoginCallback callback) {
        nativeVerifyCorpInfo(mNativeHandle, MessageNano.toByteArray(item), vid,
                MessageNano.toByteArray(originPhoneItem), callback);
    }

    /**
     * Must be called on the main thread.
     */
    public void GetCaptchaByConfirmedCorp(long vid, Common.PhoneItem phone_item,
                                          String strPreLoginToken,
                                          ILoginCallback callback) {
        Check.ensureInMainThread();
        // The vid comes before the phone bytes, matching the native parameter order.
        nativeGetCaptchaByConfirmedCorp(mNativeHandle, vid,
                MessageNano.toByteArray(phone_item), strPreLoginToken, callback);
    }

    /**
     * Must be called on the main thread.
     */
    public void CheckCaptchaByConfirmedCorp(long vid, Common.PhoneItem phone_item,
                                            String strPreLoginToken, String strCaptcha,
                                            ILoginCallback callback) {
        Check.ensureInMainThread();
        // The same vid, phone item and token as the earlier GetCaptchaByConfirmedCorp call are
        // expected here, along with the captcha text.
        nativeCheckCaptchaByConfirmedCorp(mNativeHandle, vid,
                MessageNano.toByteArray(phone_item), strPreLoginToken, strCaptcha, callback);
    }

    public void CreateCorp(final String strCorpFullName, final String strCorpIntroduction,
                           final ICreateCorpInfoCallback callback) {
        // There is no thread check and no serialization; both strings go to native code as the
        // caller gave them.
        nativeCreateCorp(mNativeHandle, strCorpFullName, strCorpIntroduction, callback);
    }

    public void CreateRealCorp(GrandLogin.CreateRealCorp req, ICreateRealCorpCallback callback) {
        // The int returned by the native call is discarded, so any failure appears only through
        // the callback.
        nativeCreateRealCorp(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Must be called on the main thread. Results arrive through the corp-list callback, not as a
     * return value.
     */
    public void CheckCaptchaBySearchCorp(final Common.PhoneItem item,
                                         final String strPreLoginToken,
                                         final String strCaptcha,
                                         final IGetCorpInfoListCallback callback) {
        Check.ensureInMainThread();
        // The search variant delivers its result through IGetCorpInfoListCallback instead of a
        // login callback.
        nativeCheckCaptchaBySearchCorp(mNativeHandle, MessageNano.toByteArray(item),
                strPreLoginToken, strCaptcha, callback);
    }

    /**
     * Must be called on the main thread.
     */
    public void GetCaptchaBySearchCorp(final Common.PhoneItem item,
                                       final String strPreLoginToken,
                                       final IGetCorpInfoListCommonCallback callback) {
        Check.ensureInMainThread();
        // Uses the common corp-list callback type, which differs from the one used by
        // CheckCaptchaBySearchCorp.
        nativeGetCaptchaBySearchCorp(mNativeHandle, MessageNano.toByteArray(item),
                strPreLoginToken, callback);
    }

    /**
     * Returns null both when the native side has no data and when the bytes fail to parse. A parse
     * failure is logged and swallowed, never thrown. This behaves like
     * parseCorpInfoList(getCorpInfoListData()).
     */
    public GrandLogin.CorpInfoList GetCorpInfoList() {
        // Reads through getCorpInfoListData, so the raw bytes and the parsed list come from the
        // same native call.
        byte[] data = getCorpInfoListData();
        if (data != null) {
            try {
                // A zero-length array is not treated as absent here, unlike
                // GrandSettingService.getValue. Empty input parses to a default CorpInfoList with
                // empty fields, and that is returned instead of null.
                return GrandLogin.CorpInfoList.parseFrom(data);
            } catch (Exception e) {
                // Only the exception message is logged; the stack trace is dropped.
                Logger.t(TAG, "CorpInfoList.parseFrom", e.getMessage());
            }
        }

        return null;
    }

    /**
     * Raw bytes for callers that parse on their own, for example with parseCorpInfoList.
     */
    public byte[] getCorpInfoListData() {
        // The bytes are returned unchanged; null means the native side gave no list.
        return nativeGetCorpInfoList(mNativeHandle);
    }

    public void ReSendApplication(long vid, GrandLogin.AppliInfo info,
                                  ICreateCorpInfoCallback callback) {
        // If serialization throws, byteArray stays null and the native call below still runs with
        // null.
        byte[] byteArray = null;
        try {
            // If toByteArray throws, the empty catch below swallows it and the native call still
            // runs.
            byteArray = MessageNano.toByteArray(info);
        } catch (Exception e) {
        }

        nativeReSendApplication(vid, byteArray, callback);
    }

    public void CancelCorp(long vid, int iReqType, ICreateCorpInfoCallback callback) {
        nativeCancelCorp(vid, iReqType, callback);
    }

    public void ConfirmSoc(ICommonLoginCallback callback) {
        nativeConfirmSoc(mNativeHandle, callback);
    }

    public void LoginAfterSoc(ICommonLoginCallback callback) {
        nativeLoginAfterSoc(mNativeHandle, callback);
    }

    public void ConfirmRejectApplication(long vid, ICreateCorpInfoCallback callback) {
        nativeConfirmRejectApplication(vid, callback);
    }

    public void updateDeviceToken(String strToken) {
        // The token is forwarded as given, and no result is reported back.
        nativeUpdateDeviceToken(mNativeHandle, strToken);
    }

    /**
     * The native call takes no handle, so the result does not depend on this instance's handle.
     */
    public int GetLoginState() {
        return nativeGetLoginState();
    }

    public int GetLoginType() {
        // The native login-type code is returned without any mapping to a Java constant.
        return nativeGetLoginType(mNativeHandle);
    }

    public boolean IsNeedReLogin() {
        return nativeIsNeedReLogin(mNativeHandle);
    }

    public boolean IsNeedAutoLogin() {
        return nativeIsNeedAutoLogin(mNativeHandle);
    }

    public boolean canCreateCrop() {
        return nativeCanCreateCrop(mNativeHandle);
    }

    public void ChangeCurrentProfile(long profileId) {
        nativeChangeCurrentProfile(mNativeHandle, profileId);
    }

    /**
     * Only clears the WX refresh flag. The boolean the native setter returns is ignored.
     */
    public void SetNoNeedRefresh() {
        // Logged before the native call, so the log line appears even if the native side does
        // nothing.
        Logger.d(TAG, "SetNoNeedRefresh()");
        // This class never passes true to the setter, so from here the flag can only be cleared.
        nativeSetWXNeedRefresh(mNativeHandle, false);
    }

    public boolean IsWXNeedRefresh() {
        return nativeIsWXNeedRefresh(mNativeHandle);
    }

    public boolean IsWXExpired() {
        return nativeIsWXExpired(mNativeHandle);
    }

    public void AutoLogin(ICommonStringLongCallback loginCallback) {
        // No thread check is made, unlike Logout and the captcha calls.
        nativeAutoLogin(mNativeHandle, loginCallback);
    }

    public void BindWxByCode(String appId, String code, ILoginCallback loginCallback) {
        nativeBindWxByCode(mNativeHandle, appId, code, loginCallback);
    }

    public void Logout(ILogoutCallback callback) {
        // The thread check comes first, before logout is requested from native code.
        Check.ensureInMainThread();
        nativeLogout(mNativeHandle, callback);
    }

    public void DismissCorp(long vid, long profileId, ICreateCorpInfoCallback callback) {
        nativeDismissCorp(vid, profileId, callback);
    }

    public void DeleteCorp(long wxid, long vid,
                           String reason, ICreateCorpInfoCallback callback) {
        nativeDeleteCorp(wxid, vid, reason, callback);
    }

    /**
     * Null when the native side returns no bytes or they fail to parse. Unlike the corp list, a
     * parse failure here is not logged.
     */
    public GrandLogin.WxInfo getWxInfo() {
        // Delegates to parseWxInfo, so null and parse-failure handling match the static helper
        // exactly.
        return parseWxInfo(nativeGetWxInfo(mNativeHandle));
    }

    public boolean isBindWx() {
        return nativeIsBindWx(mNativeHandle);
    }

    public void LoginByWxCode(String appId, String code, ICommonLoginCallback loginCallback) {
        nativeLoginByWxCode(mNativeHandle, appId, code, loginCallback);
    }

    public void CheckOAuth2URL(long currentVid, String uri, CheckUriOAuth2Callback2 callback) {
        nativeCheckOAuth2URL(mNativeHandle, currentVid, uri, callback);
    }

    public String reLoginTips() {
        return nativeReLoginTips(mNativeHandle);
    }

    public void UploadImage(String strFilePath, IUploadImageCallback callback) {
        // Calls the deprecated native upload directly; the file path is not checked here.
        nativeUploadImage(mNativeHandle, strFilePath, callback);
    }

    /**
     * Like GetLoginState, this native call takes no handle.
     */
    public long getGid() {
        return nativeGetGid();
    }

    public boolean forceSetWXExpired() {
        // Returns the native result as is; compare IsWXExpired, which reads the expired state
        // instead of forcing it.
        return nativeForceSetWXExpired(mNativeHandle);
    }

    /**
     * Must be called on the main thread. The interval is passed through unchanged.
     */
    public void CheckUserPassReq(long checkInterval, ICommonThreeIntCallback callback) {
        Check.ensureInMainThread();
        // The interval is forwarded unchanged, with no unit conversion or bounds check.
        nativeCheckUserPassReq(mNativeHandle, checkInterval, callback);
    }

    /**
     * Must be called on the main thread.
     */
    @Deprecated
    public void DebugSetWebPassCheckStatus(long currentProfileId, boolean usable,
                                           ICheckUserPassCallback callback) {
        Check.ensureInMainThread();
        // Passes usable to the native parameter named bSuccess; the thread check runs first.
        nativeDebugSetWebPassCheckSuc(mNativeHandle, currentProfileId, usable, callback);
    }

    public void RefreshCorpInfoList(final IGetCorpInfoListCallback callback) {
        // Unlike CheckCaptchaBySearchCorp, which also reports through IGetCorpInfoListCallback,
        // this call makes no main-thread check.
        nativeRefreshCorpInfoList(mNativeHandle, callback);
    }

    /**
     * Returns the native call's immediate boolean. The callback is handed to the native side as
     * is.
     */
    public boolean CheckRealName(final String corpid, final ICommonResultCallback callback) {
        return nativeCheckRealName(mNativeHandle, corpid, callback);
    }

    /**
     * Must be called on the main thread. The profile id goes into the native parameter typed as a
     * long request type.
     */
    public void ReportQuitCheckUserPass(final long currentProfileId, final ICheckUserPassCallback callback) {
        Check.ensureInMainThread();
        nativeReportQuitCheckUserPass(mNativeHandle, currentProfileId, callback);
    }

    public void InitInviteCorp(GrandLogin.InitInviteCorp req,final IInitVirtualCorpCallback callback) {
        // The request is serialized inline, and the int returned by the native call is dropped.
        nativeInitInviteCorp(mNativeHandle,MessageNano.toByteArray(req),callback);
    }

    /**
     * Null when the native side returns no bytes or they fail to parse; failures are not logged.
     */
    public GrandLogin.VirtualRecommCorpVidInfo GetRoomRecommCorpInfo() {
        // Delegates to parseVirtualRecommCorpVidInfo, so both absent bytes and bad bytes come back
        // as null.
        return parseVirtualRecommCorpVidInfo(nativeGetRoomRecommCorpInfo(mNativeHandle));
    }

    public void ResetNeedAutoLogin() {
        // There is no thread check and no callback; the reset is fire-and-forget from Java.
        nativeResetNeedAutoLogin(mNativeHandle);
    }

    /**
     * Must be called on the main thread. The brief info is serialized before the call.
     */
    public void updateCorpInfo(final GrandLogin.CorpBriefInfo cropInfo) {
        Check.ensureInMainThread();
        // Serialization happens after the thread check, so the bytes reflect the brief info as it
        // stands at the call.
        nativeUpdateCorpInfo(mNativeHandle, MessageNano.toByteArray(cropInfo));
    }

    //---------------------------------PARSE---------------------------------------------
    public static GrandLogin.CorpInfoList parseCorpInfoList(byte[] data) {
        // Starting from null means both null input and a failed parse return null to the caller.
        GrandLogin.CorpInfoList corpInfoList = null;

        if (data != null) {
            try {
                // Same parse as GetCorpInfoList, so a zero-length array also yields an empty list
                // here rather than null.
                corpInfoList = GrandLogin.CorpInfoList.parseFrom(data);
            } catch (Exception e) {
                // Logs the message under this class's TAG; the exception is not rethrown.
                Logger.t(TAG, "CorpInfoList.parseFrom", e.getMessage());
            }
        }

        return corpInfoList;
    }

    public static GrandLogin.WxInfo parseWxInfo(byte[] data) {
        // Starting from null gives the null result for absent or unparseable data.
        GrandLogin.WxInfo wxInfo = null;

        if (data != null) {
            try {
                // A parse failure falls into the empty catch, leaving wxInfo null with nothing
                // logged.
                wxInfo = GrandLogin.WxInfo.parseFrom(data);
            } catch (Exception e) {
            }
        }

        // For an empty but non-null array, a default WxInfo is returned rather than null.
        return wxInfo;
    }

    public static GrandLogin.VirtualRecommCorpVidInfo parseVirtualRecommCorpVidInfo(byte[] data) {
        // Starting from null gives the null result for absent or unparseable data.
        GrandLogin.VirtualRecommCorpVidInfo virtualRecommCorpVidInfo = null;

        if (data != null) {
            try {
                // A parse failure is swallowed silently, leaving the result null.
                virtualRecommCorpVidInfo = GrandLogin.VirtualRecommCorpVidInfo.parseFrom(data);
            } catch (Exception e) {
            }
        }

        // As with the other helpers, an empty non-null array yields a default message, not null.
        return virtualRecommCorpVidInfo;
    }
}
