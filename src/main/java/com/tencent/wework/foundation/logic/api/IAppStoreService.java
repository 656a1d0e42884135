/*
 * Declares the contract for an app store and hardware service. Callers pass plain arguments or
 * protobuf request messages, and most operations return nothing, handing their outcome to a
 * callback whose first parameter is an int error code. The nested callback interfaces fix the
 * shape of each result, and several carry an isCache or isFromCache flag beside the data. Only
 * IsHardwareInstalled and GetHardwareByIdFromCache return a value directly. Hardware operations
 * reuse callback types nested in AppStoreService, and the order, refund, invoice and paid-verify
 * calls share ICommonResultDataISBsCallback.
 */
package com.tencent.wework.foundation.logic.api;

import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.QueryHardwareListByAppIDCallback;
import com.tencent.wework.foundation.logic.AppStoreService;

import java.util.List;

import unnamed.AppStoreProtos.ThirdAppOrderRequest;
import unnamed.AppStoreProtos.ApplyInvoiceRequest;
import unnamed.AppStoreProtos.RefundRequest;
import unnamed.AppStoreProtos.AppListResult;
import unnamed.AppStoreProtos.StandardPriceRequest;
import unnamed.AppStoreProtos.ThirdAppOrderExtraInfoRequest;
import unnamed.AppStoreProtos.ThirdAppOrderListRequest;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.AppInfoResult;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.Hardware;
import unnamed.HardwareListRequest;
import unnamed.GetVisibleRangeTextWithPermitRequest;
import unnamed.HardwareMatchingItem;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.AppStoreProtos;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.WifiInfo;
import unnamed.OpenApiProto;
import unnamed.AppStoreProtos.GetAppInfoRequest;
import unnamed.AppStoreProtos.GetPaidVerifyRequest;
import unnamed.AppStoreProtos.AppEntity;

public interface IAppStoreService {
    /**
     * JNI_ERR has the value 1, the same as ErrorCode.WWErrUnknown, so a bare code of 1 matches a
     * constant in either interface.
     */
    public interface AndroidErrorCode {
        public static final int JNI_ERR = 1;
        public static final int NO_NETWORK_ERR = 2;
        public static final int NO_CORP_AUTH_ERR = 3;
    }

    /**
     * Of the two values here, only 2021 does not collide with an AndroidErrorCode value.
     */
    public interface ErrorCode {
        public static final int WWErrUnknown = 1;
        public static final int WWErrGetAdminNoAuth = 2021;
    }

    /**
     * Results come split into three collections; moreApps is declared as ArrayList while the
     * others are List, so an implementation must pass that concrete type.
     */
    public interface SearchAppCallBack {
        void callback(int errorCode, java.util.List<AppInfo> mainInstalledApps, java.util.ArrayList<AppInfo> moreApps, List<VendorInfo> allApps);
    }

    /**
     * Shared by the home page and category queries; isCache travels with appListResult so the
     * receiver can tell a cached result from a fresh one.
     */
    public interface GetAppsCallBack {
        void callback(int errorCode, boolean isCache, AppListResult appListResult);
    }

    public interface GetServerCorpInfoCallBack {
        void callback(int errorCode, boolean isCache, List<AppInfo> mainInstalledApps, VendorInfo allApps);
    }

    /**
     * Delivers the app, its vendor, recommended apps and two detail messages together in a single
     * call.
     */
    public interface GetAppInfoCallBack {
        void callback(int errorCode, boolean isCache, AppInfo appInfo,
                      VendorInfo allApps, java.util.List<AppInfo> recommendApps, AppListInfo detailInfo, AppInfoExtra appDetailInfo);
    }

    /**
     * Besides the error code and tips text, reports a long result, the installed entities, the
     * main installed apps and a VendorInfo.
     */
    public interface InstallAppsCallBack {
        void callback(int errorCode, String tips, long result, final List<AppEntity> installedApps, final List<AppInfo> mainInstalledApps,
                      final VendorInfo appmarketHoldingplace);
    }

    public interface BatchInstallAppsCallBack {
        void callback(int errorCode, String tips, AppInfoResult result);
    }

    public interface SetUserCommentCallBack {
        void callback(int errorCode, String tips, AppStoreProtos.RankEntry result);
    }

    public interface GetUserCommentsCallBack {
        void callback(int errorCode, boolean isFromCache, AppListInfo appDetailInfo);
    }

    void SearchApp(String key, SearchAppCallBack callback);

    void GetHomePageApps(GetAppsCallBack callback);

