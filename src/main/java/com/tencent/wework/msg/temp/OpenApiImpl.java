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

/**
 * Facade behind IOpenApi that holds no fields of its own. Every method forwards to AppMethod,
 * except the two intent builders, which call OpenApiDetailActivity. Behaviour changes belong in
 * the delegate, not here.
 */
public class OpenApiImpl implements IOpenApi
{
  /**
   * Void with a callback: the outcome reaches the caller only through paramCheckJSAPICallback.
   */
  @Override
  public void CheckJSAPI(WwOpenapi.CheckJsAPIReq paramCheckJsAPIReq, CheckJSAPICallback paramCheckJSAPICallback)
  {
    AppMethod.CheckJSAPI(paramCheckJsAPIReq, paramCheckJSAPICallback);
  }
  
  @Override
  public void CheckJSAgentAPI(WwOpenapi.CheckAgentJsAPIReq paramCheckAgentJsAPIReq, CheckJSAPICallback paramCheckJSAPICallback)
  {
    AppMethod.CheckJSAgentAPI(paramCheckAgentJsAPIReq, paramCheckJSAPICallback);
  }
  
  /**
   * Arguments are forwarded unchanged and in the same order, so their meaning is set by
   * AppMethod.CheckOAuth2URL.
   */
  @Override
  public void CheckOAuth2URL(String paramString1, String paramString2, long paramLong1, long paramLong2, long paramLong3, boolean paramBoolean, CheckUriOAuth2Callback2 paramCheckUriOAuth2Callback2)
  {
    AppMethod.CheckOAuth2URL(paramString1, paramString2, paramLong1, paramLong2, paramLong3, paramBoolean, paramCheckUriOAuth2Callback2);
  }
  
