/*
 * Declares the open-platform operations for corporate apps: JS API and OAuth checks, media upload
 * and download, app detail lists and caches, visibility ranges, app messages and their drafts,
 * event reporting, and starting app pages. An instance comes from get(), which goes through
 * IOpenApi$_CC to MK.service, and @ImplApi names the implementing class as a string. Requests such
 * as CheckJSAPI, GetSDKAuth or getCorpAppGroupList return void and answer through a callback
 * argument. Cached lookups and flag queries return their values directly. Many flags come in
 * setter and getter pairs, for example setEnterpriseMessageReceiveType with
 * getEnterpriseMessageReceiveType.
 */
package com.tencent.wework.msg.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwWebmsg;

import java.util.Collection;
import java.util.List;

import unnamed.ArchTransferParam;
import unnamed.Callback3;
import unnamed.CommonCallback;
import unnamed.EnterpriseManageAppListCallback;
import unnamed.MediaDataListener;

/**
 * The implementation is named by this plain string, which the compiler does not check against any
 * class.
 */
@ImplApi(name = "com.tencent.wework.msg.temp.OpenApiImpl")
public interface IOpenApi extends IApi {
    /** The registered implementation, from MK. */
    static IOpenApi get() {
        // Each call repeats the lookup through IOpenApi$_CC, and nothing in this interface keeps
        // the result.
        return IOpenApi$_CC.get();
    }

    /**
     * Both JS API checks share CheckJSAPICallback. This one takes a CheckJsAPIReq, and the next
     * one takes a CheckAgentJsAPIReq.
     */
    void CheckJSAPI(WwOpenapi.CheckJsAPIReq checkJsAPIReq, CheckJSAPICallback checkJSAPICallback);

    void CheckJSAgentAPI(WwOpenapi.CheckAgentJsAPIReq checkAgentJsAPIReq, CheckJSAPICallback callback);

    void CheckOAuth2URL(String url, String appId, long corpId, long vid, long agentId, boolean silent, CheckUriOAuth2Callback2 callback);

