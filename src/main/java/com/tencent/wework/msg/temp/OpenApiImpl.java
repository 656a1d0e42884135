/*
 * Implements IOpenApi by handing every call to AppMethod, so code that holds an IOpenApi reaches
 * the app, visibility, media, message-draft and URL logic through it. The class keeps no fields
 * and no state of its own. Most methods call a static AppMethod method with the same arguments in
 * the same order. A smaller set goes through the object returned by AppMethod.getInstance(), and
 * the two getIntent_OpenApiDetailActivity overloads build an Intent through
 * OpenApiDetailActivity.createIntent. Apart from the runtime type checks in isHiddenApp and
 * isVisibleApp, no method here changes an argument, catches an exception or switches threads.
 */
package com.tencent.wework.msg.temp;

import android.content.Context;
import android.content.Intent;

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
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;

import java.util.Collection;
import java.util.List;

import unnamed.CommonCallback;
import unnamed.Callback3;
import unnamed.EnterpriseManageAppListCallback;
import unnamed.MediaDataListener;
import unnamed.ArchTransferParam;
import unnamed.AppMethod;
import unnamed.AppItemData;

public class OpenApiImpl implements IOpenApi
{
  /**
   * Void with a callback: the outcome reaches the caller only through the callback.
   */
  @Override
  public void CheckJSAPI(WwOpenapi.CheckJsAPIReq req, CheckJSAPICallback callback)
  {
    AppMethod.CheckJSAPI(req, callback);
  }
  
  @Override
  public void CheckJSAgentAPI(WwOpenapi.CheckAgentJsAPIReq req, CheckJSAPICallback callback)
  {
    // Shares the CheckJSAPICallback type with CheckJSAPI but sends the agent request type, so both
    // kinds of check report through the same callback interface.
    AppMethod.CheckJSAgentAPI(req, callback);
  }
  
  @Override
  public void CheckOAuth2URL(String url, String uid, long time, long suiteId, long authCorpId, boolean silent, CheckUriOAuth2Callback2 callback)
  {
    // All seven arguments pass through in their declared order, including the silent flag and the
    // three long values. No range or null check is made here.
    AppMethod.CheckOAuth2URL(url, uid, time, suiteId, authCorpId, silent, callback);
  }
  