  @Override
  public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq paramJsApiDownloadMediaReq, DownloadMediaCallback paramDownloadMediaCallback)
  {
    AppMethod.DownloadMedia(paramJsApiDownloadMediaReq, paramDownloadMediaCallback);
  }
  
  @Override
  public void ForceGetNewSystemCorpAppDetailListFromServer(GetAppDetailListCallback paramGetAppDetailListCallback)
  {
    AppMethod.ForceGetNewSystemCorpAppDetailListFromServer(paramGetAppDetailListCallback);
  }
  
  @Override
  public void GetAppVisibleRange(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, OpenApiEngineKey.AppVisibleRangeCallback paramVisibleRangeCallback)
  {
    AppMethod.GetAppVisibleRange(paramWSNewCorpAppDetail, paramVisibleRangeCallback);
  }
  
  @Override
  public List<WwOpenapi.WSNewCorpAppDetail> GetCachedCorpAppsGroups()
  {
    return AppMethod.GetCachedCorpAppsGroups();
  }
  
  @Override
  public List<WwOpenapi.WSNewCorpAppDetail> GetCachedWeappAppList(boolean paramBoolean)
  {
    return AppMethod.GetCachedWeappAppList(paramBoolean);
  }
  
  @Override
  public void GetCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, OpenApiEngineKey.CircleVisibleCallback paramCircleVisibleRangeCallback)
  {
    AppMethod.GetCircleAppVisibleRange(paramWSNewCorpAppDetail, paramCircleVisibleRangeCallback);
  }
  
  @Override
  public void GetOAuthCode(String paramString1, String paramString2, String paramString3, ICommonStringCallback paramICommonStringCallback)
  {
    AppMethod.GetOAuthCode(paramString1, paramString2, paramString3, paramICommonStringCallback);
  }
  
  @Override
  public void GetSDKAuth(WwOpenapi.GetSdkAuthReq paramGetSdkAuthReq, GetAuthSDKCallback paramGetAuthSDKCallback)
  {
    AppMethod.GetSDKAuth(paramGetSdkAuthReq, paramGetAuthSDKCallback);
  }
  
  @Override
  public void GetUrlActionCode(String paramString1, String paramString2, OpenApiEngineKey.UrlActionCodeCallback paramUrlActionCodeCallback)
  {
    AppMethod.GetUrlActionCode(paramString1, paramString2, paramUrlActionCodeCallback);
  }
  
  @Override
  public void GetUserAnalysisContent(long paramLong1, long paramLong2, long paramLong3, OpenApiEngineKey.CorpUserLogCallback paramUserAnalysisCallback)
  {
    AppMethod.GetUserAnalysisContent(paramLong1, paramLong2, paramLong3, paramUserAnalysisCallback);
  }
  
  @Override
  public void GetWeAppByAppId(String paramString, ICommonDataCallback paramICommonDataCallback)
  {
    AppMethod.GetWeAppByAppId(paramString, paramICommonDataCallback);
  }
  
  /**
   * Three URL checks forward to three separate AppMethod predicates. Their results are not
   * combined here.
   */
  @Override
  public boolean IsOpenAPIRedirectURL(String paramString)
  {
    return AppMethod.IsOpenAPIRedirectURL(paramString);
  }
  
  @Override
  public boolean IsOpenAPIRedirectURLXXX(String paramString)
  {
    return AppMethod.IsOpenAPIRedirectURLXXX(paramString);
  }
  
  @Override
  public boolean IsPureOpenAPIRedirectURL(String paramString)
  {
    return AppMethod.IsPureOpenAPIRedirectURL(paramString);
  }
  
  @Override
  public boolean IsWeappDisableConfigChatPannel(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return AppMethod.IsWeappDisableConfigChatPannel(paramWSNewCorpAppDetail);
  }
  
  @Override
  public boolean MdCheckCorpOpenPayBillFromCache()
  {
    return AppMethod.MdCheckCorpOpenPayBillFromCache();
  }
  
  @Override
  public boolean MdCheckEmployeeFromCache()
  {
    return AppMethod.MdCheckEmployeeFromCache();
  }
  
  @Override
  public WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long paramLong)
  {
    return AppMethod.SyncGetCachedAppDetailByOpenAppID(paramLong);
  }
  
  /**
   * Three parallel long arrays are passed through as given. TransferQYHArchNodes2AppArchNodes
   * takes the same shape with String arrays.
   */
  @Override
  public void TransferAppArchNodes2QYHArchNodes(long[] paramArrayOfLong1, long[] paramArrayOfLong2, long[] paramArrayOfLong3, ArchTransferParam paramTransferContext, ICommonCallback paramICommonCallback)
  {
    AppMethod.TransferAppArchNodes2QYHArchNodes(paramArrayOfLong1, paramArrayOfLong2, paramArrayOfLong3, paramTransferContext, paramICommonCallback);
  }
  
  /**
   * The result arrives as a String through the ValueCallback, not as a return value.
   */
  @Override
  public void TransferExternalVidToOpenId(long paramLong, ArchTransferParam paramTransferContext, Callback3<String> paramValueCallback)
  {
    AppMethod.TransferExternalVidToOpenId(paramLong, paramTransferContext, paramValueCallback);
  }
  
  @Override
  public void TransferQYHArchNodes2AppArchNodes(String[] paramArrayOfString1, String[] paramArrayOfString2, String[] paramArrayOfString3, ArchTransferParam paramTransferContext, ICommonCallback paramICommonCallback)
  {
    AppMethod.TransferQYHArchNodes2AppArchNodes(paramArrayOfString1, paramArrayOfString2, paramArrayOfString3, paramTransferContext, paramICommonCallback);
  }
  
  @Override
  public void UploadMedia(WwOpenapi.JsApiUploadMediaReq paramJsApiUploadMediaReq, UploadMediaCallback paramUploadMediaCallback)
  {
    AppMethod.UploadMedia(paramJsApiUploadMediaReq, paramUploadMediaCallback);
  }
  
  /**
   * Listener registration goes through the shared AppMethod.getInstance(), so a callback added
   * here is removed only by removeCallback on that same instance.
   */
  @Override
  public void addCallback(CommonCallback paramCallback)
  {
    AppMethod.getInstance().addCallback(paramCallback);
  }
  
  @Override
  public void buildEnterpriseAppManagerCache()
  {
    AppMethod.buildEnterpriseAppManagerCache();
  }
  
  @Override
  public boolean canEnterpriseAppSendMessage(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return AppMethod.canEnterpriseAppSendMessage(paramWSNewCorpAppDetail);
  }
  
  @Override
  public boolean canModifyApp(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return AppMethod.canModifyApp(paramWSNewCorpAppDetail);
  }
  
  /**
   * Clears state on the shared AppMethod instance. The static caches handled by
   * clearGlobalAppHideId, clearHiddenConfig and clearLastForceSyncTime are separate calls.
   */
  @Override
  public void clear()
  {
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
  public String debug(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return AppMethod.debug(paramWSNewCorpAppDetail);
  }
  
  /**
   * Draft handling is split into write, read and delete. Only the read takes an app detail and a
   * callback.
   */
  @Override
  public void deleteApplicationMessageDraft(WwOpenapi.SendAppMsg paramSendAppMsg)
  {
    AppMethod.deleteApplicationMessageDraft(paramSendAppMsg);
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
  
  /**
   * Two send paths exist. This one takes only the message and callback, while
   * sendApplicationMessage also takes a Context and a String.
   */
  @Override
  public void doSendApplicationMessage(WwOpenapi.SendAppMsg paramSendAppMsg, ICommonResultCallback paramICommonResultCallback)
  {
    AppMethod.doSendApplicationMessage(paramSendAppMsg, paramICommonResultCallback);
  }
  
  @Override
  public void downloadMediaData(String paramString1, String paramString2, MediaDataListener paramMediaDownloadCallback)
  {
    AppMethod.downloadMediaData(paramString1, paramString2, paramMediaDownloadCallback);
  }
  
  @Override
  public OpenApiEngineKey.VisualRange extractVisualRange(WwOpenapi.SendAppMsg paramSendAppMsg)
  {
    return AppMethod.extractVisualRange(paramSendAppMsg);
  }
  
  /**
   * Two overloads take different callback types and forward to the matching AppMethod overload.
   * The same pairing applies to getEnterpriseManageAppList and syncEnterpriseManageAppList.
   */
  @Override
  public void fetchEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback paramAppListCallback)
  {
    AppMethod.fetchEnterpriseManageAppList(paramAppListCallback);
  }
  
  @Override
  public void fetchEnterpriseManageAppList(EnterpriseManageAppListCallback paramAppListListener)
  {
    AppMethod.fetchEnterpriseManageAppList(paramAppListListener);
  }
  
  /**
   * Reads installed app ids from the shared instance, the same object that markInstalledAppIds
   * acts on.
   */
  @Override
  public Collection<Long> fetchInstalledAppIds()
  {
    return AppMethod.getInstance().fetchInstalledAppIds();
  }
  
  @Override
  public void fetchUserCorpAppCustomInfo(int paramInt, ICommonResultDataISBsCallback paramICommonResultDataISBsCallback)
  {
    AppMethod.fetchUserCorpAppCustomInfo(paramInt, paramICommonResultDataISBsCallback);
  }
  
  /**
   * Builds a SendAppMsg from the given int, long and VisualRange. extractVisualRange reads a
   * VisualRange back out of a message.
   */
  @Override
  public WwOpenapi.SendAppMsg generateBaseAppMessage(int paramInt, long paramLong, OpenApiEngineKey.VisualRange paramVisualRange)
  {
    return AppMethod.generateBaseAppMessage(paramInt, paramLong, paramVisualRange);
  }
  
  @Override
  public String getAnnounceShareInfo(int paramInt)
  {
    return AppMethod.getAnnounceShareInfo(paramInt);
  }
  
  @Override
  public WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long paramLong)
  {
    return AppMethod.getCachedOneCorpAppDetail(paramLong);
  }
  
  @Override
  public void getCorpAppGroupList(OpenApiEngineKey.CorpAppDetailListCallback paramAppListCallback)
  {
    AppMethod.getCorpAppGroupList(paramAppListCallback);
  }
  
  @Override
  public int getDefaultAppBigIconResFromBusinessId(int paramInt)
  {
    return AppMethod.getDefaultAppBigIconResFromBusinessId(paramInt);
  }
  
  @Override
  public int getDefaultAppIconRes()
  {
    return AppMethod.getDefaultAppIconRes();
  }
  
  @Override
  public void getEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback paramAppListCallback)
  {
    AppMethod.getEnterpriseManageAppList(paramAppListCallback);
  }
  
  @Override
  public void getEnterpriseManageAppList(EnterpriseManageAppListCallback paramAppListListener)
  {
    AppMethod.getEnterpriseManageAppList(paramAppListListener);
  }
  
  @Override
  public int getEnterpriseMessageReceiveType()
  {
    return AppMethod.getEnterpriseMessageReceiveType();
  }
  
  /**
   * One of the two methods that build an intent through OpenApiDetailActivity.createIntent rather
   * than AppMethod. This overload passes no trailing booleans.
   */
  @Override
  public Intent getIntent_OpenApiDetailActivity(Context paramContext, int paramInt1, long paramLong, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt2)
  {
    return OpenApiDetailActivity.createIntent(paramContext, paramInt1, paramLong, paramString1, paramString2, paramString3, paramString4, paramInt2);
  }
  
  /**
   * Same as the eight-argument overload plus two booleans, forwarded in the same order.
   */
  @Override
  public Intent getIntent_OpenApiDetailActivity(Context paramContext, int paramInt1, long paramLong, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt2, boolean paramBoolean1, boolean paramBoolean2)
  {
    return OpenApiDetailActivity.createIntent(paramContext, paramInt1, paramLong, paramString1, paramString2, paramString3, paramString4, paramInt2, paramBoolean1, paramBoolean2);
  }
  
  @Override
  public WwOpenapi.UserCorpAppCustomInfo getMockUserCorpAppCustomInfo(int paramInt1, int paramInt2)
  {
    return AppMethod.getMockUserCorpAppCustomInfo(paramInt1, paramInt2);
  }
  
  /**
   * Returns a boolean as well as reporting through the callback, unlike
   * getOneCorpAppDetailByAppId, which returns nothing.
   */
  @Override
  public boolean getOneCorpAppDetail(long paramLong, OpenApiEngineKey.CorpAppDetailCallback paramCorpAppDetailCallback)
  {
    return AppMethod.getOneCorpAppDetail(paramLong, paramCorpAppDetailCallback);
  }
  
  @Override
  public void getOneCorpAppDetailByAppId(long paramLong, OpenApiEngineKey.CorpAppDetailCallback paramCorpAppDetailCallback)
  {
    AppMethod.getOneCorpAppDetailByAppId(paramLong, paramCorpAppDetailCallback);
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
  
  /**
   * The Impl suffix is part of the IOpenApi method name; the target it forwards to has none.
   */
  @Override
  public int getWorkbenchAppIconResFromBusinessIdImpl(int paramInt)
  {
    return AppMethod.getWorkbenchAppIconResFromBusinessId(paramInt);
  }
  
  /**
   * The getter and setter for this value both use AppMethod.getInstance(), so they read and write
   * the same state.
   */
  @Override
  public int getmMemberAnalysisUseType()
  {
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
    return AppMethod.increaseConversationHasLoadCount();
  }
  
  @Override
  public boolean isAnnouncement(long paramLong)
  {
    return AppMethod.isAnnouncement(paramLong);
  }
  
  @Override
  public boolean isAnnouncementSupportCollect()
  {
    return AppMethod.isAnnouncementSupportCollect();
  }
  
  @Override
  public boolean isAppAvailable(long paramLong)
  {
    return AppMethod.isAppAvailable(paramLong);
  }
  
  @Override
  public boolean isEnterpriseWxPlguinBlockChatMsg()
  {
    return AppMethod.isEnterpriseWxPlguinBlockChatMsg();
  }
  
  /**
   * Accepts Object, so callers can pass any model type without casting.
   */
  @Override
  public boolean isHiddenApp(Object paramObject)
  {
    // Only an AppItemData is checked. Null, a WSNewCorpAppDetail or any other type falls through to
    // false, because instanceof is false for null. So a WSNewCorpAppDetail is never reported
    // hidden here, although isVisibleApp can report one visible.
    if ((paramObject instanceof AppItemData)) {
      return AppMethod.isAppItemHidden((AppItemData)paramObject);
    }
    return false;
  }
  
  @Override
  public boolean isMail(long paramLong)
  {
    return AppMethod.isMail(paramLong);
  }
  
  @Override
  public boolean isNoRecvApiMsgTimeInternalTimeShot()
  {
    return AppMethod.isNoRecvApiMsgTimeInternalTimeShot();
  }
  
  @Override
  public boolean isPstn(long paramLong)
  {
    return AppMethod.isPstn(paramLong);
  }
  
  @Override
  public boolean isQYHBind()
  {
    return AppMethod.isQYHBind();
  }
  
  @Override
  public boolean isSupportApplicationMessageSend(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail)
  {
    return AppMethod.isSupportApplicationMessageSend(paramWSNewCorpAppDetail);
  }
  
  /**
   * Accepts Object and picks the check by runtime type. AppItemData is tested first, then
   * WSNewCorpAppDetail. Null and any other type return false without reaching the delegate.
   */
  @Override
  public boolean isVisibleApp(Object paramObject)
  {
    if ((paramObject instanceof AppItemData)) {
      return AppMethod.isAppItemVisible((AppItemData)paramObject);
    }
    if ((paramObject instanceof WwOpenapi.WSNewCorpAppDetail)) {
      return AppMethod.isAppDetailVisible((WwOpenapi.WSNewCorpAppDetail)paramObject);
    }
    return false;
  }
  
  @Override
  public void markInstalledAppIds()
  {
    AppMethod.getInstance().markInstalledAppIds();
  }
  
  @Override
  public void operateAppVisibleRange(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, int paramInt, WwOpenapi.AppVisibleRangeData paramAppVisibleRangeData, ICommonResultCallback paramICommonResultCallback)
  {
    AppMethod.operateAppVisibleRange(paramWSNewCorpAppDetail, paramInt, paramAppVisibleRangeData, paramICommonResultCallback);
  }
  
  @Override
  public void operateCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, int paramInt, WwOpenapi.CircleVisibleMetaDataList paramCircleVisibleMetaDataList, ICommonResultCallback paramICommonResultCallback)
  {
    AppMethod.operateCircleAppVisibleRange(paramWSNewCorpAppDetail, paramInt, paramCircleVisibleMetaDataList, paramICommonResultCallback);
  }
  
  @Override
  public void operateCorpApp(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, int paramInt, OpenApiEngineKey.CorpAppDetailCallback paramCorpAppDetailCallback)
  {
    AppMethod.operateCorpApp(paramWSNewCorpAppDetail, paramInt, paramCorpAppDetailCallback);
  }
  
  /**
   * The cast to T is unchecked because the type parameter is erased. A result of the wrong class
   * is not caught here and fails only where the caller uses it as T.
   */
  @Override
  public <T> T parseObject(String paramString, Class<T> paramClass)
  {
    return (T)AppMethod.parseObject(paramString, paramClass);
  }
  
  @Override
  public void prepareGlobalAppHideId()
  {
    AppMethod.prepareGlobalAppHideId();
  }
  
  @Override
  public void readApplicationMessageDraft(WwOpenapi.WSNewCorpAppDetail paramWSNewCorpAppDetail, OpenApiEngineKey.SendAppMsgCallback paramReadDraftCallback)
  {
    AppMethod.readApplicationMessageDraft(paramWSNewCorpAppDetail, paramReadDraftCallback);
  }
  
  @Override
  public void removeCallback(CommonCallback paramCallback)
  {
    AppMethod.getInstance().removeCallback(paramCallback);
  }
  
  /**
   * Two reportAppEvent overloads. This one adds a second long and an Object payload; both forward
   * to the matching AppMethod overload.
   */
  @Override
  public void reportAppEvent(long paramLong1, long paramLong2, String paramString, int paramInt, Object paramObject, ReportAppEventCallback paramReportAppEventCallback)
  {
    AppMethod.reportAppEvent(paramLong1, paramLong2, paramString, paramInt, paramObject, paramReportAppEventCallback);
  }
  
  @Override
  public void reportAppEvent(long paramLong, String paramString, int paramInt, ReportAppEventCallback paramReportAppEventCallback)
  {
    AppMethod.reportAppEvent(paramLong, paramString, paramInt, paramReportAppEventCallback);
  }
  
  @Override
  public void searchWebAppName(String paramString, OpenApiEngineKey.CorpAppDetailListCallback paramAppListCallback)
  {
    AppMethod.searchWebAppName(paramString, paramAppListCallback);
  }
  
  /**
   * Four contact-selection entry points forward to AppMethod. They differ by a long, an app id
   * string, a temp id string or a callback.
   */
  @Override
  public void selectContactAndDepartmentFromH5(Context paramContext, int paramInt, long paramLong, OpenApiEngineKey.VisualRange paramVisualRange)
  {
    AppMethod.selectContactAndDepartmentFromH5(paramContext, paramInt, paramLong, paramVisualRange);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5(Context paramContext, int paramInt, OpenApiEngineKey.VisualRange paramVisualRange, OpenApiEngineKey.SelectContactAndDepartmentCallback paramSelectContactCallback)
  {
    AppMethod.selectContactAndDepartmentFromH5(paramContext, paramInt, paramVisualRange, paramSelectContactCallback);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5WithAppId(Context paramContext, int paramInt, long paramLong, OpenApiEngineKey.VisualRange paramVisualRange, String paramString)
  {
    AppMethod.selectContactAndDepartmentFromH5WithAppId(paramContext, paramInt, paramLong, paramVisualRange, paramString);
  }
  
  @Override
  public void selectContactAndDepartmentFromH5WithTempId(Context paramContext, int paramInt, String paramString1, OpenApiEngineKey.VisualRange paramVisualRange, String paramString2)
  {
    AppMethod.selectContactAndDepartmentFromH5WithTempId(paramContext, paramInt, paramString1, paramVisualRange, paramString2);
  }
  
  @Override
  public void sendApplicationMessage(Context paramContext, String paramString, WwOpenapi.SendAppMsg paramSendAppMsg, ICommonResultCallback paramICommonResultCallback)
  {
    AppMethod.sendApplicationMessage(paramContext, paramString, paramSendAppMsg, paramICommonResultCallback);
  }
  
  @Override
  public void setEnterpriseMessageReceiveType(int paramInt)
  {
    AppMethod.setEnterpriseMessageReceiveType(paramInt);
  }
  
  @Override
  public void setEnterpriseWxPlguinBlockChatMsg(boolean paramBoolean)
  {
    AppMethod.setEnterpriseWxPlguinBlockChatMsg(paramBoolean);
  }
  
  /**
   * The app id, int and flag are passed through unchanged; isHiddenApp reads hidden state only for
   * AppItemData objects.
   */
  @Override
  public void setHiddenApp(long paramLong, int paramInt, boolean paramBoolean)
  {
    AppMethod.setHiddenApp(paramLong, paramInt, paramBoolean);
  }
  
  @Override
  public void setNoRecvApiMsgTimeInternalTimeShot(boolean paramBoolean)
  {
    AppMethod.setNoRecvApiMsgTimeInternalTimeShot(paramBoolean);
  }
  
  /**
   * The list goes to the shared instance, not to a static setter, so it is seen by every caller of
   * AppMethod.getInstance().
   */
  @Override
  public void setWsNewCorpAppDetailList(List<WwOpenapi.WSNewCorpAppDetail> paramList)
  {
    AppMethod.getInstance().setWsNewCorpAppDetailList(paramList);
  }
  
  /**
   * Stored on the shared instance like the member analysis type below.
   */
  @Override
  public void setmCurrentFragmentTime(long paramLong)
  {
    AppMethod.getInstance().setmCurrentFragmentTime(paramLong);
  }
  
  @Override
  public void setmMemberAnalysisUseType(int paramInt)
  {
    AppMethod.getInstance().setmMemberAnalysisUseType(paramInt);
  }
  
  @Override
  public boolean shouldInterruptAllowNewMemeber()
  {
    return AppMethod.shouldInterruptAllowNewMemeber();
  }
  
  @Override
  public void showMediaTooLargeWarning(Context paramContext)
  {
    AppMethod.showMediaTooLargeWarning(paramContext);
  }
  
  @Override
  public void startAnnouncementCollect(Context paramContext)
  {
    AppMethod.startAnnouncementCollect(paramContext);
  }
  
  /**
   * Three startOpenApiUrl overloads. This one and the next take a Context; the next adds an int,
   * and the last takes neither.
   */
  @Override
  public void startOpenApiUrl(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean, long paramLong)
  {
    AppMethod.startOpenApiUrl(paramContext, paramString1, paramString2, paramString3, paramBoolean, paramLong);
  }
  
  @Override
  public void startOpenApiUrl(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean, long paramLong, int paramInt)
  {
    AppMethod.startOpenApiUrl(paramContext, paramString1, paramString2, paramString3, paramBoolean, paramLong, paramInt);
  }
  
  @Override
  public void startOpenApiUrl(String paramString1, String paramString2, long paramLong)
  {
    AppMethod.startOpenApiUrl(paramString1, paramString2, paramLong);
  }
  
  @Override
  public void syncCorpAppDetail()
  {
    AppMethod.syncCorpAppDetail();
  }
  
  @Override
  public void syncEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback paramAppListCallback)
  {
    AppMethod.syncEnterpriseManageAppList(paramAppListCallback);
  }
  
  @Override
  public void syncEnterpriseManageAppList(EnterpriseManageAppListCallback paramAppListListener)
  {
    AppMethod.syncEnterpriseManageAppList(paramAppListListener);
  }
  
  /**
   * This overload combines app visible range data with a circle metadata list and returns
   * CharSequence. The MsgReceiver overload below returns String.
   */
  @Override
  public CharSequence toDescription(WwOpenapi.AppVisibleRangeData paramAppVisibleRangeData, List<WwOpenapi.CircleVisibleMetaData> paramList)
  {
    return AppMethod.toDescription(paramAppVisibleRangeData, paramList);
  }
  
  @Override
  public String toDescription(WwWebmsg.MsgReceiver paramMsgReceiver)
  {
    return AppMethod.toDescription(paramMsgReceiver);
  }
  
  @Override
  public String toJSON(Object paramObject)
  {
    return AppMethod.toJSON(paramObject);
  }
  
  /**
   * Converts a VisualRange to a circle metadata list. transformData with a List does the reverse.
   */
  @Override
  public WwOpenapi.CircleVisibleMetaDataList transformCircleData(OpenApiEngineKey.VisualRange paramVisualRange)
  {
    return AppMethod.transformCircleData(paramVisualRange);
  }
  
  /**
   * Three transformData overloads convert between VisualRange and the two range shapes. This one
   * goes from AppVisibleRangeData to VisualRange, the List overload from circle metadata to
   * VisualRange, and the last from VisualRange back to AppVisibleRangeData. The compiler picks by
   * argument type.
   */
  @Override
  public OpenApiEngineKey.VisualRange transformData(WwOpenapi.AppVisibleRangeData paramAppVisibleRangeData)
  {
    return AppMethod.transformData(paramAppVisibleRangeData);
  }
  
  @Override
  public OpenApiEngineKey.VisualRange transformData(List<WwOpenapi.CircleVisibleMetaData> paramList)
  {
    return AppMethod.transformData(paramList);
  }
  
  @Override
  public WwOpenapi.AppVisibleRangeData transformData(OpenApiEngineKey.VisualRange paramVisualRange)
  {
    return AppMethod.transformData(paramVisualRange);
  }
  
  @Override
  public void writeApplicationMessageDraft(WwOpenapi.SendAppMsg paramSendAppMsg)
  {
    AppMethod.writeApplicationMessageDraft(paramSendAppMsg);
  }
}