    void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq jsApiDownloadMediaReq, DownloadMediaCallback downloadMediaCallback);

    /**
     * DownloadMedia above takes a protobuf request and a callback. This one is keyed by mediaId
     * and savePath instead, and it reports to a MediaDataListener.
     */
    void downloadMediaData(String mediaId, String savePath, MediaDataListener mediaDataListener);

    void ForceGetNewSystemCorpAppDetailListFromServer(GetAppDetailListCallback getAppDetailListCallback);

    void GetAppVisibleRange(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail, OpenApiEngineKey.AppVisibleRangeCallback onActionCallback);

    /**
     * Returns a cached list directly instead of through a callback, like GetCachedWeappAppList
     * below. The includeHidden flag there is the only difference in their signatures.
     */
    List<WwOpenapi.WSNewCorpAppDetail> GetCachedCorpAppsGroups();

    List<WwOpenapi.WSNewCorpAppDetail> GetCachedWeappAppList(boolean includeHidden);

    void GetCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail, OpenApiEngineKey.CircleVisibleCallback onActionCallback);

    void GetOAuthCode(String appId, String url, String scope, ICommonStringCallback iCommonStringCallback);

    void GetSDKAuth(WwOpenapi.GetSdkAuthReq getSdkAuthReq, GetAuthSDKCallback getAuthSDKCallback);

    void GetUrlActionCode(String url, String action, OpenApiEngineKey.UrlActionCodeCallback callback);

    void GetUserAnalysisContent(long appId, long beginTime, long endTime, OpenApiEngineKey.CorpUserLogCallback callback);

    void GetWeAppByAppId(String appId, ICommonDataCallback iCommonDataCallback);

    boolean IsOpenAPIRedirectURL(String url);

    boolean IsOpenAPIRedirectURLXXX(String url);

    boolean IsPureOpenAPIRedirectURL(String url);

    boolean IsWeappDisableConfigChatPannel(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);

    boolean MdCheckCorpOpenPayBillFromCache();

    boolean MdCheckEmployeeFromCache();

    /**
     * Returns the detail directly. The lookups that answer through a callback are
     * getOneCorpAppDetail and getOneCorpAppDetailByAppId.
     */
    WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId);

    void TransferAppArchNodes2QYHArchNodes(long[] vids, long[] departmentIds, long[] tagIds, ArchTransferParam archTransferParam, ICommonCallback iCommonCallback);

    /**
     * The single result comes back as a String through callback.
     */
    void TransferExternalVidToOpenId(long vid, ArchTransferParam archTransferParam, Callback3<String> callback);

    /**
     * Matches TransferAppArchNodes2QYHArchNodes above in form, but it takes String id arrays where
     * that one takes long arrays. Both answer through ICommonCallback.
     */
    void TransferQYHArchNodes2AppArchNodes(String[] userIds, String[] departmentIds, String[] tagIds, ArchTransferParam archTransferParam, ICommonCallback iCommonCallback);

    void UploadMedia(WwOpenapi.JsApiUploadMediaReq jsApiUploadMediaReq, UploadMediaCallback uploadMediaCallback);

    /**
     * Goes with removeCallback, which takes the same CommonCallback type.
     */
    void addCallback(CommonCallback commonCallback);

    void buildEnterpriseAppManagerCache();

    boolean canEnterpriseAppSendMessage(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);

    boolean canModifyApp(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);

    void clear();

    String debug(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);

    void clearLastForceSyncTime();

    void clearGlobalAppHideId();

    void clearHiddenConfig();

    void deleteApplicationMessageDraft(WwOpenapi.SendAppMsg sendAppMsg);

    void doForceGetAllCorpAppDetailList();

    void doForceRefreshAllCorpAppDetailListFromServer();

    void doSendApplicationMessage(WwOpenapi.SendAppMsg sendAppMsg, ICommonResultCallback iCommonResultCallback);

    /**
     * Reads a VisualRange out of a message. generateBaseAppMessage below goes the other way,
     * building a SendAppMsg from a VisualRange, a type and an appId.
     */
    OpenApiEngineKey.VisualRange extractVisualRange(WwOpenapi.SendAppMsg sendAppMsg);

    Collection<Long> fetchInstalledAppIds();

    void fetchUserCorpAppCustomInfo(int type, ICommonResultDataISBsCallback iCommonResultDataISBsCallback);

    /**
     * This pair of overloads differs only in callback type,
     * OpenApiEngineKey.CorpAppDetailListCallback or EnterpriseManageAppListCallback.
     * getEnterpriseManageAppList and syncEnterpriseManageAppList repeat the same pair.
     */
    void fetchEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback);

    void fetchEnterpriseManageAppList(EnterpriseManageAppListCallback enterpriseManageAppListCallback);

    WwOpenapi.SendAppMsg generateBaseAppMessage(int type, long appId, OpenApiEngineKey.VisualRange visualRange);

    String getAnnounceShareInfo(int type);

    WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId);

    void getCorpAppGroupList(OpenApiEngineKey.CorpAppDetailListCallback callback);

    int getDefaultAppBigIconResFromBusinessId(int businessId);

    int getDefaultAppIconRes();

    void getEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback);

    void getEnterpriseManageAppList(EnterpriseManageAppListCallback enterpriseManageAppListCallback);

    /**
     * The longer overload below adds hideStickyItem and loadConversation. Here enableLocation is
     * an int, not a boolean.
     */
    Intent getIntent_OpenApiDetailActivity(Context context, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation);

    Intent getIntent_OpenApiDetailActivity(Context context, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation, boolean hideStickyItem, boolean loadConversation);

    WwOpenapi.UserCorpAppCustomInfo getMockUserCorpAppCustomInfo(int type, int count);

    /**
     * Unlike getOneCorpAppDetailByAppId, this one returns a boolean as well as answering through
     * the callback.
     */
    boolean getOneCorpAppDetail(long appId, OpenApiEngineKey.CorpAppDetailCallback callback);

    void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback);

    OpenApiService getOpenApiService();

    long getWebHashId();

    int getWorkbenchAppIconResFromBusinessIdImpl(int businessId);

    boolean hasAppHideConfig();

    boolean hasFollowWxPlugin();

    boolean isEnterpriseWxPlguinBlockChatMsg();

    /**
     * isHiddenApp and isVisibleApp accept Object, so nothing limits the item type at compile time.
     */
    boolean isHiddenApp(Object item);

    boolean isNoRecvApiMsgTimeInternalTimeShot();

    boolean isVisibleApp(Object item);

    void markInstalledAppIds();

    /**
     * Both operate methods take an int operation. The app form sends AppVisibleRangeData, and the
     * circle form below sends a CircleVisibleMetaDataList.
     */
    void operateAppVisibleRange(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail, int operation, WwOpenapi.AppVisibleRangeData appVisibleRangeData, ICommonResultCallback iCommonResultCallback);

    void operateCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail, int operation, WwOpenapi.CircleVisibleMetaDataList circleVisibleMetaDataList, ICommonResultCallback iCommonResultCallback);

    void operateCorpApp(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail, int operation, OpenApiEngineKey.CorpAppDetailCallback callback);

    <T> T parseObject(String json, Class<T> cls);

    void prepareGlobalAppHideId();

    void readApplicationMessageDraft(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail, OpenApiEngineKey.SendAppMsgCallback callback);

    void removeCallback(CommonCallback commonCallback);

    /**
     * extra is untyped, so nothing checks it at compile time. The shorter overload below takes
     * neither vid nor extra.
     */
    void reportAppEvent(long appId, long vid, String event, int type, Object extra, ReportAppEventCallback reportAppEventCallback);

    void reportAppEvent(long appId, String event, int type, ReportAppEventCallback reportAppEventCallback);

    void searchWebAppName(String name, OpenApiEngineKey.CorpAppDetailListCallback callback);

    /**
     * This overload takes appId and no callback. The next one drops appId and takes a
     * SelectContactAndDepartmentCallback. The WithAppId and WithTempId forms add a String
     * callbackId.
     */
    void selectContactAndDepartmentFromH5(Context context, int requestCode, long appId, OpenApiEngineKey.VisualRange visualRange);

    void selectContactAndDepartmentFromH5(Context context, int requestCode, OpenApiEngineKey.VisualRange visualRange, OpenApiEngineKey.SelectContactAndDepartmentCallback callback);

    void selectContactAndDepartmentFromH5WithAppId(Context context, int requestCode, long appId, OpenApiEngineKey.VisualRange visualRange, String callbackId);

    void selectContactAndDepartmentFromH5WithTempId(Context context, int requestCode, String tempId, OpenApiEngineKey.VisualRange visualRange, String callbackId);

    /**
     * Takes a Context and a title besides the message and callback. doSendApplicationMessage takes
     * only the message and callback.
     */
    void sendApplicationMessage(Context context, String title, WwOpenapi.SendAppMsg sendAppMsg, ICommonResultCallback iCommonResultCallback);

    void setEnterpriseMessageReceiveType(int type);

    /**
     * Setter for the flag read by isEnterpriseWxPlguinBlockChatMsg.
     * setNoRecvApiMsgTimeInternalTimeShot pairs the same way with its isNoRecv getter.
     */
    void setEnterpriseWxPlguinBlockChatMsg(boolean block);

    void setHiddenApp(long appId, int type, boolean hidden);

    void setNoRecvApiMsgTimeInternalTimeShot(boolean enabled);

    void setWsNewCorpAppDetailList(List<WwOpenapi.WSNewCorpAppDetail> list);

    void setmCurrentFragmentTime(long time);

    boolean shouldInterruptAllowNewMemeber();

    void showMediaTooLargeWarning(Context context);

    void startAnnouncementCollect(Context context);

    /**
     * The Context forms take appId as a String, and the second one adds source. The form without a
     * Context takes appId as a long.
     */
    void startOpenApiUrl(Context context, String url, String title, String appId, boolean showMenu, long vid);

    void startOpenApiUrl(Context context, String url, String title, String appId, boolean showMenu, long vid, int source);

    void startOpenApiUrl(String url, String title, long appId);

    void syncCorpAppDetail();

    void syncEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback);

    void syncEnterpriseManageAppList(EnterpriseManageAppListCallback enterpriseManageAppListCallback);

    /**
     * The two toDescription overloads differ in return type. The visibility form returns
     * CharSequence, and the MsgReceiver form returns String.
     */
    CharSequence toDescription(WwOpenapi.AppVisibleRangeData appVisibleRangeData, List<WwOpenapi.CircleVisibleMetaData> list);

    String toDescription(WwWebmsg.MsgReceiver msgReceiver);

    /**
     * Takes any Object. parseObject above works the other way, and its return type follows its
     * Class argument, so parseObject(json, Foo.class) is typed as Foo with no cast.
     */
    String toJSON(Object object);

    /**
     * transformData converts in both directions. It turns AppVisibleRangeData, or a list of
     * CircleVisibleMetaData, into a VisualRange, and it turns a VisualRange back into
     * AppVisibleRangeData. transformCircleData covers VisualRange to CircleVisibleMetaDataList.
     */
    WwOpenapi.CircleVisibleMetaDataList transformCircleData(OpenApiEngineKey.VisualRange visualRange);

    OpenApiEngineKey.VisualRange transformData(WwOpenapi.AppVisibleRangeData appVisibleRangeData);

    OpenApiEngineKey.VisualRange transformData(List<WwOpenapi.CircleVisibleMetaData> list);

    WwOpenapi.AppVisibleRangeData transformData(OpenApiEngineKey.VisualRange visualRange);

    /**
     * There are three draft methods. write and delete take a SendAppMsg. read is keyed by a
     * WSNewCorpAppDetail and answers through a SendAppMsgCallback.
     */
    void writeApplicationMessageDraft(WwOpenapi.SendAppMsg sendAppMsg);

    /**
     * Setter paired with getmMemberAnalysisUseType below.
     */
    void setmMemberAnalysisUseType(int type);

    int getmMemberAnalysisUseType();

    int increaseConversationHasLoadCount();

    boolean isAnnouncement(long appId);

    boolean isMail(long appId);

    boolean isPstn(long appId);

    boolean isSupportApplicationMessageSend(WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail);

    boolean isQYHBind();

    boolean isAppAvailable(long appId);

    int getEnterpriseMessageReceiveType();

    boolean isAnnouncementSupportCollect();
}
