/*
 * Wraps a native open-API service so Java code can query and change corp apps, app messages and
 * drafts, group bots, visibility ranges, OAuth and JS-API checks, and customer-service state. Most
 * public methods pass the stored native handle and their arguments straight to a matching private
 * native method. Protobuf-nano requests are serialized to bytes before the call. Some methods wrap
 * the caller's callback to parse response bytes, drop unused arguments, or settle a jdeferred
 * promise. The customer-service actions chain a status query after a successful call. The only
 * state used across calls is the native handle, which the constructor sets once.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.CommonResult;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.callback.GetCorpAppGroupsCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.IGetAppMessagesCallback;
import com.tencent.wework.foundation.callback.IGetUserAnalysisContentCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.jdeferred.Promise;

import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;
import unnamed.Logger;

/**
 * Every public method here reads mNativeHandle, which is inherited from NativeHandleHolder. The
 * anonymous callbacks below capture their enclosing parameters, so those parameters must stay
 * effectively final.
 */
public class OpenApiService extends NativeHandleHolder {
    /**
     * Log tag passed to the Logger.t and Logger.v calls in this class.
     */
    private static final String TAG = "OpenApiService";

    /**
     * Check.checkTrue rejects a zero handle before it is stored, because every native method below
     * receives this value as its first argument.
     */
    public OpenApiService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
    }

    /**
     * Looks up the instance from the current profile's service manager on each call, so the result
     * follows whichever profile is current at call time.
     */
    public static OpenApiService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().getOpenApiService();
    }

    /**
     * The start time, end time and interval are forwarded unchanged. Java does not check that the
     * start comes before the end or that the interval is positive.
     */
    public void GetUserAnalysisContent(final long startTime, final long endTime, final long interval,
                                       final IGetUserAnalysisContentCallback callback) {
        nativeGetUserAnalysisContent(mNativeHandle, startTime, endTime, interval, callback);
    }

    /**
     * Makes one native query and negates it. For example, if app 1001 is reported as used, this
     * returns false.
     */
    public boolean IsDeletedThirdApp(long nAppID) {
        return !IsUsedThirdApp(nAppID);
    }

    public boolean IsUsedThirdApp(long nAppID) {
        return nativeIsUsedThirdApp(mNativeHandle, nAppID);
    }

    /**
     * Takes no callback, so this call reports nothing back to its caller.
     */
    public void GetNewAllCorpAppDetailListFromServer() {
        nativeGetNewAllCorpAppDetailListFromServer(mNativeHandle);
    }

    /**
     * Unlike GetNewAllCorpAppDetailListFromServer, this variant hands a callback to the native
     * side.
     */
    public void ForceGetNewSystemCorpAppDetailListFromServer(GetAppDetailListCallback cb) {
        nativeForceGetNewSystemCorpAppDetailListFromServer(mNativeHandle, cb);
    }

    /**
     * MessageNano.toByteArray serializes req in Java, so a null req fails before the native call
     * is made.
     */
    public void GetSDKAuth(final WwOpenapi.GetSdkAuthReq req, final GetAuthSDKCallback callback) {
        nativeGetSDKAuth(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * The request is serialized to protobuf bytes, and the typed UploadMediaCallback is passed
     * through unchanged.
     */
    public void UploadMedia(final WwOpenapi.JsApiUploadMediaReq req,
                            final UploadMediaCallback callback) {
        nativeUploadMedia(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Same pattern as UploadMedia: the request is serialized, and DownloadMediaCallback goes to
     * native code unchanged.
     */
    public void DownloadMedia(final WwOpenapi.JsApiDownloadMediaReq req,
                              final DownloadMediaCallback callback) {
        nativeDownloadMedia(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Synchronous query that returns the native answer directly with no callback.
     */
    public boolean IsAppRecvNewsOpen(long nAppID) {
        return nativeIsAppRecvNewsOpen(mNativeHandle, nAppID);
    }

    /**
     * Passes the Conversation object itself across JNI, with no serialization, together with the
     * open flag and app id.
     */
    public void ChangeAppRecvNewsMode(Conversation con, boolean bOpen, long nAppID) {
        nativeChangeAppRecvNewsMode(mNativeHandle, con, bOpen, nAppID);
    }

    /**
     * isShow is forwarded as given, with no result reported back.
     */
    public void ShowOrHideApp(long nAppID, boolean isShow) {
        nativeShowOrHideApp(mNativeHandle, nAppID, isShow);
    }

    /**
     * The full list arrives through cb. GetAdminAllCorpAppDetailList is the parallel call for the
     * admin list.
     */
    public void GetAllCorpAppDetailList(GetAppDetailListCallback cb) {
        nativeGetAllCorpAppDetailList(mNativeHandle, cb);
    }

    /**
     * Same shape as GetAllCorpAppDetailList but calls the admin-list native method.
     */
    public void GetAdminAllCorpAppDetailList(GetAppDetailListCallback cb) {
        nativeGetAdminAllCorpAppDetailList(mNativeHandle, cb);
    }

    /**
     * The detail for nAppID is delivered asynchronously through cb.
     */
    public void GetOneCorpAppDetail(long nAppID, ICommonDataCallback cb) {
        nativeGetOneCorpAppDetail(mNativeHandle, nAppID, cb);
    }

    /**
     * nAppID goes to the native parameter declared as wxAppID.
     */
    public void GetNewOneCorpAppDetailByAppId(long nAppID, ICommonDataCallback cb) {
        nativeGetOneCorpAppDetailByAppId(mNativeHandle, nAppID, cb);
    }

    /**
     * SyncGetCachedAppDetailByOpenAppID returns the same cached lookup synchronously.
     */
    @Deprecated
    public void AsyncGetCachedAppDetailByOpenAppID(long openAppID, ICommonDataCallback cb) {
        nativeAsyncGetCachedAppDetailByOpenAppID(mNativeHandle, openAppID, cb);
    }

    /**
     * Returns null without calling native code when the current profile is not loaded, so callers
     * must handle null.
     */
    public byte[] SyncGetCachedAppDetailByOpenAppID(long openAppID) {
        // The profile check runs on every call, so an unloaded profile always short-circuits here.
        if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
            return null;
        }
        return nativeSyncGetCachedAppDetailByOpenAppID(mNativeHandle, openAppID);
    }

    /**
     * Returns raw bytes, and the caller is responsible for parsing them.
     */
    public byte[] GetCachedOneCorpAppDetail(long nAppid) {
        return nativeGetCachedOneCorpAppDetail(mNativeHandle, nAppid);
    }

    /**
     * Loads the list from the database into the cache, and completion is reported through cb.
     */
    public void FetchAllNewCorpAppDetailListFromDBToCache(GetAppDetailListCallback cb) {
        nativeFetchAllNewCorpAppDetailListFromDBToCache(mNativeHandle, cb);
    }

    /**
     * Admin counterpart of FetchAllNewCorpAppDetailListFromDBToCache.
     */
    public void FetchAdminAllCorpAppDetailListFromDBToCache(GetAppDetailListCallback cb) {
        nativeFetchAdminAllCorpAppDetailListFromDBToCache(mNativeHandle, cb);
    }

    /**
     * appId is a string here, unlike the numeric app ids used by the corp-app methods.
     */
    public void GetWeAppByAppId(String appId, ICommonDataCallback cb) {
        nativeGetWeAppByAppId(mNativeHandle, appId, cb);
    }

    /**
     * The result code and data reach cb without being changed.
     */
    public void GetXCXInfo(String xcxAppid, ICommonResultDataCallback cb) {
        nativeGetXCXInfo(mNativeHandle, xcxAppid, cb);
    }

    /**
     * Returns a promise that resolves with three longs or rejects with a CgiError. The promise
     * settles only when the native callback runs.
     */
    public Promise<Long[], CgiError, Void> GetXCXSessionInfo(final String xcxAppid, String preJsapi) {
        // Strips the four-character "qy__" prefix, so "qy__getContext" becomes "getContext". A
        // null preJsapi passes through as null.
        if (preJsapi != null && preJsapi.startsWith("qy__")) {
            preJsapi = preJsapi.substring(4);
        }
        // The deferred is created before the native call so the callback can settle it; only its
        // read-only promise is returned.
        final Deferred<Long[], CgiError, Void> deferred = new DeferredObject<>();
        WwOpenapi.GetXCXSessionInfoReq req = new WwOpenapi.GetXCXSessionInfoReq();
        req.xcxAppid = xcxAppid;
        req.jsapi = preJsapi;
        // Callback arguments flag and reserved are not used. Only errcode and the response bytes matter.
        nativeGetXCXSessionInfo(mNativeHandle, WwOpenapi.GetXCXSessionInfoReq.toByteArray(req),
                new ICommonCallback() {
                    @Override
                    public void call(int errcode, long flag, long reserved, byte[] bytes) {
                        // Errors are checked at two levels: first the transport errcode, then the
                        // errcode inside the parsed response.
                        if (errcode == 0) {
                            try {
                                WwOpenapi.GetXCXSessionInfoRsp rsp = WwOpenapi.GetXCXSessionInfoRsp.parseFrom(bytes);
                                Logger.t(TAG, "JsApiLivenessCompare GetXCXSessionInfo GetXCXSessionInfoRsp",rsp.errcode);
                                if (rsp.errcode == 0) {
                                    // Adding 0L widens the field to long so it can be boxed into
                                    // the Long array. Index 0 holds bindCorpid, 1 holds corpappid
                                    // and 2 holds selectEnterpriseContactField.
                                    deferred.resolve(new Long[] {rsp.bindCorpid, rsp.corpappid, rsp.selectEnterpriseContactField + 0L});
                                } else {
                                    // A server-side failure carries both rsp.errcode and
                                    // rsp.errmsg.
                                    deferred.reject(CgiError.serverError(rsp.errcode, rsp.errmsg));
                                }

                            } catch (InvalidProtocolBufferNanoException e) {
                                // Bytes that fail to parse reject with code 1 and the parser's
                                // message.
                                deferred.reject(CgiError.makeExcept(1, e.getMessage()));
                            }
                        } else {
                            // A nonzero transport errcode rejects without parsing the bytes at
                            // all.
                            deferred.reject(CgiError.serverError(errcode));
                        }

                    }
                });
        return deferred.promise();
    }

    /**
     * count is forwarded unchanged, and the messages arrive through callback.
     */
    public void GetNewAppMessages(long chatId, int count, IGetAppMessagesCallback callback) {
        nativeGetNewAppMessages(mNativeHandle, chatId, count, callback);
    }

    /**
     * msgNow is passed across JNI as an object and serves as the anchor for the history page.
     */
    public void GetHistoryAppMessages(long chatId, AppMessage msgNow, int count, IGetAppMessagesCallback callback) {
        nativeGetHistoryAppMessages(mNativeHandle, chatId, msgNow, count, callback);
    }

    /**
     * The request is serialized to bytes, and the typed callback is passed through.
     */
    public void ReportAppEvent(WwOpenapi.ReportAppEventReq req, ReportAppEventCallback cb) {
        nativeReportAppEvent(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    /**
     * Passes the Conversation object directly. No result is reported back.
     */
    public void AddNotRecvNewsTipsLocalMessage(Conversation conversation) {
        nativeAddNotRecvNewsTipsLocalMessage(mNativeHandle, conversation);
    }

    /**
     * Same shape as AddNotRecvNewsTipsLocalMessage, using a different native method.
     */
    public void AddFeedbackTipsLocalMessage(Conversation conversation) {
        nativeAddFeedbackTipsLocalMessage(mNativeHandle, conversation);
    }

    /**
     * Never returns null. Any Throwable from parsing, such as one caused by null or malformed
     * bytes, is printed and replaced by an empty ReserveServiceInfo. Callers therefore cannot tell
     * a failure from an empty record.
     */
    public WwOpenapi.ReserveServiceInfo GetCustomerServiceStatusInfo() {
        byte[] retData =  nativeGetCustomerServiceStatusInfo(mNativeHandle);
        WwOpenapi.ReserveServiceInfo info = null;
        try {
            info = WwOpenapi.ReserveServiceInfo.parseFrom(retData);
        }catch (Throwable e) {
            e.printStackTrace();
        }
        // This fallback is what keeps the return value non-null on every path.
        if(info == null)info = new WwOpenapi.ReserveServiceInfo();
        return info;
    }

    /**
     * The message object is passed across JNI, and the result comes back through callback.
     */
    public void DeleteAppMessage(AppMessage msgNow, ICommonResultCallback callback) {
        nativeDeleteAppMessage(mNativeHandle, msgNow, callback);
    }

    /**
     * Same shape as DeleteAppMessage but calls the revoke native method.
     */
    public void RevokeAppMessage(AppMessage msgNow, ICommonResultCallback callback) {
        nativeRevokeAppMessage(mNativeHandle, msgNow, callback);
    }

    /**
     * Forwards appid, scope and state as given, in that order, after the handle.
     */
    public void GetOAuthCode(String strAppid, String strScope, String strState, ICommonStringCallback callback) {
        nativeGetOAuthCode(mNativeHandle, strAppid, strScope, strState, callback);
    }

    /**
     * Fire-and-forget: the bytes are handed over as given, and no completion is reported.
     */
    public void WriteApplicationMessageDraft(final byte[] msgBytes) {
        nativeWriteApplicationMessageDraft(mNativeHandle, msgBytes);
    }

    /**
     * The draft stored under draftKey is delivered through cb as result plus data.
     */
    public void ReadApplicationMessageDraft(final byte[] draftKey, ICommonResultDataCallback cb) {
        nativeReadApplicationMessageDraft(mNativeHandle, draftKey, cb);
    }

    /**
     * Fire-and-forget deletion by draftKey.
     */
    public void DeleteApplicationMessageDraft(final byte[] draftKey) {
        nativeDeleteApplicationMessageDraft(mNativeHandle, draftKey);
    }

    /**
     * msgBytes is forwarded unchanged, and the outcome arrives through cb.
     */
    public void sendApplicationMessage(byte[] msgBytes, ICommonResultCallback cb) {
        nativeSendApplicationMessage(mNativeHandle, msgBytes, cb);
    }

    /**
     * The search key is forwarded as given, and matching apps arrive through cb.
     */
    public void SearchAppWithName(String Key, GetAppDetailListCallback cb) {
        nativeSearchAppWithName(mNativeHandle, Key, cb);
    }

    /**
     * action and forScanMode are passed through without any Java-side checks.
     */
    public void GetUrlActionCode(String action, int forScanMode, ICommonResultDataCallback cb) {
        nativeGetUrlActionCode(mNativeHandle, action, forScanMode, cb);
    }

    /**
     * Adapts the raw byte callback into a parsed group list. If parsing fails, the stack trace is
     * printed, result stays null, and errorcode is still reported unchanged, so cb can receive 0
     * with a null list.
     */
    public void GetAdminCorpAppGroupsFromDB(IGetAdminCorpAppGroupsCallback cb) {
        nativeGetAdminCorpAppGroupsFromDB(mNativeHandle,
                new ICommonCallback() {
                    @Override
                    public void call(int errorcode, long nFlag, long reserved, byte[] data) {
                        WwOpenapi.WSNewCorpAppGroupInfoList result = null;
                        try {
                            result = WwOpenapi.WSNewCorpAppGroupInfoList.parseFrom(data);
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                        // Parsing runs even when cb is null. Only the final delivery is skipped.
                        if (cb != null) {
                            cb.onResult(errorcode, result);
                        }
                    }
                });
    }

    /**
     * Same adaptation as GetAdminCorpAppGroupsFromDB, but through nativeGetAdminCorpAppGroups.
     */
    public void GetAdminCorpAppGroups(IGetAdminCorpAppGroupsCallback cb) {
        nativeGetAdminCorpAppGroups(mNativeHandle,
                new ICommonCallback() {
                    @Override
                    public void call(int errorcode, long nFlag, long reserved, byte[] data) {
                        WwOpenapi.WSNewCorpAppGroupInfoList result = null;
                        try {
                            result = WwOpenapi.WSNewCorpAppGroupInfoList.parseFrom(data);
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                        if (cb != null) {
                            cb.onResult(errorcode, result);
                        }
                    }
                });
    }

    /**
     * groups is serialized before the call, and bFullEdit is forwarded as given. The adapter keeps
     * only errorcode and drops the flag, reserved value and data.
     */
    public void SetAdminCorpAppGroups(boolean bFullEdit, WwOpenapi.WSNewCorpAppGroupInfoList groups, ISetAdminCorpAppGroupsCallback cb) {
        nativeSetAdminCorpAppGroups(mNativeHandle, bFullEdit, MessageNano.toByteArray(groups),
                new ICommonCallback() {
                    @Override
                    public void call(int errorcode, long nFlag, long reserved, byte[] data) {
                        if (cb != null) {
                            cb.onResult(errorcode);
                        }
                    }
                });
    }

    /**
     * Unlike the admin group calls, this passes the typed GetCorpAppGroupsCallback straight
     * through.
     */
    public void GetCorpAppsGroups(GetCorpAppGroupsCallback cb) {
        nativeGetCorpAppsGroups(mNativeHandle, cb);
    }

    /**
     * Logs the native answer at verbose level before returning it.
     */
    public boolean HasManageAddPermission() {
        boolean has = nativeHasManageAddPermission(mNativeHandle);
        Logger.v(TAG, "OpenApiService.HasManageAddPermission", has);
        return has;
    }

    /**
     * Same logging pattern as HasManageAddPermission.
     */
    public boolean HasManageHardwarePermission() {
        boolean has = nativeHasManageHardwarePermission(mNativeHandle);
        Logger.v(TAG, "OpenApiService.HasManageHardwarePermission", has);
        return has;
    }

    /**
     * Unlike the neighbouring permission checks, this result is not logged.
     */
    public boolean HasThirdAppCreatePermission() {
        return nativeHasThirdAppCreatePermission(mNativeHandle);
    }

    /**
     * Logs and returns the native answer.
     */
    public boolean hasWXTimelinePermission() {
        boolean has = nativeHasWXTimelinePermission(mNativeHandle);
        Logger.v(TAG, "OpenApiService.hasWXTimelinePermission", has);
        return has;
    }

    /**
     * Search key and callback are forwarded as given.
     */
    public void SearchWebAppName(String Key, GetAppDetailListCallback cb) {
        nativeSearchWebAppName(mNativeHandle, Key, cb);
    }

    /**
     * Returns the native array directly.
     */
    public long[] getSubManageAppIDs() {
        return nativeGetSubManageAppIDs(mNativeHandle);
    }

    /**
     * Returns nested byte arrays exactly as native code builds them, and callers decode them.
     */
    public byte[][][] GetCachedCorpAppsGroups() {
        return nativeGetCachedCorpAppsGroups(mNativeHandle);
    }

    /**
     * thirdApp is forwarded as the native isThirdPartyApp flag.
     */
    public byte[][] GetCachedWeAppList(boolean thirdApp) {
        return nativeGetCachedWeAppList(mNativeHandle, thirdApp);
    }

    /**
     * Setter for the native flag that isNoRecvApiMsgTimeInternalTimeShot reads.
     */
    public void setNoRecvApiMsgTimeInternalTimeShot(boolean bSet) {
        nativeSetNoRecvApiMsgTimeInternalTimeShot(mNativeHandle, bSet);
    }

    /**
     * Reads back the flag set by setNoRecvApiMsgTimeInternalTimeShot.
     */
    public boolean isNoRecvApiMsgTimeInternalTimeShot() {
        return nativeIsNoRecvApiMsgTimeInternalTimeShot(mNativeHandle);
    }

    /**
     * Synchronous native decision for one app id.
     */
    public boolean isShouldShowApp(long nAppID) {
        return nativeIsShouldShowApp(mNativeHandle, nAppID);
    }

    /**
     * qrcodePath receives the string that the native side delivers as mediaId.
     */
    public interface IGetMiniAppCodeCallback {
        void onResult(int result, String qrcodePath);
    }

    /**
     * width is forwarded, and the adapter passes errcode and the string through unchanged. A null
     * callback is skipped.
     */
    public void GetMiniAppCode(int width, final IGetMiniAppCodeCallback callback) {
        nativeGetMiniAppCode(mNativeHandle, width, new IUploadImageCallback() {
            @Override
            public void onResult(int errcode, String mediaId) {
                if (callback != null) {
                    callback.onResult(errcode, mediaId);
                }
            }
        });
    }

    /**
     * offset and count page through the list, and filter is forwarded unchanged.
     */
    public void GetBotList(int offset, int count, int filter, ICommonResultDataCallback cb) {
        nativeGetBotList(mNativeHandle,offset,count,filter,cb);
    }

    /**
     * star selects between starring and unstarring botId.
     */
    public void StarBot(boolean star,long botId,ICommonResultDataCallback cb) {
        nativeStarBot(mNativeHandle,star,botId,cb);
    }

    /**
     * Reads the locally cached starred list through cb.
     */
    public void GetCachedStarBotList(ICommonResultDataCallback cb) {
        nativeGetCachedStarBotList(mNativeHandle, cb);
    }

    /**
     * Takes no argument other than the callback.
     */
    public void CheckAddGroupBotPrivilege(ICommonResultDataCallback cb) {
        nativeCheckAddGroupBotPrivilege(mNativeHandle,cb);
    }

    /**
     * ConversationKeyList.toByteArray is the static MessageNano method, so the bytes encode the
     * single ConversationKey passed in.
     */
    public void InviteGroupBot(LocalJNI.ConversationKey conversationKey, long botId , ICommonResultDataCallback cb) {
        nativeInviteGroupBot(mNativeHandle, LocalJNI.ConversationKeyList.toByteArray(conversationKey),botId,cb);
    }

    /**
     * Unlike the other group-bot calls, this one uses an ICommonResultDataISBsCallback.
     */
    public void DeleteGroupBot(LocalJNI.ConversationKey conversationKey, long botId , ICommonResultDataISBsCallback cb) {
        nativeDeleteGroupBot(mNativeHandle, LocalJNI.ConversationKeyList.toByteArray(conversationKey),botId,cb);
    }

    /**
     * bShared is forwarded alongside the serialized key and botId.
     */
    public void SetGroupBotCanBeShared(LocalJNI.ConversationKey conversationKey, long botId, boolean bShared, ICommonResultDataCallback cb) {
        nativeSetGroupBotCanBeShared(mNativeHandle, LocalJNI.ConversationKeyList.toByteArray(conversationKey), botId, bShared, cb);
    }

    /**
     * Name and description are forwarded as given.
     */
    public void EditGroupBot(LocalJNI.ConversationKey conversationKey, long botId, String strBotName, String strBotDesc, ICommonResultDataCallback cb) {
        nativeEditGroupBot(mNativeHandle, LocalJNI.ConversationKeyList.toByteArray(conversationKey), botId, strBotName, strBotDesc, cb);
    }

    /**
     * Takes no botId, unlike the other group-bot calls.
     */
    public void AddGroupBot(LocalJNI.ConversationKey conversationKey, String strBotName, String strBotDesc, ICommonResultDataCallback cb) {
        nativeAddGroupBot(mNativeHandle, LocalJNI.ConversationKeyList.toByteArray(conversationKey), strBotName, strBotDesc, cb);
    }

    /**
     * Synchronous check of url by native code.
     */
    public boolean IsOpenAPIRedirectURL(String url) {
        return nativeIsOpenAPIRedirectURL(mNativeHandle, url);
    }

    /**
     * The request is serialized, and the result arrives through cb.
     */
    public void GetOpenDataList(final WwOpenapi.XcxPluginGetOpenDataReq req, ICommonResultDataCallback cb) {
        nativeGetOpenDataList(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    /**
     * Fire-and-forget: no result is reported back.
     */
    public void CheckAndDoReportOpenApiWeAppEnter(String appId, String scene) {
        nativeCheckAndDoReportOpenApiWeAppEnter(mNativeHandle, appId, scene);
    }

    /** The open id of the external user with the vid, for the app of query and flags; cb gets it as its text. */
    public void TransferExternalVidToOpenId(long vid, String query, long flags, ICommonStringCallback cb) {
        nativeTransferExternalVidToOpenId(mNativeHandle, vid, query, flags, cb);
    }

    /** Downloads the media of an app message; cb gets the local path as its text. */
    public void DownloadMediaData(String mediaId, String fileName, ICommonStringCallback cb) {
        nativeDownloadMediaData(mNativeHandle, mediaId, fileName, cb);
    }

    /**
     * The three arrays are passed unchanged, and Java does not check that their lengths match. The
     * result arrives through the raw ICommonCallback.
     */
    public void TransferAppArchNodes2QYHArchNodes(long[] types, long[] ids, long[] locations, String query, long flags, ICommonCallback cb) {
        nativeTransferAppArchNodes2QYHArchNodes(mNativeHandle, types, ids, locations, query, flags, cb);
    }

    /**
     * Same shape as TransferAppArchNodes2QYHArchNodes, but with string arrays.
     */
    public void TransferQYHArchNodes2AppArchNodes(String[] ideaIds,
                                                  String[] names, String[] nicknames, String query, long flags, ICommonCallback cb) {
        nativeTransferQYHArchNodes2AppArchNodes(mNativeHandle, ideaIds, names, nicknames, query, flags, cb);
    }

    // <editor-fold desc="AuthSDK接口">

    public void GetAppVisibleForMe(final WwOpenapi.WSNewCorpAppDetail req, final Callback2<Integer, Boolean> callback) {
        // Calls the private native overload with the same name, which Java selects by its (long,
        // byte[], ICommonCallback3) parameters. Any Throwable from serialization or the call is
        // caught and ignored, and callback is then not invoked from here.
        try {
            GetAppVisibleForMe(mNativeHandle, MessageNano.toByteArray(req), new ICommonCallback3() {
                @Override
                public void call(int errorcode, long apiValue, long customValue, String msg, byte[][] data) {
                    Logger.v(TAG, "OpenApiService.GetAppVisibleForMe", errorcode, apiValue, customValue, msg);
                    if (callback != null) {
                        // A nonzero apiValue becomes true, so 1 gives true and 0 gives false.
                        // customValue and msg are only logged, and data is ignored.
                        callback.call(errorcode, apiValue != 0);
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Passes the raw callback through without parsing.
     */
    public void GetCorpAppServiceInfo(long openAppId, ICommonCallback commonCallback) {
        nativeGetCorpAppServiceInfo ( mNativeHandle ,openAppId,commonCallback);
    }

    /**
     * Wraps the byte callback and parses a CorpAppServiceInfo. When the callback is null, nothing
     * is parsed.
     */
    public void QueryCorpAppServiceInfo(long appId,IQueryCorpAppServiceInfoCallback queryCorpAppServiceInfoCallback){
        nativeQueryCorpAppServiceInfo(mNativeHandle,appId, new ICommonCallback() {
                    @Override
                    public void call(int errorcode, long nFlag, long reserved, byte[] data) {
                        if (null != queryCorpAppServiceInfoCallback){
                            try {
                                WwOpenapi.CorpAppServiceInfo corpAppServiceInfo = WwOpenapi.CorpAppServiceInfo.parseFrom(data);
                                // On success, errorcode is passed through as is, even if it is
                                // nonzero.
                                queryCorpAppServiceInfoCallback.onResult(errorcode,corpAppServiceInfo);
                            }catch (InvalidProtocolBufferNanoException e){
                                // A parse failure is reported as code 1 with a null info object.
                                queryCorpAppServiceInfoCallback.onResult(1,null);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Receives the result of QueryCorpAppServiceInfo.
     */
    public interface IQueryCorpAppServiceInfoCallback{
        void onResult(int errorCode,WwOpenapi.CorpAppServiceInfo corpAppServiceInfo);
    }

    /**
     * The request is serialized, and the ISBs callback is passed through.
     */
    public void ApplyCodeForCreateChat(WwOpenapi.ApplyCodeForCreateChatReq req, ICommonResultDataISBsCallback cb) {
        nativeApplyCodeForCreateChat(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    /**
     * Same pattern as ApplyCodeForCreateChat.
     */
    public void GetUserCorpAppCustomInfo(WwOpenapi.GetUserCorpAppCustomInfoReq req, ICommonResultDataISBsCallback cb) {
        nativeGetUserCorpAppCustomInfo(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    /**
     * URL-only overload that maps to nativeCheckOAuth2URL.
     */
    public void CheckOAuth2URL(String urlStr, CheckUriOAuth2Callback cb) {
        nativeCheckOAuth2URL(mNativeHandle, urlStr, cb);
    }

    /**
     * This overload adds uid, time, suite id, auth corp id and the silence flag, and maps to
     * nativeCheckOAuth2URL2.
     */
    public void CheckOAuth2URL(String urlStr, String uid, long tm, long suiteID, long authCorpID, boolean silence, CheckUriOAuth2Callback2 cb) {
        nativeCheckOAuth2URL2(mNativeHandle, urlStr, uid, tm, suiteID, authCorpID, silence, cb);
    }

    /**
     * The request is serialized, and CheckJSAPICallback is passed through.
     */
    public void CheckJSAPI(WwOpenapi.CheckJsAPIReq req, CheckJSAPICallback cb) {
        nativeCheckJSAPI(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    /**
     * Returns a promise that resolves with the parsed response when errorcode is 0 and otherwise
     * rejects with errorcode as an Integer.
     */
    public Promise<WwOpenapi.CheckJsAPIFreqRsp, Integer, Void> CheckJSAPIFreq(WwOpenapi.CheckJsAPIFreqReq req) {
        final Deferred<WwOpenapi.CheckJsAPIFreqRsp, Integer, Void> deferred = new DeferredObject<>();
        // CheckJsAPIFreqReq.toByteArray is the static MessageNano serializer applied to req.
        nativeCheckJSAPIFreq(mNativeHandle, WwOpenapi.CheckJsAPIFreqReq.toByteArray(req), new ICommonCallback() {
            @Override
            public void call(int errorcode, long nFlag, long reserved, byte[] data) {
                try {
                    Logger.t(TAG, "nativeCheckJSAPIFreq callback errcode=", errorcode);
                    if (errorcode == 0) {
                        // Parsing happens inside the try, so malformed bytes reach the catch
                        // below.
                        deferred.resolve(WwOpenapi.CheckJsAPIFreqRsp.parseFrom(data));
                    } else {
                        deferred.reject(errorcode);
                    }
                } catch (Exception ex) {
                    Logger.t(TAG, "nativeCheckJSAPIFreq err:", ex);
                    // Any exception rejects with 1. The reject is itself wrapped so that an
                    // exception from it does not escape into the native callback.
                    try{deferred.reject(1);}catch (Exception ignored) {}
                }
            }
        });
        return deferred.promise();
    }

    /**
     * The agent request is serialized and uses the same callback type as CheckJSAPI.
     */
    public void CheckJSAgentAPI(WwOpenapi.CheckAgentJsAPIReq req, CheckJSAPICallback cb) {
        nativeCheckJSAgentAPI(mNativeHandle, MessageNano.toByteArray(req), cb);
    }

    /**
     * Receives only the result code from SetAdminCorpAppGroups.
     */
    public interface ISetAdminCorpAppGroupsCallback {
        void onResult(int errcode);
    }

    /**
     * groupInfoList is null when the response bytes failed to parse.
     */
    public interface IGetAdminCorpAppGroupsCallback {
        void onResult(int errcode,
                      WwOpenapi.WSNewCorpAppGroupInfoList groupInfoList);
    }

    // </editor-fold>

    // <editor-fold desc="外部会话相关代码">
    public void TransferChatIdToRoomId(WwOpenapi.ChatIdToRoomIdReq req, final ICommonCallback3 callback) {
        // The raw ICommonCallback3 is passed straight through.
        nativeTransferChatIdToRoomId(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    public void TransferRoomIdToChatId(WwOpenapi.RoomIdToChatIdReq req, final ICommonCallback3 callback) {
        // Mirror of TransferChatIdToRoomId using the reverse request type.
        nativeTransferRoomIdToChatId(mNativeHandle, MessageNano.toByteArray(req), callback);

    }
    // </editor-fold>


    public void GetAppVisibleRange(byte[] reqBytes, ICommonResultDataCallback cb) {
        // Takes request bytes already serialized by the caller.
        nativeGetAppVisibleRange(mNativeHandle, reqBytes, cb);
    }

    public void OperateAppVisibleRange(byte[] reqBytes, int op, byte[] extra, ICommonResultCallback cb) {
        // op and extra are forwarded unchanged.
        nativeOperateAppVisibleRange(mNativeHandle, reqBytes, op, extra, cb);
    }

    public void GetCircleAppVisibleRange(byte[] reqBytes, ICommonResultArrayDataCallback cb) {
        // This circle variant returns its results through an array-data callback.
        nativeGetCircleAppVisibleRange(mNativeHandle, reqBytes, cb);
    }

    public void OperateCircleAppVisibleRange(byte[] reqBytes, int op, byte[] extra, ICommonResultCallback cb) {
        // Circle counterpart of OperateAppVisibleRange.
        nativeOperateCircleAppVisibleRange(mNativeHandle, reqBytes, op, extra, cb);
    }

    public void OperateCorpApp(byte[] reqBytes, int op, ICommonResultDataCallback cb) {
        // op is forwarded unchanged with the prebuilt request bytes.
        nativeOperateCorpApp(mNativeHandle, reqBytes, op, cb);
    }

    public boolean IsFolderAppByKey(int appType, long appid) {
        // The app is identified by the pair of appType and appid.
        boolean ret =  nativeIsFolderAppByKey(mNativeHandle,  appType,  appid);
        return ret;
    }

    public boolean MdCheckCorpOpenPayBillFromCache() {
        // Cache-only synchronous check.
        return nativeMdCheckCorpOpenPayBillFromCache(mNativeHandle);
    }

    public boolean MdCheckEmployeeFromCache() {
        // Cache-only check. MdCheckEmployee is the asynchronous query.
        return nativeMdCheckEmployeeFromCache(mNativeHandle);
    }

    public void MdCheckEmployee(ICommonCallback callback) {
        // The raw callback receives the result.
        nativeMdCheckEmployee(mNativeHandle, callback);
    }

    public void MdCheckEmployeeAndNotifyIfNeeded() {
        // Fire-and-forget: no result is reported back.
        nativeMdCheckEmployeeAndNotifyIfNeeded(mNativeHandle);
    }

    public interface GrantInnerSdkUserCodeCallback {
        /**
         * Receives the result code and message from GrantInnerSdkUserCode.
         */
        void onResult(int errcode, String errmsg);
    }
    public void GrantInnerSdkUserCode(long corpId, long userId, String code, final GrantInnerSdkUserCodeCallback cb) {
        // The adapter forwards only errcode and errmsg, dropping handle, resultCode and data. A
        // null cb is skipped.
        nativeGrantInnerSdkUserCode(mNativeHandle, corpId, userId, code, new ICommonCallback3() {
            @Override
            public void call(int errcode, long handle, long resultCode, String errmsg, byte[][] data) {
                if (cb != null) {
                    cb.onResult(errcode, errmsg);
                }
            }
        });

    }

    public boolean IsWeappDisableConfigChatPannel(byte[] reqBytes) {
        // The request bytes are prebuilt by the caller.
        return nativeIsWeappDisableConfigChatPannel(mNativeHandle, reqBytes);
    }

    public void setWorkbenchDisplayMode(boolean isWorkbenchSquared,ICommonStringCallback callback) {
        // Does not use this service's native handle. It goes through the current profile's
        // TeamService instead.
        TeamService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService();
        // When TeamService is null, this returns without invoking callback.
        if(service == null)return;
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.isWorkbenchSquared = isWorkbenchSquared;
        // Only isWorkbenchSquared is set on the config, and the constant 11 is passed as given.
        service.ModifyCorpConfig(11, config, callback);
    }

    public void GetCustomServiceCode(ICommonThreeStringCallback callback) {
        // The three-string callback is passed straight through.
        nativeGetCustomServiceCode(mNativeHandle, callback);
    }

    public void QueryCustomerServiceStatus(ICommonThreeStringCallback callback) {
        // ConfirmCustomService, CancelCustomerService and RequestCustomService all chain this
        // query after they succeed.
        nativeQueryCustomerServiceStatus(mNativeHandle, callback);
    }

    public void QueryPosition(ICommonThreeStringCallback callback) {
        // Same callback type as QueryCustomerServiceStatus.
        nativeQueryPosition(mNativeHandle, callback);
    }

    public void ConfirmCustomService(final ICommonThreeStringCallback callback) {
        // On success, the caller receives the follow-up status query's result rather than the
        // confirm's own. For example, if the confirm returns 0 and the query returns 5, the
        // callback gets 5. The callback runs once on either path.
        nativeConfirmCustomService(mNativeHandle, new ICommonThreeStringCallback() {
            @Override
            public void onResult(int result, String valueStr, String msg, String extra) {
                // On this path the confirm's own value, message and extra are discarded.
                if ( result == 0 ) {
                    // refresh the status before reporting back
                    QueryCustomerServiceStatus(new ICommonThreeStringCallback() {
                        @Override
                        public void onResult(int statusResult, String statusValue, String statusMsg, String statusExtra) {
                            if ( callback != null ) {
                                callback.onResult(statusResult, statusValue, statusMsg, statusExtra);
                            }
                        }
                    });
                } else {
                    // On failure, the confirm's own four values reach the caller unchanged.
                    if ( callback != null ) {
                        callback.onResult(result, valueStr, msg, extra);
                    }
                }
            }
        });
    }

    public void CancelCustomerService(final ICommonThreeStringCallback callback) {
        // Same chaining as ConfirmCustomService, applied to cancellation.
        nativeCancelCustomerService(mNativeHandle, new ICommonThreeStringCallback() {
            @Override
            public void onResult(int result, String valueStr, String msg, String extra) {
                // The status query runs even when callback is null.
                if ( result == 0 ) {
                    // refresh the status before reporting back
                    QueryCustomerServiceStatus(new ICommonThreeStringCallback() {
                        @Override
                        public void onResult(int statusResult, String statusValue, String statusMsg, String statusExtra) {
                            if ( callback != null ) {
                                callback.onResult(statusResult, statusValue, statusMsg, statusExtra);
                            }
                        }
                    });
                } else {
                    if ( callback != null ) {
                        callback.onResult(result, valueStr, msg, extra);
                    }
                }
            }
        });
    }

    /**
     * Settles only after two native calls when the request succeeds: the service request, then a
     * status query.
     */
    public Promise<WwOpenapi.ReserveServiceRsp, CommonResult<WwOpenapi.ReserveServiceRsp>, Void> RequestCustomService(WwOpenapi.ReserveServiceReq req) {
        final Deferred<WwOpenapi.ReserveServiceRsp, CommonResult<WwOpenapi.ReserveServiceRsp>, Void> deferred = new DeferredObject<>();
        // CheckJsAPIFreqReq.toByteArray is MessageNano's static serializer, so it encodes the
        // ReserveServiceReq passed in.
        nativeRequestCustomService(mNativeHandle, WwOpenapi.CheckJsAPIFreqReq.toByteArray(req), new ICommonCallback() {
            @Override
            public void call(int errorcode, long nFlag, long reserved, byte[] bytes) {
                // This alias lets the inner status callback parse the request's response after the
                // query completes.
                byte[] data = bytes;
                try {
                    Logger.t(TAG, "nativeRequestCustomService callback errcode=", errorcode);
                    if ( errorcode == 0  ) {
                        QueryCustomerServiceStatus(new ICommonThreeStringCallback() {
                            @Override
                            public void onResult(int result, String valueStr, String msg, String extra) {
                                // The response bytes come from the request, but the query's result
                                // decides between resolve and reject.
                                if ( result == 0 ) {
                                    try {
                                        deferred.resolve(WwOpenapi.ReserveServiceRsp.parseFrom(data));
                                    } catch (Throwable e) {
                                        // A parse failure of the saved bytes rejects with code 1.
                                        deferred.reject(CommonResult.makeReturnResult(1));
                                    }
                                } else {
                                    // A nonzero status result rejects with that status code.
                                    deferred.reject(CommonResult.makeReturnResult(result));
                                }
                            }
                        });

                    } else {
                        // A nonzero request errorcode rejects immediately without querying the
                        // status.
                        deferred.reject(CommonResult.makeReturnResult(errorcode));
                    }
                } catch (Exception ex) {
                    Logger.t(TAG, "nativeRequestCustomService err:", ex);
                    try {
                        // Exceptions thrown before the query is issued reject with 1. The reject
                        // is guarded so it cannot throw out of the callback.
                        deferred.reject(CommonResult.makeReturnResult(1));
                    } catch (Exception ignored) {}
                }
            }
        });
        return deferred.promise();
    }


   /**
    * JNI binds each native method by class, method name and signature. Renaming a declaration,
    * moving it, or changing its parameter types needs a matching native change.
    */
   private native  void nativeSetAdminCorpAppGroups(long mNativeHandle, boolean bFullEdit, byte[] groups, ICommonCallback cb);

   /**
    * Receives the caller's raw ICommonCallback unchanged.
    */
   private native  void nativeGetCorpAppServiceInfo( long mNativeHandle ,long openAppId,ICommonCallback commonCallback);

   /**
    * Receives the adapter built in QueryCorpAppServiceInfo, not the caller's callback.
    */
   private native  void nativeQueryCorpAppServiceInfo(long mNativeHandle,long appId,ICommonCallback iQueryCorpAppServiceInfoCallback);

   /**
    * This native method has no native prefix, so its JNI name comes from GetAppVisibleForMe and it
    * overloads the public method of the same name.
    */
   private native  void GetAppVisibleForMe(long mNativeHandle, byte[] bytes, ICommonCallback3 call);

    /**
     * Takes the serialized request and an ISBs callback.
     */
    private native void nativeApplyCodeForCreateChat(long mNativeHandle, byte[] bytes, ICommonResultDataISBsCallback cb);

    /**
     * Same shape as nativeApplyCodeForCreateChat.
     */
    private native void nativeGetUserCorpAppCustomInfo(long mNativeHandle, byte[] reqBytes, ICommonResultDataISBsCallback cb);

    /**
     * Receives the time range and interval from GetUserAnalysisContent.
     */
    private native void nativeGetUserAnalysisContent(long mNativeHandle, long startTime, long endTime, long interval, IGetUserAnalysisContentCallback cb);

    // 获取小程序码
    private native void nativeGetMiniAppCode(long mNativeHandle, int width, IUploadImageCallback callback);

    // 获取机器人列表
    private native void nativeGetBotList(long mNativeHandle,int offset,int pageCnt,int filterType, ICommonResultDataCallback cb);

    // 收藏机器人
    private native void nativeStarBot(long mNativeHandle,boolean bStar,long botId,ICommonResultDataCallback cb);

    // 读取本地缓存的机器人列表
    private native void nativeGetCachedStarBotList(long mNativeHandle,ICommonResultDataCallback cb);

    // 检查权限
    private native void nativeCheckAddGroupBotPrivilege(long mNativeHandle,ICommonResultDataCallback cb);

    // 邀请群机器人
    private native void nativeInviteGroupBot(long mNativeHandle, byte[] conversationKey , long botId,ICommonResultDataCallback cb);
    // 删除群机器人
    private native void nativeDeleteGroupBot(long mNativeHandle, byte[] conversationKey , long botId,ICommonResultDataISBsCallback cb);
    // 设置群机器人共享
    private native void nativeSetGroupBotCanBeShared(long mNativeHandle, byte[] conversationKey , long botId, boolean bShared,ICommonResultDataCallback cb);
    // 修改群机器人信息
    private native void nativeEditGroupBot(long mNativeHandle, byte[] conversationKey , long botId,String strBotName, String strBotDesc,ICommonResultDataCallback cb);

    // 添加群机器人
    private native void nativeAddGroupBot(long mNativeHandle, byte[] conversationKey , String strBotName, String strBotDesc,ICommonResultDataCallback cb);

    // 判断url是否为OpenAPI重定向地址
    private native boolean nativeIsOpenAPIRedirectURL(long mNativeHandle, String url);

    // 获取开放数据列表
    private native void nativeGetOpenDataList(long mNativeHandle, byte[] req, ICommonResultDataCallback cb);
    // report应用
    private native void nativeCheckAndDoReportOpenApiWeAppEnter(long mNativeHandle, String appId, String scene);

    // 由APP的架构节点转换到企业号的架构节点
    private native void nativeTransferExternalVidToOpenId(long handle, long vid, String query, long flags, ICommonStringCallback cb);
    /**
     * Receives the mediaId and fileName from DownloadMediaData unchanged.
     */
    private native void nativeDownloadMediaData(long handle, String mediaId, String fileName, ICommonStringCallback cb);
    /**
     * Receives the arrays and the query and flags values in the same order that the public wrapper
     * passes them.
     */
    private native void nativeTransferAppArchNodes2QYHArchNodes(long mNativeHandle, long[] types, long[] ids, long[] parentIds, String idStr, long corpId, ICommonCallback cb);
    // 由企业号的架构节点转换到APP的架构节点
    private native void nativeTransferQYHArchNodes2AppArchNodes(long mNativeHandle, String[] typeStrs, String[] idStrs, String[] parentIdStrs, String idStr, long corpId, ICommonCallback cb);

    /**
     * The app id here is a string, unlike the long ids used elsewhere.
     */
    private native void nativeGetWeAppByAppId(long mNativeHandle, String appid,ICommonDataCallback cb);

    /**
     * Receives the xcxAppid from GetXCXInfo.
     */
    private native void nativeGetXCXInfo(long mNativeHandle, String corpappid,ICommonResultDataCallback cb);

    /**
     * Returns through the generic byte callback that GetXCXSessionInfo parses.
     */
    private native void nativeGetXCXSessionInfo(long mNativeHandle, byte[] req, ICommonCallback cb);

    // 下载素材
    private native void nativeDownloadMedia(long mNativeHandle, byte[] reqData, DownloadMediaCallback cb);

    // 上传素材
    private native void nativeUploadMedia(long mNativeHandle, byte[] reqData, UploadMediaCallback cb);

    /**
     * Takes the serialized GetSdkAuthReq.
     */
    private native void nativeGetSDKAuth(long mNativeHandle, byte[] reqData, GetAuthSDKCallback cb);

    //获取应用可见范围
    private native void nativeGetAppVisibleRange(long mNativeHandle, byte[] reqData, ICommonResultDataCallback cb);

    //操作应用可见范围
    private native void nativeOperateAppVisibleRange(long mNativeHandle, byte[] reqData, int act, byte[] extra,ICommonResultCallback cb);


    //获取应用可见范围
    private native void nativeGetCircleAppVisibleRange(long mNativeHandle, byte[] reqData, ICommonResultArrayDataCallback cb);

    //操作应用可见范围
    private native void nativeOperateCircleAppVisibleRange(long mNativeHandle, byte[] reqData, int act, byte[] extra,ICommonResultCallback cb);

    /**
     * Receives the request bytes and op from OperateCorpApp.
     */
    private native void nativeOperateCorpApp(long mNativeHandle, byte[] reqData, int act, ICommonResultDataCallback cb);

    // 应用是否开启接收消息
    private native boolean nativeIsAppRecvNewsOpen(long mNativeHandle, long nAppID);

    // 是否已使用该第三方应用
    private native boolean nativeIsUsedThirdApp(long mNativeHandle, long nAppID);

    /**
     * Takes no callback.
     */
    private native void nativeGetNewAllCorpAppDetailListFromServer(long mNativeHandle);

    /**
     * Forced variant that reports through a callback.
     */
    private native void nativeForceGetNewSystemCorpAppDetailListFromServer(long mNativeHandle, GetAppDetailListCallback cb);

    // 修改应用接收消息模式
    private native void nativeChangeAppRecvNewsMode(long mNativeHandle, Conversation con, boolean bOpen, long nAppID);

    /**
     * Fire-and-forget visibility change.
     */
    private native void nativeShowOrHideApp(long mNativeHandle, long nAppID, boolean isShow);

    /**
     * Shares its callback type with the admin, fetch and search list calls.
     */
    private native void nativeGetAllCorpAppDetailList(long mNativeHandle, GetAppDetailListCallback cb);

    /**
     * Admin counterpart of nativeGetAllCorpAppDetailList.
     */
    private native void nativeGetAdminAllCorpAppDetailList(long mNativeHandle, GetAppDetailListCallback cb);

    /**
     * Result is delivered through ICommonDataCallback.
     */
    private native void nativeGetOneCorpAppDetail(long mNativeHandle, long nAppID, ICommonDataCallback cb);

    /**
     * Bound to GetNewOneCorpAppDetailByAppId.
     */
    private native void nativeGetOneCorpAppDetailByAppId(long mNativeHandle, long wxAppID, ICommonDataCallback cb);

    /**
     * Asynchronous counterpart of nativeSyncGetCachedAppDetailByOpenAppID.
     */
    private native void nativeAsyncGetCachedAppDetailByOpenAppID(long mNativeHandle, long openAppID, ICommonDataCallback cb);

    /**
     * Synchronous call that returns bytes directly.
     */
    private native byte[] nativeSyncGetCachedAppDetailByOpenAppID(long mNativeHandle, long openAppID);

    /**
     * Synchronous call that returns bytes directly.
     */
    private native byte[] nativeGetCachedOneCorpAppDetail(long mNativeHandle, long nAppID);

    /**
     * Bound to FetchAllNewCorpAppDetailListFromDBToCache.
     */
    private native void nativeFetchAllNewCorpAppDetailListFromDBToCache(long mNativeHandle, GetAppDetailListCallback cb);

    /**
     * Bound to FetchAdminAllCorpAppDetailListFromDBToCache.
     */
    private native void nativeFetchAdminAllCorpAppDetailListFromDBToCache(long mNativeHandle, GetAppDetailListCallback cb);

    /**
     * Receives the Conversation object itself.
     */
    private native void nativeAddNotRecvNewsTipsLocalMessage(long mNativeHandle, Conversation con);

    /**
     * Receives the Conversation object itself.
     */
    private native void nativeAddFeedbackTipsLocalMessage(long mNativeHandle, Conversation con);

    /**
     * Its bytes are parsed by GetCustomerServiceStatusInfo, which falls back to an empty message.
     */
    private native byte[] nativeGetCustomerServiceStatusInfo(long mNativeHandle);

    /**
     * Receives the anchor message object.
     */
    private native void nativeGetHistoryAppMessages(long mNativeHandle, long chatId, AppMessage msgNow, int count, IGetAppMessagesCallback cb);

    /**
     * No anchor, only a count.
     */
    private native void nativeGetNewAppMessages(long mNativeHandle, long chatId,  int count, IGetAppMessagesCallback cb);

    /**
     * Takes serialized event bytes.
     */
    private native void nativeReportAppEvent(long mNativeHandle, byte[] bytes, ReportAppEventCallback cb);

    /**
     * Receives the AppMessage object.
     */
    private native void nativeDeleteAppMessage(long mNativeHandle, AppMessage msgNow, ICommonResultCallback callback);

    /**
     * Receives the AppMessage object.
     */
    private native void nativeRevokeAppMessage(long mNativeHandle, AppMessage msgNow, ICommonResultCallback callback);

    /**
     * The wrapper passes appid, scope and state into these three string slots in order.
     */
    private native void nativeGetOAuthCode(long mNativeHandle, String Key, String strAppid, String strScope, ICommonStringCallback callback);

    /**
     * Bound to WriteApplicationMessageDraft and takes no callback.
     */
    private native void nativeWriteApplicationMessageDraft(long mNativeHandle, final byte[] draftKey);

    /**
     * Bound to ReadApplicationMessageDraft.
     */
    private native void nativeReadApplicationMessageDraft(long mNativeHandle, final byte[] draftKey, ICommonResultDataCallback cb);

    /**
     * Bound to DeleteApplicationMessageDraft.
     */
    private native void nativeDeleteApplicationMessageDraft(long mNativeHandle, final byte[] draftKey);

    /**
     * Bound to sendApplicationMessage.
     */
    private native void nativeSendApplicationMessage(long mNativeHandle,byte[] draftKey, ICommonResultCallback cb);

    /**
     * Bound to SearchAppWithName.
     */
    private native void nativeSearchAppWithName(long mNativeHandle, String Key, GetAppDetailListCallback cb);

    /**
     * Bound to GetUrlActionCode.
     */
    private native void nativeGetUrlActionCode(long mNativeHandle, String Key, int nAppID, ICommonResultDataCallback cb);

    /**
     * Both admin group reads return through a raw ICommonCallback that is parsed in Java.
     */
    private native void nativeGetAdminCorpAppGroupsFromDB(long mNativeHandle, ICommonCallback cb);

    /**
     * Parsed by the adapter in GetAdminCorpAppGroups.
     */
    private native void nativeGetAdminCorpAppGroups(long mNativeHandle, ICommonCallback cb);

    /**
     * Typed callback passed straight through.
     */
    private native void nativeGetCorpAppsGroups(long mNativeHandle, GetCorpAppGroupsCallback cb);

    /**
     * Returns a triple-nested array unchanged to GetCachedCorpAppsGroups.
     */
    private native byte[][][] nativeGetCachedCorpAppsGroups(long mNativeHandle);

    /**
     * Bound to SearchWebAppName.
     */
    private native void nativeSearchWebAppName(long mNativeHandle, String Key, GetAppDetailListCallback cb);

    /**
     * Synchronous permission check.
     */
    private native boolean nativeHasWXTimelinePermission(long mNativeHandle);

    /**
     * Synchronous permission check.
     */
    private native boolean nativeHasManageAddPermission(long mNativeHandle);
    /**
     * Synchronous permission check.
     */
    private native boolean nativeHasManageHardwarePermission(long mNativeHandle);

    /**
     * Synchronous permission check.
     */
    private native boolean nativeHasThirdAppCreatePermission(long mNativeHandle);

    /**
     * Returns the id array directly.
     */
    private native long[] nativeGetSubManageAppIDs(long mNativeHandle);

    /**
     * Returns a two-level byte array directly.
     */
    private native byte[][] nativeGetCachedWeAppList(long mNativeHandle, boolean isThirdPartyApp);

    /**
     * Bound to isShouldShowApp.
     */
    private native boolean nativeIsShouldShowApp(long mNativeHandle, long nAppID);

    /**
     * Setter half of the flag pair.
     */
    private native void nativeSetNoRecvApiMsgTimeInternalTimeShot(long mNativeHandle,boolean bSet);

    /**
     * Getter half of the flag pair.
     */
    private native boolean nativeIsNoRecvApiMsgTimeInternalTimeShot(long mNativeHandle);

    // AuthSDK 相关函数
    private native void nativeCheckOAuth2URL(long mNativeHandle, String urlStr, CheckUriOAuth2Callback cb);

    /**
     * Separate native name used by the extended CheckOAuth2URL overload.
     */
    private native void nativeCheckOAuth2URL2(long mNativeHandle, String urlStr, String uid, long tm, long suiteID, long authCorpID, boolean silence, CheckUriOAuth2Callback2 cb);

    /**
     * Bound to CheckJSAPI.
     */
    private native void nativeCheckJSAPI(long mNativeHandle, byte[] data , CheckJSAPICallback cb);
    /**
     * Uses the generic byte callback so that CheckJSAPIFreq can parse it into a promise.
     */
    private native void nativeCheckJSAPIFreq(long mNativeHandle, byte[] data , ICommonCallback cb);
    /**
     * Bound to CheckJSAgentAPI.
     */
    private native void nativeCheckJSAgentAPI(long mNativeHandle, byte[] data , CheckJSAPICallback cb);

    // 对外会话相关代码
    private native void nativeTransferChatIdToRoomId(long mNativeHandle, byte[] bytes, ICommonCallback3 call);

    /**
     * Same signature as nativeTransferChatIdToRoomId.
     */
    private native void nativeTransferRoomIdToChatId(long mNativeHandle, byte[] bytes, ICommonCallback3 call);

    /**
     * Bound to GetCustomServiceCode.
     */
    private native void nativeGetCustomServiceCode( long mNativeHandle ,ICommonThreeStringCallback callback);

    /**
     * Its callback is the adapter built in ConfirmCustomService.
     */
    private native void nativeConfirmCustomService(long mNativeHandle, ICommonThreeStringCallback callback);

    /**
     * Its callback is the adapter built in CancelCustomerService.
     */
    private native void nativeCancelCustomerService(long mNativeHandle, ICommonThreeStringCallback callback);

    /**
     * Also called internally after confirm, cancel and request succeed.
     */
    private native void nativeQueryCustomerServiceStatus(long mNativeHandle, ICommonThreeStringCallback callback);

    /**
     * Bound to QueryPosition.
     */
    private native void nativeQueryPosition(long mNativeHandle, ICommonThreeStringCallback callback);

    /**
     * Byte callback whose data RequestCustomService parses after the status query.
     */
    private native void nativeRequestCustomService(long mNativeHandle, byte[] data, ICommonCallback callback);

    /**
     * Bound to IsWeappDisableConfigChatPannel.
     */
    private native boolean nativeIsWeappDisableConfigChatPannel(long mNativeHandle, byte[] bytes);

    /**
     * Bound to MdCheckCorpOpenPayBillFromCache.
     */
    private native boolean nativeMdCheckCorpOpenPayBillFromCache(long mNativeHandle);

    /**
     * Bound to MdCheckEmployeeFromCache.
     */
    private native boolean nativeMdCheckEmployeeFromCache(long mNativeHandle);

    /**
     * Bound to MdCheckEmployee.
     */
    private native void nativeMdCheckEmployee(long mNativeHandle, ICommonCallback callback);

    /**
     * Bound to MdCheckEmployeeAndNotifyIfNeeded.
     */
    private native void nativeMdCheckEmployeeAndNotifyIfNeeded(long mNativeHandle);

    /**
     * Bound to IsFolderAppByKey.
     */
    private native boolean nativeIsFolderAppByKey(long mNativeHandle,  int type, long app_id);

    /**
     * Receives the adapter from GrantInnerSdkUserCode, which keeps only errcode and errmsg.
     */
    private native void nativeGrantInnerSdkUserCode(long mNativeHandle, long corpId, long externalUserId, String authCode, ICommonCallback3 callback);

}
