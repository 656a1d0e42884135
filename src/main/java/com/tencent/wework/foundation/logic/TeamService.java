/*
 * Exposes a native corporation and team service to Java: each public method forwards its
 * arguments, together with the inherited mNativeHandle, to a private native method. Protobuf nano
 * messages are serialized to byte arrays before the call, and byte arrays coming back are parsed
 * into messages. Results of remote operations come back through callback objects, while a few
 * red-point, promotion and public-test queries return values directly. The static getService
 * locates the instance held by the current profile's service manager. The red-point methods
 * ClearRedPoints and ShouldDisplyRedPoint only reach native code once that profile reports it is
 * loaded.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IAcceptApplicationCallback;
import com.tencent.wework.foundation.callback.IApplicationRecordCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpBriefInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentRespCallback;
import com.tencent.wework.foundation.callback.IModifyCorpInfoCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.Team;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwMessage;

import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;

/**
 * All state lives in mNativeHandle, which is inherited from NativeHandleHolder and set once by the
 * constructor; every call below passes it as the first native argument.
 */
public class TeamService extends NativeHandleHolder {
    private static final String TAG = "TeamService";

    protected TeamService(long nativeHandle) {
        // The handle is checked before it is stored, because every method here hands mNativeHandle
        // straight to native code, and a zero value is what finalize writes back.
        Check.checkTrue(nativeHandle != 0, "");
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Each native declaration takes the owning handle first; the void forms report through the
     * supplied callback rather than a return value.
     */
    private native void FetchDismissCorpTips(long handle, long id, ICommonResultDataCallback callback);

    private native void GetCurrentMobileVerifyCode(long handle, ICommonResultDataCallback callback);

    private native void VerifyCurrentMobileVerifyCode(long handle, String verifyCode, ICommonStringCallback callback);

    /**
     * The lookup walks application, profile manager, current profile and service manager in turn,
     * so a failure at any step, including a null link, is caught, logged with the TAG text, and
     * turned into a null result that callers must check.
     */
    public static TeamService getService() {
        try {
            TeamService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService();
            return service;
        } catch (Throwable throwable) {
            Logger.e("TeamService", new Object[]{"TeamService.getService", throwable});
        }
        return null;
    }

    /**
     * recordData may arrive as null when serializing the record failed in AcceptApplication.
     */
    private native void nativeAcceptApplication(long handle, boolean accept, byte[] recordData, IAcceptApplicationCallback callback);

    private native void nativeApplyOpenApplication(long handle, int type, ISuccessCallback callback);

    private native void nativeChangeVirtualCorp(long handle, long firstId, long secondId, ISuccessCallback callback);

    private native void nativeCheckChangeIndustryAlertMessage(long handle, int industry, ICommonCallback3 callback);

    private native void nativeClearPromotionControlInfo(long handle, String[] keys);

    private native void nativeClearRedPoints(long handle, byte[] keyData);

    private native void nativeGetCommitLicenseShareInfo(long handle, ICommonResultDataCallback callback);

    private native void nativeGetCorpAdminInfo(long handle, IGetCorpAdminInfoCallback callback);

    private native void nativeGetCorpSuperAdmin(long handle, ICommonLongArrayCallback callback);

    private native void nativeGetEmergencyMsg(long handle, ICommonResultDataCallback callback);

    private native void nativeGetInviteContent(long handle, int type, int subType, long id, String extra, IGetCorpInviteContentRespCallback callback);

    /**
     * Returns raw serialized bytes; the Java side does not parse them here, and
     * getPromotionControlInfo passes them through unchanged.
     */
    private native byte[] nativeGetPromotionControlInfo(long handle, String key);

    private native long nativeGetPublicTestFinishTime(long handle);

    private native String nativeGetPublicTestUrl(long handle);

    private native byte[] nativeGetRedPointBadageInfo(long handle, String key);

    private native long[] nativeGetRedPointCaseId(long handle);

    private native boolean nativeHasPromotionControlInfo(long handle, String key);

    private native boolean nativeHasRedPointBadageInfo(long handle, String key);

    private native void nativeMarkApplicationRecordsRead(long handle, long[] recordIds, IModifyCorpInfoCallback callback);

    private native void nativeModifyCorpConfig(long handle, int type, byte[] configData, ICommonStringCallback callback);

    private native void nativeModifyCorpConfigWithChangeInfo(long handle, byte[] changeInfoData, byte[] configData, ICommonStringCallback callback);

    private native void nativeModifyCorpLogo(long handle, byte[] configData, String logoPath, IModifyCorpInfoCallback callback);

    private native void nativeModifyVirtualCorpInfo(long handle, String value1, String value2, String value3, String value4, ICommonResultCallback callback);

    private native void nativeOperCorpAdmin(long handle, int operation, long[] adminIds, ICommonLongArrayCallback callback);

    private native String nativeRedPointDescForKey(long handle, String key);

    private native String nativeRedPointImageUrlForKey(long handle, String key);

    private native void nativeRefreshApplicationRecord(long handle, byte[] recordData, IApplicationRecordCallback callback);

    private native void nativeRefreshApplicationRecords(long handle, IGetCorpAdminInfoCallback callback);

    private native void nativeRefreshCorpAdminInfo(long handle, IGetCorpAdminInfoCallback callback);

    private native void nativeSendClaimCorpMail(long handle, String mail, ICommonResultCallback callback);

    private native boolean nativeShouldDisplyRedPoint(long handle, byte[] keyData);

    private native void nativetCorpBriefInfoByCorpid(long handle, long corpId, ICommonResultDataCallback callback);

    /**
     * Any parse exception yields null, so a caller cannot tell malformed bytes apart from other
     * parse failures; it only sees the missing result.
     */
    public static TeamCommon.CorpAdminInfo parseCorpAdminInfo(byte[] data) {
        TeamCommon.CorpAdminInfo info;
        try {
            info = TeamCommon.CorpAdminInfo.parseFrom(data);
        } catch (Exception exception) {
            info = null;
        }
        return info;
    }

    /**
     * Same null-on-failure contract as parseCorpAdminInfo; getCorpBriefInfoByCorpid relies on it
     * when it builds its callback result.
     */
    public static GrandLogin.CorpBriefInfo parseCorpBriefInfo(byte[] data) {
        GrandLogin.CorpBriefInfo info;
        try {
            info = GrandLogin.CorpBriefInfo.parseFrom(data);
        } catch (Exception exception) {
            info = null;
        }
        return info;
    }

    /**
     * If the record cannot be serialized, the native call still happens, with null record bytes
     * instead of an exception reaching the caller.
     */
    public void AcceptApplication(boolean accept, TeamCommon.ApplicationRecord record, IAcceptApplicationCallback callback) {
        byte[] recordData = null;
        try {
            byte[] serialized = MessageNano.toByteArray(record);
            recordData = serialized;
        } catch (Exception exception) {
            recordData = null;
        }
        nativeAcceptApplication(this.mNativeHandle, accept, recordData, callback);
    }

    public void ApplyOpenApplication(int type, ISuccessCallback callback) {
        nativeApplyOpenApplication(this.mNativeHandle, type, callback);
    }

    public void ChangeVirtualCorp(long firstId, long secondId, ISuccessCallback callback) {
        nativeChangeVirtualCorp(this.mNativeHandle, firstId, secondId, callback);
    }

    /**
     * Does nothing until the current profile is loaded, so red points cleared earlier are not
     * recorded; the key is sent as bytes produced by StringUtil.toBytes rather than as a String.
     */
    public void ClearRedPoints(String key) {
        if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) return;
        byte[] keyData = StringUtil.toBytes(key);
        nativeClearRedPoints(this.mNativeHandle, keyData);
    }