  @Override
  public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, DownloadMediaCallback callback)
  {
    // The download result comes back only through the callback. downloadMediaData further down
    // takes a media id and file name with a MediaDataListener instead of a request object.
    AppMethod.DownloadMedia(req, callback);
  }
  
  @Override
  public void ForceGetNewSystemCorpAppDetailListFromServer(GetAppDetailListCallback callback)
  {
    // Takes only a callback. Any cached list used elsewhere is not read or written in this method.
    AppMethod.ForceGetNewSystemCorpAppDetailListFromServer(callback);
  }
  
  @Override
  public void GetAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, OpenApiEngineKey.AppVisibleRangeCallback callback)
  {
    AppMethod.GetAppVisibleRange(detail, callback);
  }
  
  @Override
  public List<WwOpenapi.WSNewCorpAppDetail> GetCachedCorpAppsGroups()
  {
    // Returns whatever list AppMethod yields. This method adds no null check and no wrapping, so
    // callers get exactly that reference.
    return AppMethod.GetCachedCorpAppsGroups();
  }
  
  @Override
  public List<WwOpenapi.WSNewCorpAppDetail> GetCachedWeappAppList(boolean thirdApp)
  {
    // The thirdApp flag is passed on unchanged; it is this flag alone that selects between the two
    // cached lists AppMethod can return.
    return AppMethod.GetCachedWeappAppList(thirdApp);
  }
  
  @Override
  public void GetCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, OpenApiEngineKey.CircleVisibleCallback callback)
  {
    AppMethod.GetCircleAppVisibleRange(detail, callback);
  }
  
  @Override
  public void GetOAuthCode(String appId, String scope, String state, ICommonStringCallback callback)
  {
    AppMethod.GetOAuthCode(appId, scope, state, callback);
  }
  
  @Override
  public void GetSDKAuth(WwOpenapi.GetSdkAuthReq req, GetAuthSDKCallback callback)
  {
    AppMethod.GetSDKAuth(req, callback);
  }
  
  @Override
  public void GetUrlActionCode(String action, String scanMode, OpenApiEngineKey.UrlActionCodeCallback callback)
  {
    AppMethod.GetUrlActionCode(action, scanMode, callback);
  }
  
  @Override
  public void GetUserAnalysisContent(long startTime, long endTime, long interval, OpenApiEngineKey.CorpUserLogCallback callback)
  {
    AppMethod.GetUserAnalysisContent(startTime, endTime, interval, callback);
  }
  
  @Override
  public void GetWeAppByAppId(String appId, ICommonDataCallback callback)
  {
    AppMethod.GetWeAppByAppId(appId, callback);
  }
  
  @Override
  public boolean IsOpenAPIRedirectURL(String url)
  {
    // This method and the two predicates after it each forward a single url to the AppMethod
    // method of the same name. No url check is made here, so a null url reaches AppMethod as is.
    return AppMethod.IsOpenAPIRedirectURL(url);
  }
  
  @Override
  public boolean IsOpenAPIRedirectURLXXX(String url)
  {
    return AppMethod.IsOpenAPIRedirectURLXXX(url);
  }
  
  @Override
  public boolean IsPureOpenAPIRedirectURL(String url)
  {
    return AppMethod.IsPureOpenAPIRedirectURL(url);
  }
  
  @Override
  public boolean IsWeappDisableConfigChatPannel(WwOpenapi.WSNewCorpAppDetail detail)
  {
    return AppMethod.IsWeappDisableConfigChatPannel(detail);
  }
  
  @Override
  public boolean MdCheckCorpOpenPayBillFromCache()
  {
    // This method and the next one take no arguments and return AppMethod's boolean unchanged.
    return AppMethod.MdCheckCorpOpenPayBillFromCache();
  }
  
  @Override
  public boolean MdCheckEmployeeFromCache()
  {
    return AppMethod.MdCheckEmployeeFromCache();
  }
  
  @Override
  public WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId)
  {
    // Synchronous lookup by open app id. The returned detail, or null if AppMethod gives null, is
    // passed straight back.
    return AppMethod.SyncGetCachedAppDetailByOpenAppID(openAppId);
  }
  
  @Override
  public void TransferAppArchNodes2QYHArchNodes(long[] types, long[] ids, long[] locations, ArchTransferParam param, ICommonCallback callback)
  {
    // The three parallel arrays and param reach AppMethod in the same order. This method does not
    // compare the array lengths.
    AppMethod.TransferAppArchNodes2QYHArchNodes(types, ids, locations, param, callback);
  }
  
  @Override
  public void TransferExternalVidToOpenId(long vid, ArchTransferParam param, Callback3<String> callback)
  {
    // The converted id comes back as a String through the Callback3<String>, not as a return
    // value.
    AppMethod.TransferExternalVidToOpenId(vid, param, callback);
  }
  
  @Override
  public void TransferQYHArchNodes2AppArchNodes(String[] ids, String[] names, String[] nicknames, ArchTransferParam param, ICommonCallback callback)
  {
    // Converts in the opposite direction to TransferAppArchNodes2QYHArchNodes, taking string
    // arrays instead of long arrays. The arrays and param pass through in order.
    AppMethod.TransferQYHArchNodes2AppArchNodes(ids, names, nicknames, param, callback);
  }
  
  @Override
  public void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback)
  {
    AppMethod.UploadMedia(req, callback);
  }
  
  @Override
  public void addCallback(CommonCallback callback)
  {
    // Unlike most methods, this goes through AppMethod.getInstance() rather than a static call.
    // removeCallback uses the same route, so an add and its matching remove reach the same kind of
    // object.
    AppMethod.getInstance().addCallback(callback);
  }
  
  @Override
  public void buildEnterpriseAppManagerCache()
  {
    AppMethod.buildEnterpriseAppManagerCache();
  }
  
  @Override
  public boolean canEnterpriseAppSendMessage(WwOpenapi.WSNewCorpAppDetail detail)
  {
    return AppMethod.canEnterpriseAppSendMessage(detail);
  }
  
  @Override
  public boolean canModifyApp(WwOpenapi.WSNewCorpAppDetail detail)
  {
    return AppMethod.canModifyApp(detail);
  }
  
  @Override
  public void clear()
  {
    // Also routed through getInstance(), unlike the static clear-style methods that follow
    // (clearGlobalAppHideId, clearHiddenConfig, clearLastForceSyncTime).
    AppMethod.getInstance().clear();
  }
  
  @Override
  public void clearGlobalAppHideId()
  {
    AppMethod.clearGlobalAppHideId();
  }
  
  @Override
  public void clearHiddenConfig()
  {
    AppMethod.clearHiddenConfig();
  }
  
  @Override
  public void clearLastForceSyncTime()
  {
    AppMethod.clearLastForceSyncTime();
  }
  
  @Override
  public String debug(WwOpenapi.WSNewCorpAppDetail detail)
  {
    return AppMethod.debug(detail);
  }
  
  @Override
  public void deleteApplicationMessageDraft(WwOpenapi.SendAppMsg msg)
  {
    // One of three draft methods, alongside readApplicationMessageDraft and
    // writeApplicationMessageDraft. All three go to the static AppMethod methods of the same
    // names.
    AppMethod.deleteApplicationMessageDraft(msg);
  }
  
  @Override
  public void doForceGetAllCorpAppDetailList()
  {
    AppMethod.doForceGetAllCorpAppDetailList();
  }
  
  @Override
  public void doForceRefreshAllCorpAppDetailListFromServer()
  {
    AppMethod.doForceRefreshAllCorpAppDetailListFromServer();
  }
  
  @Override
  public void doSendApplicationMessage(WwOpenapi.SendAppMsg msg, ICommonResultCallback callback)
  {
    // Sends the message without a Context. sendApplicationMessage further down also takes a
    // Context and a title.
    AppMethod.doSendApplicationMessage(msg, callback);
  }
  
  @Override
  public void downloadMediaData(String mediaId, String fileName, MediaDataListener listener)
  {
    AppMethod.downloadMediaData(mediaId, fileName, listener);
  }
  
  @Override
  public OpenApiEngineKey.VisualRange extractVisualRange(WwOpenapi.SendAppMsg msg)
  {
    // Reads a VisualRange out of a SendAppMsg. generateBaseAppMessage goes the other way, building
    // a SendAppMsg from a VisualRange.
    return AppMethod.extractVisualRange(msg);
  }
  
  @Override
  public void fetchEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback)
  {
    // The compiler picks this overload or the next one from the static type of the callback. Each
    // one forwards to the AppMethod overload that takes the same callback type.
    AppMethod.fetchEnterpriseManageAppList(callback);
  }
  
  @Override
  public void fetchEnterpriseManageAppList(EnterpriseManageAppListCallback callback)
  {
    AppMethod.fetchEnterpriseManageAppList(callback);
  }
  
  @Override
  public Collection<Long> fetchInstalledAppIds()
  {
    // Routed through getInstance(). markInstalledAppIds takes the same route, so both act on the
    // object that getInstance() returns.
    return AppMethod.getInstance().fetchInstalledAppIds();
  }
  
  @Override
  public void fetchUserCorpAppCustomInfo(int type, ICommonResultDataISBsCallback callback)
  {
    AppMethod.fetchUserCorpAppCustomInfo(type, callback);
  }
  
  @Override
  public WwOpenapi.SendAppMsg generateBaseAppMessage(int type, long appId, OpenApiEngineKey.VisualRange range)
  {
    // The int type, app id and range pass through unchanged; the message returned is the one
    // AppMethod builds.
    return AppMethod.generateBaseAppMessage(type, appId, range);
  }
  
  @Override
  public String getAnnounceShareInfo(int type)
  {
    return AppMethod.getAnnounceShareInfo(type);
  }
  
  @Override
  public WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId)
  {
    return AppMethod.getCachedOneCorpAppDetail(appId);
  }
  
  @Override
  public void getCorpAppGroupList(OpenApiEngineKey.CorpAppDetailListCallback callback)
  {
    AppMethod.getCorpAppGroupList(callback);
  }
  
  @Override
  public int getDefaultAppBigIconResFromBusinessId(int businessId)
  {
    return AppMethod.getDefaultAppBigIconResFromBusinessId(businessId);
  }
  
  @Override
  public int getDefaultAppIconRes()
  {
    return AppMethod.getDefaultAppIconRes();
  }
  
  @Override
  public void getEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback)
  {
    // As with fetchEnterpriseManageAppList, the overload is chosen at compile time by the
    // callback's declared type.
    AppMethod.getEnterpriseManageAppList(callback);
  }
  
  @Override
  public void getEnterpriseManageAppList(EnterpriseManageAppListCallback callback)
  {
    AppMethod.getEnterpriseManageAppList(callback);
  }
  
  @Override
  public int getEnterpriseMessageReceiveType()
  {
    return AppMethod.getEnterpriseMessageReceiveType();
  }
  
  @Override
  public Intent getIntent_OpenApiDetailActivity(Context context, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation)
  {
    // Returns an Intent for OpenApiDetailActivity; this method does not start it, so the caller
    // must. All eight arguments go to createIntent unchanged.
    return OpenApiDetailActivity.createIntent(context, fromType, openId, title, iconUrl, homePageUrl, desc, enableLocation);
  }
  
  @Override
  public Intent getIntent_OpenApiDetailActivity(Context context, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation, boolean hideStickyItem, boolean loadConversation)
  {
    // Adds hideStickyItem and loadConversation to the eight arguments of the shorter overload and
    // calls the matching createIntent overload.
    return OpenApiDetailActivity.createIntent(context, fromType, openId, title, iconUrl, homePageUrl, desc, enableLocation, hideStickyItem, loadConversation);
  }
  
  @Override
  public WwOpenapi.UserCorpAppCustomInfo getMockUserCorpAppCustomInfo(int type, int count)
  {
    // The type and count pass through unchanged; the result is whatever AppMethod builds.
    return AppMethod.getMockUserCorpAppCustomInfo(type, count);
  }
  
  @Override
  public boolean getOneCorpAppDetail(long appId, OpenApiEngineKey.CorpAppDetailCallback callback)
  {
    // Returns a boolean and also takes a callback. getOneCorpAppDetailByAppId below returns
    // nothing, so it reports only through its callback.
    return AppMethod.getOneCorpAppDetail(appId, callback);
  }
  
  @Override
  public void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback)
  {
    AppMethod.getOneCorpAppDetailByAppId(appId, callback);
  }
  
  @Override
  public OpenApiService getOpenApiService()
  {
    return AppMethod.getOpenApiService();
  }
  
  @Override
  public long getWebHashId()
  {
    return AppMethod.getWebHashId();
  }
  
  @Override
  public int getWorkbenchAppIconResFromBusinessIdImpl(int businessId)
  {
    // The interface method name carries an Impl suffix, but the AppMethod method it calls does
    // not.
    return AppMethod.getWorkbenchAppIconResFromBusinessId(businessId);
  }
  
  @Override
  public int getmMemberAnalysisUseType()
  {
    // Read through getInstance(). setmMemberAnalysisUseType writes through the same route, so the
    // getter and setter pair up on that object.
    return AppMethod.getInstance().getmMemberAnalysisUseType();
  }
  
  @Override
  public boolean hasAppHideConfig()
  {
    return AppMethod.hasAppHideConfig();
  }
  
  @Override
  public boolean hasFollowWxPlugin()
  {
    return AppMethod.hasFollowWxPlugin();
  }
  
  @Override
  public int increaseConversationHasLoadCount()
  {
    // Returns the int that AppMethod's increase call yields; no counting happens in this class.
    return AppMethod.increaseConversationHasLoadCount();
  }
  
  @Override
  public boolean isAnnouncement(long appId)
  {
    return AppMethod.isAnnouncement(appId);
  }
  
  @Override
  public boolean isAnnouncementSupportCollect()
  {
    return AppMethod.isAnnouncementSupportCollect();
  }
  
  @Override
  public boolean isAppAvailable(long appId)
  {
    return AppMethod.isAppAvailable(appId);
  }
  
  @Override
  public boolean isEnterpriseWxPlguinBlockChatMsg()
  {
    return AppMethod.isEnterpriseWxPlguinBlockChatMsg();
  }
  
  @Override
  public boolean isHiddenApp(Object item)
  {
    // Only an AppItemData is checked. Null, a WSNewCorpAppDetail or any other type falls through to
    // false, because instanceof is false for null. So a WSNewCorpAppDetail is never reported
    // hidden here, although isVisibleApp can report one visible.
    if ((item instanceof AppItemData)) {
      return AppMethod.isAppItemHidden((AppItemData)item);
    }
    // Reached for null as well as for any type other than AppItemData.
    return false;
  }
  
  @Override
  public boolean isMail(long appId)
  {
    return AppMethod.isMail(appId);
  }
  
  @Override
  public boolean isNoRecvApiMsgTimeInternalTimeShot()
  {
    return AppMethod.isNoRecvApiMsgTimeInternalTimeShot();
  }
  
  @Override
  public boolean isPstn(long appId)
  {
    return AppMethod.isPstn(appId);
  }
  
  @Override
  public boolean isQYHBind()
  {
    return AppMethod.isQYHBind();
  }
  
  @Override
  public boolean isSupportApplicationMessageSend(WwOpenapi.WSNewCorpAppDetail detail)
  {
    return AppMethod.isSupportApplicationMessageSend(detail);
  }
  
  /**
   * Accepts Object and picks the check by runtime type. AppItemData is tested first, then
   * WSNewCorpAppDetail. Null and any other type return false without reaching the delegate.
   */
  @Override
  public boolean isVisibleApp(Object item)
  {
    if ((item instanceof AppItemData)) {
      return AppMethod.isAppItemVisible((AppItemData)item);
    }
    if ((item instanceof WwOpenapi.WSNewCorpAppDetail)) {
      return AppMethod.isAppDetailVisible((WwOpenapi.WSNewCorpAppDetail)item);
    }
    return false;
  }
  
  @Override
  public void markInstalledAppIds()
  {
    // Takes no arguments and returns nothing. fetchInstalledAppIds is the matching read through
    // getInstance().
    AppMethod.getInstance().markInstalledAppIds();
  }
  
  @Override
  public void operateAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation, WwOpenapi.AppVisibleRangeData data, ICommonResultCallback callback)
  {
    // The operation code and range data go through as given. The circle variant below takes a
    // CircleVisibleMetaDataList in place of AppVisibleRangeData.
    AppMethod.operateAppVisibleRange(detail, operation, data, callback);
  }
  
  @Override
  public void operateCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation, WwOpenapi.CircleVisibleMetaDataList data, ICommonResultCallback callback)
  {
    AppMethod.operateCircleAppVisibleRange(detail, operation, data, callback);
  }
  
  @Override
  public void operateCorpApp(WwOpenapi.WSNewCorpAppDetail detail, int operation, OpenApiEngineKey.CorpAppDetailCallback callback)
  {
    AppMethod.operateCorpApp(detail, operation, callback);
  }
  
  @Override
  public <T> T parseObject(String text, Class<T> type)
  {
    // T is bound by the Class<T> argument, so the result is typed by the caller's class and
    // nothing is cast in this method.
    return AppMethod.parseObject(text, type);
  }
  
  @Override
  public void prepareGlobalAppHideId()
  {
    AppMethod.prepareGlobalAppHideId();
  }
  
  @Override
  public void readApplicationMessageDraft(WwOpenapi.WSNewCorpAppDetail detail, OpenApiEngineKey.SendAppMsgCallback callback)
  {
    AppMethod.readApplicationMessageDraft(detail, callback);
  }
  
  @Override
  public void removeCallback(CommonCallback callback)
  {
    // Goes through getInstance(), the same route as addCallback.
    AppMethod.getInstance().removeCallback(callback);
  }
  
  @Override
  public void reportAppEvent(long appId, long vid, String event, int type, Object extra, ReportAppEventCallback callback)
  {
    // The longer overload carries vid and extra. The shorter one below calls a separate AppMethod
    // overload rather than filling in defaults here.
    AppMethod.reportAppEvent(appId, vid, event, type, extra, callback);
  }
  
  @Override
  public void reportAppEvent(long appId, String event, int type, ReportAppEventCallback callback)
  {
    AppMethod.reportAppEvent(appId, event, type, callback);
  }
  
  @Override
  public void searchWebAppName(String key, OpenApiEngineKey.CorpAppDetailListCallback callback)
  {
    AppMethod.searchWebAppName(key, callback);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5(Context context, int requestCode, long appId, OpenApiEngineKey.VisualRange range)
  {
    // Overloads differ in their trailing parameters. This one takes an appId and no callback, and
    // the next takes a SelectContactAndDepartmentCallback and no appId.
    AppMethod.selectContactAndDepartmentFromH5(context, requestCode, appId, range);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5(Context context, int requestCode, OpenApiEngineKey.VisualRange range, OpenApiEngineKey.SelectContactAndDepartmentCallback callback)
  {
    AppMethod.selectContactAndDepartmentFromH5(context, requestCode, range, callback);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5WithAppId(Context context, int requestCode, long appId, OpenApiEngineKey.VisualRange range, String title)
  {
    // The WithAppId and WithTempId variants share context, requestCode, range and title. They
    // differ only in whether a long appId or a String tempId identifies the target.
    AppMethod.selectContactAndDepartmentFromH5WithAppId(context, requestCode, appId, range, title);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5WithTempId(Context context, int requestCode, String tempId, OpenApiEngineKey.VisualRange range, String title)
  {
    AppMethod.selectContactAndDepartmentFromH5WithTempId(context, requestCode, tempId, range, title);
  }
  
  @Override
  public void sendApplicationMessage(Context context, String title, WwOpenapi.SendAppMsg msg, ICommonResultCallback callback)
  {
    AppMethod.sendApplicationMessage(context, title, msg, callback);
  }
  
  @Override
  public void setEnterpriseMessageReceiveType(int type)
  {
    // Pairs with getEnterpriseMessageReceiveType; both are static AppMethod calls.
    AppMethod.setEnterpriseMessageReceiveType(type);
  }
  
  @Override
  public void setEnterpriseWxPlguinBlockChatMsg(boolean block)
  {
    // Pairs with isEnterpriseWxPlguinBlockChatMsg; the flag passes through unchanged.
    AppMethod.setEnterpriseWxPlguinBlockChatMsg(block);
  }
  
  /**
   * The app id, int and flag are passed through unchanged; isHiddenApp reads hidden state only for
   * AppItemData objects.
   */
  @Override
  public void setHiddenApp(long appId, int type, boolean hidden)
  {
    AppMethod.setHiddenApp(appId, type, hidden);
  }
  
  @Override
  public void setNoRecvApiMsgTimeInternalTimeShot(boolean set)
  {
    // Pairs with isNoRecvApiMsgTimeInternalTimeShot; both are static AppMethod calls.
    AppMethod.setNoRecvApiMsgTimeInternalTimeShot(set);
  }
  
  @Override
  public void setWsNewCorpAppDetailList(List<WwOpenapi.WSNewCorpAppDetail> list)
  {
    // The list reference is handed on through getInstance() as given.
    AppMethod.getInstance().setWsNewCorpAppDetailList(list);
  }
  
  @Override
  public void setmCurrentFragmentTime(long time)
  {
    // Routed through getInstance(), like the other mCurrent/mMember setters here.
    AppMethod.getInstance().setmCurrentFragmentTime(time);
  }
  
  @Override
  public void setmMemberAnalysisUseType(int type)
  {
    AppMethod.getInstance().setmMemberAnalysisUseType(type);
  }
  
  @Override
  public boolean shouldInterruptAllowNewMemeber()
  {
    return AppMethod.shouldInterruptAllowNewMemeber();
  }
  
  @Override
  public void showMediaTooLargeWarning(Context context)
  {
    AppMethod.showMediaTooLargeWarning(context);
  }
  
  @Override
  public void startAnnouncementCollect(Context context)
  {
    AppMethod.startAnnouncementCollect(context);
  }
  
  @Override
  public void startOpenApiUrl(Context context, String url, String title, String appId, boolean withTitle, long corpId)
  {
    // Three startOpenApiUrl overloads. This one and the next take a Context and a String appId,
    // the next adding an int source. The third takes neither a Context nor a corp id and uses a
    // long appId.
    AppMethod.startOpenApiUrl(context, url, title, appId, withTitle, corpId);
  }
  
  @Override
  public void startOpenApiUrl(Context context, String url, String title, String appId, boolean withTitle, long corpId, int source)
  {
    AppMethod.startOpenApiUrl(context, url, title, appId, withTitle, corpId, source);
  }
  
  @Override
  public void startOpenApiUrl(String url, String title, long appId)
  {
    // The only startOpenApiUrl overload without a Context; its appId is a long, not a String.
    AppMethod.startOpenApiUrl(url, title, appId);
  }
  
  @Override
  public void syncCorpAppDetail()
  {
    AppMethod.syncCorpAppDetail();
  }
  
  @Override
  public void syncEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback)
  {
    // Overload chosen by the callback's declared type, as with fetchEnterpriseManageAppList and
    // getEnterpriseManageAppList.
    AppMethod.syncEnterpriseManageAppList(callback);
  }
  
  @Override
  public void syncEnterpriseManageAppList(EnterpriseManageAppListCallback callback)
  {
    AppMethod.syncEnterpriseManageAppList(callback);
  }
  
  @Override
  public CharSequence toDescription(WwOpenapi.AppVisibleRangeData data, List<WwOpenapi.CircleVisibleMetaData> circles)
  {
    // The two toDescription overloads differ in return type: this one returns a CharSequence built
    // from range data plus circles, and the next returns a String for a MsgReceiver.
    return AppMethod.toDescription(data, circles);
  }
  
  @Override
  public String toDescription(WwWebmsg.MsgReceiver receiver)
  {
    return AppMethod.toDescription(receiver);
  }
  
  @Override
  public String toJSON(Object object)
  {
    return AppMethod.toJSON(object);
  }
  
  @Override
  public WwOpenapi.CircleVisibleMetaDataList transformCircleData(OpenApiEngineKey.VisualRange range)
  {
    // Converts VisualRange into circle metadata, the counterpart of transformData(List) just
    // below.
    return AppMethod.transformCircleData(range);
  }
  
  @Override
  public OpenApiEngineKey.VisualRange transformData(WwOpenapi.AppVisibleRangeData data)
  {
    // Three transformData overloads are chosen by argument type. AppVisibleRangeData becomes a
    // VisualRange here, a circle list becomes one next, and the third turns a VisualRange back
    // into AppVisibleRangeData.
    return AppMethod.transformData(data);
  }
  
  @Override
  public OpenApiEngineKey.VisualRange transformData(List<WwOpenapi.CircleVisibleMetaData> circles)
  {
    return AppMethod.transformData(circles);
  }
  
  @Override
  public WwOpenapi.AppVisibleRangeData transformData(OpenApiEngineKey.VisualRange range)
  {
    // Inverse of the first transformData overload, so a VisualRange produced from
    // AppVisibleRangeData can be converted back.
    return AppMethod.transformData(range);
  }
  
  @Override
  public void writeApplicationMessageDraft(WwOpenapi.SendAppMsg msg)
  {
    // Counterpart of readApplicationMessageDraft and deleteApplicationMessageDraft; the message
    // passes through unchanged.
    AppMethod.writeApplicationMessageDraft(msg);
  }
}