    void GetAppsByCategoryId(int category, String categoryText, boolean isOpen,
                             GetAppsCallBack appsCallback);

    void GetServiceCorpInfo(String corpId, GetServerCorpInfoCallBack serverCorpInfoCallBack);

    void GetAppInfo(String appId, GetAppInfoCallBack callback);

    /**
     * Reports through BatchInstallAppsCallBack with an AppInfoResult, not through
     * InstallAppsCallBack.
     */
    void InstallApp(InstallRequest request, BatchInstallAppsCallBack callback);

    /**
     * Overload picked by argument types: passing a GetAppInfoRequest selects this form, whose
     * result arrives in InstallAppsCallBack's shape instead of GetAppInfoCallBack's.
     */
    void GetAppInfo(GetAppInfoRequest request, InstallAppsCallBack callback);

    void SetUserComment(AppStoreProtos.RankEntry request,
                        SetUserCommentCallBack callback);

    /**
     * offset and num select the slice of comments; the result arrives as an AppListInfo together
     * with isFromCache.
     */
    void GetUserComments(String appId, int offset, int num,
                         GetUserCommentsCallBack callback);

    /**
     * Answers synchronously as a boolean, with no callback and no error code.
     */
    boolean IsHardwareInstalled(Hardware hardware);

    void GetHardwareDetailInfo(int op, Hardware hardware, String ticket, AppStoreService.GetHardwareDetailInfoCallback callback);

    void QueryHardwareMatchingMode(String deviceModel, AppStoreService.QueryHardwareMatchingModeCallback callback);

    void OperateHardware(int subType, Hardware hardware, AppStoreService.OperateHardwareCallback callback);

    void QueryHardwareMatchingInfo(int subType, List<HardwareMatchingItem> item, AppStoreService.QueryHardwareMatchingInfoCallback callback);

    void GetSpecificHardwareList(int usageType, ICommonCallback3 callback);

    void UploadWifiInfo(Hardware hardware, WifiInfo wifiInfo, AppStoreService.UploadWifiInfoCallback callback);

    void GetHardwareList(HardwareListRequest request, AppStoreService.GetHardwareListCallback callback);

    /**
     * Unlike the other methods, the callback comes first and the boolean flag last, so argument
     * order matters when calling it.
     */
    void GetHardwareModelList(AppStoreService.GetHardwareModelListCallback callback, boolean supportOsType);

    /**
     * Looks up a Hardware by its long id and returns it directly instead of through a callback.
     */
    Hardware GetHardwareByIdFromCache(long id);

    /**
     * This method and CheckHardwareSignature both take a deviceId and a challenge and answer
     * through a three-string callback; only this one also takes a timestamp.
     */
    void QueryServerSignatureInfo(long timestamp, String deviceId, String challenge, ICommonThreeStringCallback callback);

    void CheckHardwareSignature(String deviceId, String challenge, ICommonThreeStringCallback callback);

    void QueryHardwareListByAppID(long appId, QueryHardwareListByAppIDCallback callback);

    void GetVisibleRangeTextWithPermit(GetVisibleRangeTextWithPermitRequest request, ICommonCallback3 callback);

    /**
     * From here on, each call takes one request message and the same
     * ICommonResultDataISBsCallback, so the callback type alone does not show which operation
     * replied.
     */
    void GetStandardPriceInfo(StandardPriceRequest request, ICommonResultDataISBsCallback callback);

    void CloseThirdAppOrder(AppStoreProtos.CloseThirdAppOrderRequest request, ICommonResultDataISBsCallback callback);

    void AddThirdAppOrder(ThirdAppOrderRequest request, ICommonResultDataISBsCallback callback);

    void CalThirdAppOrderPrice(AppStoreProtos.CalcPriceRequest request, ICommonResultDataISBsCallback callback);

    void GetThirdAppOrderList(ThirdAppOrderListRequest request, ICommonResultDataISBsCallback callback);

    void GetThirdAppOrderExtraInfo(ThirdAppOrderExtraInfoRequest request, ICommonResultDataISBsCallback callback);

    void ApplyRefundThirdAppOrder(RefundRequest request, ICommonResultDataISBsCallback callback);

    void ApplyInvoice(ApplyInvoiceRequest request, ICommonResultDataISBsCallback callback);

    void GetAppPaidVerifyRecord(GetPaidVerifyRequest request, ICommonResultDataISBsCallback callback);

    void EditAppPaidVerifyRecord(OpenApiProto.EditPaidVerifyRequest request, ICommonResultDataISBsCallback callback);

}