    public void GetCorpAdminInfo(IGetCorpAdminInfoCallback callback) {
        nativeGetCorpAdminInfo(this.mNativeHandle, callback);
    }

    /**
     * The lookup resolves the current profile's service, calls getService a second time to reach
     * its private native method, and passes this instance's handle; if the first lookup returns
     * null the callback is never invoked.
     */
    public void GetCurrentMobileVerifyCode(ICommonResultDataCallback callback) {
        if (getService() != null) getService().GetCurrentMobileVerifyCode(this.mNativeHandle, callback);
    }

    /**
     * Delegates with an empty extra string, so it behaves like the five-argument overload.
     */
    public void GetInviteContent(int type, int subType, long id, IGetCorpInviteContentRespCallback callback) {
        GetInviteContent(type, subType, id, "", callback);
    }

    public void GetInviteContent(int type, int subType, long id, String extra, IGetCorpInviteContentRespCallback callback) {
        nativeGetInviteContent(this.mNativeHandle, type, subType, id, extra, callback);
    }

    /**
     * Adapts the response callback to the older callback type. The id is fixed at 0L and the
     * cover-info bytes are dropped; a null callback just discards the result.
     */
    public void GetInviteContent(int type, int subType, final IGetCorpInviteContentCallback callback) {
        GetInviteContent(type, subType, 0L, "", new IGetCorpInviteContentRespCallback() {
            @Override
            public void onResult(int errorCode, String invitationCode, String qrCodeUrl, String inviteUrl, String shortInviteUrl, byte[] strCoverInfo) {
                if (callback != null)
                    callback.onResult(errorCode, invitationCode, qrCodeUrl, inviteUrl, shortInviteUrl);
            }
        });
    }

    /**
     * Both native failures and parse failures are caught as Throwable and reported as null, so a
     * missing badge and a broken one look the same.
     */
    public WwMessage.AppBadageInfo GetRedPointBadageInfo(String key) {
        try {
            return WwMessage.AppBadageInfo.parseFrom(nativeGetRedPointBadageInfo(this.mNativeHandle, key));
        } catch (Throwable throwable) {
            return null;
        }
    }

    public long[] GetRedPointCaseId() {
        return nativeGetRedPointCaseId(this.mNativeHandle);
    }

    /**
     * Any Throwable from the native query becomes false rather than propagating.
     */
    public boolean HasRedPointBadageInfo(String key) {
        try {
            return nativeHasRedPointBadageInfo(this.mNativeHandle, key);
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * A null or empty list returns before the native call, so the callback is not invoked in that
     * case. Otherwise the boxed ids are unboxed in order, e.g. [5L, 9L] becomes {5, 9}; a null
     * element would throw while unboxing.
     */
    public void MarkApplicationRecordsRead(List<Long> recordIds, IModifyCorpInfoCallback callback) {
        if ((recordIds == null) || (recordIds.size() <= 0)) return;
        long[] ids = new long[recordIds.size()];
        int i = 0;
        while (i < recordIds.size()) {
            ids[i] = recordIds.get(i).longValue();
            i += 1;
        }
        nativeMarkApplicationRecordsRead(this.mNativeHandle, ids, callback);
    }

    /**
     * type is expected to be one of the ModifyCorpConfigType codes; a null config is sent as null
     * bytes rather than an empty message.
     */
    public void ModifyCorpConfig(int type, Corpinfo.CorpConfig config, ICommonStringCallback callback) {
        byte[] configData = null;
        if (config != null) configData = MessageNano.toByteArray(config);
        nativeModifyCorpConfig(this.mNativeHandle, type, configData, callback);
    }

    /**
     * Each message is serialized on its own, so either one may be null independently of the other.
     */
    public void ModifyCorpConfigWithChangeInfo(Team.HalfChangeInfo changeInfo, Corpinfo.CorpConfig config, ICommonStringCallback callback) {
        byte[] changeInfoData = null;
        if (changeInfo != null) changeInfoData = MessageNano.toByteArray(changeInfo);
        byte[] configData = null;
        if (config != null) configData = MessageNano.toByteArray(config);
        nativeModifyCorpConfigWithChangeInfo(this.mNativeHandle, changeInfoData, configData, callback);
    }

    /**
     * The config and the logo file path travel together in one native call; a null config becomes
     * null bytes.
     */
    public void ModifyCorpLogo(Corpinfo.CorpConfig config, String logoPath, IModifyCorpInfoCallback callback) {
        byte[] configData = null;
        if (config != null) configData = MessageNano.toByteArray(config);
        nativeModifyCorpLogo(this.mNativeHandle, configData, logoPath, callback);
    }

    /**
     * The four strings map positionally to the native parameters value1 to value4: full name,
     * short name, work card, logo URL.
     */
    public void ModifyVirtualCorpInfo(String fullName, String shortName, String workCard, String logoUrl, ICommonResultCallback callback) {
        nativeModifyVirtualCorpInfo(this.mNativeHandle, fullName, shortName, workCard, logoUrl, callback);
    }

    public String RedPointDescForKey(String key) {
        return nativeRedPointDescForKey(this.mNativeHandle, key);
    }

    public String RedPointImageUrlForKey(String key) {
        return nativeRedPointImageUrlForKey(this.mNativeHandle, key);
    }

    /**
     * Like AcceptApplication, a serialization failure is swallowed and null record bytes are
     * forwarded.
     */
    public void RefreshApplicationRecord(TeamCommon.ApplicationRecord record, IApplicationRecordCallback callback) {
        byte[] recordData = null;
        try {
            byte[] serialized = MessageNano.toByteArray(record);
            recordData = serialized;
        } catch (Exception exception) {
            recordData = null;
        }
        nativeRefreshApplicationRecord(this.mNativeHandle, recordData, callback);
    }

    /**
     * Uses the admin-info callback type for the application-record refresh, so the result arrives
     * in that callback's form.
     */
    public void RefreshApplicationRecords(IGetCorpAdminInfoCallback callback) {
        nativeRefreshApplicationRecords(this.mNativeHandle, callback);
    }

    public void RefreshCorpAdminInfo(IGetCorpAdminInfoCallback callback) {
        nativeRefreshCorpAdminInfo(this.mNativeHandle, callback);
    }

    public void SendClaimCorpMail(String mail, ICommonResultCallback callback) {
        nativeSendClaimCorpMail(this.mNativeHandle, mail, callback);
    }

    /**
     * Reports false without touching native code while the current profile is not loaded;
     * otherwise the key is converted with StringUtil.toBytes, matching ClearRedPoints.
     */
    public boolean ShouldDisplyRedPoint(String key) {
        if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad())
            return false;
        byte[] keyData = StringUtil.toBytes(key);
        return nativeShouldDisplyRedPoint(this.mNativeHandle, keyData);
    }

    /**
     * Same indirection as GetCurrentMobileVerifyCode: nothing happens and no callback fires when
     * getService returns null.
     */
    public void VerifyCurrentMobileVerifyCode(String verifyCode, ICommonStringCallback callback) {
        if (getService() != null) getService().VerifyCurrentMobileVerifyCode(this.mNativeHandle, verifyCode, callback);
    }

    public void checkChangeIndustryAlertMessage(int industry, ICommonCallback3 callback) {
        nativeCheckChangeIndustryAlertMessage(this.mNativeHandle, industry, callback);
    }

    /**
     * The whole key array is handed to native code in a single call.
     */
    public void clearPromotionControlInfo(String[] keys) {
        nativeClearPromotionControlInfo(this.mNativeHandle, keys);
    }

    /**
     * Forwards to FetchDismissCorpTips, whose result arrives as an error code plus raw data in the
     * callback.
     */
    public void fetchDismissCorpTips(long id, ICommonResultDataCallback callback) {
        FetchDismissCorpTips(this.mNativeHandle, id, callback);
    }

    /**
     * Resets the stored handle to zero when the collector finalizes this object.
     */
    @Override
    protected void finalize() {
        long handle = this.mNativeHandle;
        this.mNativeHandle = 0L;
    }

    public void getCommitLicenseShareInfo(ICommonResultDataCallback callback) {
        nativeGetCommitLicenseShareInfo(this.mNativeHandle, callback);
    }

    /**
     * The raw result is parsed only when errorCode is 0; any other code delivers a null info. A
     * parse failure also delivers null, but together with errorCode 0.
     */
    public void getCorpBriefInfoByCorpid(long corpId, final IGetCorpBriefInfoCallback callback) {
        nativetCorpBriefInfoByCorpid(this.mNativeHandle, corpId, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                GrandLogin.CorpBriefInfo info = null;
                if (errorCode == 0)
                    info = TeamService.parseCorpBriefInfo(data);
                if (callback != null)
                    callback.onResult(errorCode, info);
            }
        });
    }

    public void getCorpSuperAdmin(ICommonLongArrayCallback callback) {
        nativeGetCorpSuperAdmin(this.mNativeHandle, callback);
    }

    public void getEmergencyMsg(ICommonResultDataCallback callback) {
        nativeGetEmergencyMsg(this.mNativeHandle, callback);
    }

    /**
     * The caller receives the undecoded bytes and must know which message type they hold for the
     * given key.
     */
    public byte[] getPromotionControlInfo(String key) {
        return nativeGetPromotionControlInfo(this.mNativeHandle, key);
    }

    /**
     * Returned as the native long without conversion.
     */
    public long getPublicTestFinishTime() {
        return nativeGetPublicTestFinishTime(this.mNativeHandle);
    }

    public String getPublicTestUrl() {
        return nativeGetPublicTestUrl(this.mNativeHandle);
    }

    public boolean hasPromotionControlInfo(String key) {
        return nativeHasPromotionControlInfo(this.mNativeHandle, key);
    }

    /**
     * operation is forwarded as a bare int; the affected ids come back through the long-array
     * callback.
     */
    public void opererationCorpAdmin(int operation, long[] adminIds, ICommonLongArrayCallback callback) {
        nativeOperCorpAdmin(this.mNativeHandle, operation, adminIds, callback);
    }

    /**
     * Codes for the type argument of ModifyCorpConfig. The 26 constants cover every value from 0
     * through 25 exactly once, so a new code must take a value not listed here.
     */
    public static abstract interface ModifyCorpConfigType {
        public static final int BIG_CONV_MEMBER_SIZE = 4;
        public static final int CLOSE_CORP_ROOM = 24;
        public static final int CONTACT_WATERMASK = 9;
        public static final int CORP_DESCRIPTION = 2;
        public static final int CORP_FILTER_ENABLE = 19;
        public static final int CORP_SHORT_NAME = 10;
        public static final int CORP_WORKBENCH_DISPLAY_MODE = 11;
        public static final int CUSTOMER_HIDE_RECENT_CUSTOMER = 25;
        public static final int CUSTOMER_SERVICE_ENABLE = 22;
        public static final int EXTERNAL_CONTACT = 7;
        public static final int FINANCIAL_ENABLE = 23;
        public static final int FULI_ENABLE = 15;
        public static final int FULI_RANK_ENABLE = 16;
        public static final int INDUSTRY_INFO = 12;
        public static final int IS_ACCEPT = 0;
        public static final int MSG_READ_MODE = 5;
        public static final int MSG_SAVE_TIME = 3;
        public static final int NEED_VERIFY = 1;
        public static final int OPEN_THIRD_APP_ENTRANCE = 13;
        public static final int ROOM_OPEN = 6;
        public static final int ROOM_WATERMASK = 8;
        public static final int WECHAT_CONNECT_ENABLE = 18;
        public static final int WORKBENCH_SHOW_MODE = 14;
        public static final int WORK_SUMMARY_ADMIN_ENABLE = 21;
        public static final int WORK_SUMMARY_ENABLE = 17;
        public static final int WORK_SUMMARY_LEADER_ENABLE = 20;
    }
}
