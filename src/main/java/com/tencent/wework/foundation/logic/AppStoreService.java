/*
 * Bridges a native app-store, hardware and printer engine to Java callers; mNativeHandle is set
 * once in the constructor, must be nonzero, and is passed as the first argument of every native
 * call. Most public methods serialize a protobuf-nano request to bytes and hand it, with a
 * callback, to a matching native method. Some forward the caller's callback unchanged. Others wrap
 * it in an adapter that parses the returned byte arrays into messages, copies arrays into
 * ArrayLists, and turns parse failures into error 1, null, empty or partly filled results. Three
 * queries (GetHardwareByIdFromCache, HasSpecificHardware, IsHardwareInstalled) return their answer
 * synchronously instead of through a callback.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IBatchInstallAppsCallBack;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonRawDataListCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.QueryHardwareListByAppIDCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StringUtil;
import unnamed.AppStoreProtos.AddOrderRequest;
import unnamed.OpenApiProto;
import unnamed.AppStoreProtos.GetAppInfoRequest;
import unnamed.AppStoreProtos.GetPaidVerifyRequest;
import unnamed.PrinterHardwareList;
import unnamed.AppStoreProtos.PromotionCaseRequest;
import unnamed.AppStoreProtos.AppListResult;
import unnamed.AppStoreProtos.AppDetailResult;
import unnamed.AppStoreProtos.PromotionCaseListRequest;
import unnamed.ServiceCorpInfoResult;
import unnamed.GetSimpleServiceCorpInfoRequest;
import unnamed.AppStoreProtos.StandardPriceRequest;
import unnamed.AppStoreProtos.ThirdAppOrderExtraInfoRequest;
import unnamed.AppStoreProtos.ThirdAppOrderListRequest;
import unnamed.UserCommentsRequest;
import unnamed.UserCommentsResult;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.AppInfoResult;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareListRequest;
import unnamed.GetVisibleRangeTextWithPermitRequest;
import unnamed.PrinterJob;
import unnamed.PrinterJobList;
import unnamed.PrinterSetting;
import unnamed.HardwareMatchingItem;
import unnamed.AppStoreProtos.AppSummary;
import unnamed.SearchAppResult;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.SetUserCommentResult;
import unnamed.AppStoreProtos;
import unnamed.WifiInfo;
import unnamed.AppStoreProtos.AddServiceCorpRequest;
import unnamed.AppStoreProtos.ThirdAppOrderRequest;
import unnamed.AppStoreProtos.ApplyInvoiceRequest;
import unnamed.AppStoreProtos.RefundRequest;
import unnamed.AppStoreProtos.InstallPermitRequest;
import unnamed.AppStoreProtos.PromotionDiscountRequest;
import unnamed.Logger;

/**
 * Instances come from create or getService, and the private constructor refuses a zero handle, so
 * every method below can pass mNativeHandle without checking it again.
 */
public class AppStoreService extends NativeHandleHolder implements IAppStoreService {

	/**
	 * Log tag for each Logger.t and Logger.d call in this class.
	 */
	private static final String TAG = "AppStoreService";

	// 对应 nativeGetHardwareDetailInfo 的回调
	public interface GetHardwareDetailInfoCallback {
		/**
		 * 回调信息 返回的是error 、 msg(错误信息) 、 hardwareDetail(具体内容)
		 */
		void onResult(int error, String errorMsg, boolean bGetData, HardwareDetail hardwareDetail);
	}

	/**
	 * This and the other native methods taking a byte[] plus an ICommonResultDataISBsCallback
	 * receive a serialized nano message and report straight to that callback; the Java wrappers
	 * add no parsing.
	 */
	private native void nativeAddPromotionCaseOrder(long nativeHandle, byte[] addPromotionCaseOrderRequest,
			ICommonResultDataISBsCallback mResultCallback);

	private native void nativeAddServiceCorp(long logicIntHandle, byte[] AddServiceCorpRequestBytes,
			ICommonResultDataISBsCallback callback);

	/**
	 * 添加第三方应用订单。
	 */
	private native void nativeAddThirdAppOrder(long nativeHandle, byte[] addThirdAppOrderRequestBytes,
			ICommonResultDataISBsCallback callback);

	/**
	 * 申请发票。
	 */
	private native void nativeApplyInvoice(long nativeHandle, byte[] applyInvoiceRequestBytes,
			ICommonResultDataISBsCallback callback);

	private native void nativeApplyRefundThirdAppOrder(long nativeHandle, byte[] applyRefundThirdAppOrderRequestBytes,
			ICommonResultDataISBsCallback mResultCallback);

	/**
	 * Computes install permission from a serialized InstallPermitRequest; the result goes to the
	 * callback untouched by Java code.
	 */
	private native void nativeCalInstallAppPermit(long logicIntHandle, byte[] calInstallAppPermitRequest,
			ICommonResultDataISBsCallback callback);
	
	private native void nativeCalPromotionCaseOrderDiscount(long nativeHandle, byte[] calPromotionCaseOrderDiscountRequest,
			ICommonResultDataISBsCallback mResultCallback);

	private native void nativeCalPromotionCaseOrderPrice(long nativeHandle, byte[] calPromotionCaseOrderPriceRequest,
			ICommonResultDataISBsCallback mResultCallback);

	private native void nativeCalThirdAppOrderPrice(long nativeHandle, byte[] calThirdAppOrderPriceRequestBytes,
			ICommonResultDataISBsCallback callback);
	
	/**
	 * Sends serial number and hardware id as plain strings instead of a serialized message; the
	 * three-string callback receives the answer.
	 */
	private native void nativeCheckHardwareSignature(long logicIntHandle, String sn, String hardwareId,
			ICommonThreeStringCallback mCommonThreeStringCallback);

	/**
	 * 关闭第三方应用订单。
	 */
	private native void nativeCloseThirdAppOrder(long nativeHandle, byte[] closeThirdAppOrderRequestBytes,
			ICommonResultDataISBsCallback callback);

	/**
	 * Reply arrives as error, two longs, a string and a byte[][]; DeletePrinterJob keeps only the
	 * error.
	 */
	private native void nativeDeletePrinterJob(long nativeHandle, byte[] bytes, ICommonCallback3 callback);

	private native void nativeEditAppPaidVerifyRecord(long nativeHandle, byte[] editAppPaidVerifyRecordRequestBytes,
			ICommonResultDataISBsCallback mResultCallback);

	/**
	 * The code string travels next to the serialized PrinterJobList instead of inside it.
	 */
	private native void nativeExecutePrinterJobList(long nativeHandle, String code, byte[] bytes,
			ICommonCallback3 callback);

	/**
	 * 获取App的信息
	 */
	private native void nativeGetAppInfo(long l, String string, final ICommonCallback getCallback);
	
	/**
	 * Overload keyed by request bytes; its reply is a list of byte arrays, which
	 * GetAppInfo(GetAppInfoRequest, ...) reads as two messages.
	 */
	private native void nativeGetAppInfo(long nativeHandle, byte[] getAppInfoRequestBytes, ICommonRawDataListCallback callback);

	private native void nativeGetAppPaidVerifyRecord(long nativeHandle, byte[] editAppPaidVerifyRecordRequestBytes,
			ICommonResultDataISBsCallback mResultCallback);

	/**
	 * 获取分类下所有APP的简要信息
	 */
	private native void nativeGetAppsByCategoryId(long l, int categoryId, String servicecorpid, boolean onlyInstalled,
			ICommonCallback getAppCallBack);

	/**
	 * 从缓存中获取硬件详细信息
	 */
	private native byte[] nativeGetHardwareByIdFromCache(long nativeHandle, long hardware_id);

	/**
	 * Takes both the serialized Hardware and a separate hardware id string, plus a scene number.
	 */
	private native void nativeGetHardwareDetailInfo(long handle, int scene, byte[] bytes, String hardwareid,
			final ICommonCallback3 callback);

	// 查询硬件列表
	private native void nativeGetHardwareList(long nativeHandle, byte[] request, final ICommonCallback3 callback);

	/**
	 * The callback comes before the boolean here, unlike most native methods, which take it last.
	 */
	private native void nativeGetHardwareModelList(long nativeHandle, final ICommonCallback3 callback, boolean local);

	/**
	 * 获取首页应用列表
	 */
	private native void nativeGetHomePageApps(long l, final ICommonCallback getHomePageCallBack);

	private native void nativeGetPrinterHardwareList(long nativeHandle, final ICommonCallback3 callback);

	private native void nativeGetPrinterJobListByCode(long nativeHandle, String code, ICommonCallback3 callback);

	/**
	 * Job ids go as a plain String array, not as a serialized message.
	 */
	private native void nativeGetPrinterJobListByJobId(long nativeHandle, String[] job_ids, ICommonCallback3 callback);

	private native void nativeGetPrinterSetting(long nativeHandle, byte[] bytes, ICommonCallback3 callback);

	private native void nativeGetPromotionCaseDetail(long nativeHandle, byte[] wrapBytes,
			ICommonResultDataISBsCallback mResultCallback);

	private native void nativeGetPromotionCaseList(long nativeHandle, byte[] wrapBytes,
			ICommonResultDataISBsCallback mResultCallback);

	/**
	 *  获取宣传案例已购用户信息
	 */
	private native void nativeGetPromotionCasePaidInfo(long nativeHandle, byte[] getPromotionCasePaidInfoRequest,
			ICommonResultDataISBsCallback mResultCallback);

	/**
	 * 获取服务商信息
	 */
	private native void nativeGetServiceCorpInfo(long l, String servicecorpids, ICommonCallback getAppCallBack);
	
	private native void nativeGetSimpleServiceCorpInfo(long nativeHandle, byte[] wrapBytes,
			ICommonResultDataISBsCallback mResultCallback);

	/**
	 * Used by GetSpecificHardwareList with the caller's callback passed straight through.
	 */
	private native void nativeGetSpecificHardwareList(long nativeHandle, int model, final ICommonCallback3 callBack);

	/**
	 * 获取产品规格信息。
	 */
	private native void nativeGetStandardPriceInfo(long nativeHandle, byte[] getStandardPriceInfoRequestBytes,
			ICommonResultDataISBsCallback callback);

	/**
	 * 获取第三方应用订单的扩展信息。
	 */
	private native void nativeGetThirdAppOrderExtraInfo(long nativeHandle,
			byte[] getThirdAppOrderExtraInfoRequestBytes, ICommonResultDataISBsCallback callback);

	/**
	 * 获取第三方应用的订单列表。
	 */
	private native void nativeGetThirdAppOrderList(long nativeHandle, byte[] getThirdAppOrderListRequestBytes,
			ICommonResultDataISBsCallback callback);

	/**
	 * 获取用户评论
	 */
	private native void nativeGetUserComments(long l, byte[] userCommentsRequest, ICommonCallback getUserCommentsCB);

	/**
	 * Request is serialized here, but the raw ICommonCallback3 is the caller's own.
	 */
	private native void nativeGetVisibleRangeTextWithPermit(long nativeHandle, byte[] bytes, ICommonCallback3 callback);

	/**
	 * Returns an int; HasSpecificHardware treats only 1 as true.
	 */
	private native int nativeHasSpecificHardware(long nativeHandle, int type);

	/**
	 * 安装App
	 */
	private native void nativeInstallApp(long l, byte[] packet, IBatchInstallAppsCallBack cb);

	/**
	 * Synchronous check on a serialized Hardware; IsHardwareInstalled skips it for a null
	 * argument.
	 */
	private native boolean nativeIsHardwareInstalled(long nativeHandle, byte[] request);

	/**
	 * The int selects the operation, and the Hardware bytes name the device it applies to.
	 */
	private native void nativeOperateHardware(long nativeHandle, int type, byte[] request, final ICommonCallback3 callback);

	private native void nativeQueryHardwareListByAppID(long nativeHandle, long appId,
			QueryHardwareListByAppIDCallback callback);

	/**
	 * Second argument holds one serialized HardwareMatchingItem per row, built in
	 * QueryHardwareMatchingInfo.
	 */
	private native void nativeQueryHardwareMatchingInfo(long nativeHandle, int model,
			byte[][] hardware_matching_item_list, final ICommonCallback3 callback);

	/**
	 * First long of the reply carries the mode that QueryHardwareMatchingMode forwards.
	 */
	private native void nativeQueryHardwareMatchingMode(long nativeHandle, String copyKey,
			final ICommonCallback3 callback);

	private native void nativeQueryServerSignatureInfo(long logicIntHandle, long appId, String sn, String hardwareId,
			ICommonThreeStringCallback mCommonThreeStringCallback);

	/**
	 * 搜索App
	 */
	private native void nativeSearchApp(long l, String keyword, final ICommonCallback searchAppCallBack);

	/**
	 * 设置用户评分/评论
	 */
	private native void nativeSetUserComment(long l, byte[] setCommentsRequest, final ICommonCallback setCommentCB);

	private native void nativeSubmitPrinterJob(long nativeHandle, byte[] bytes, ICommonCallback3 callback);

	/**
	 * The three strings come from UploadPrinterFile's abspath, despath and tag, in that order.
	 */
	private native void nativeUploadPrinterFile(long nativeHandle, byte[] bytes, String abs_pathe, String des_path,
			String from, ICommonCallback3 callback);

	/**
	 * Two separately serialized messages: the Hardware first, then the WifiInfo.
	 */
	private native void nativeUploadWifiInfo(long nativeHandle, byte[] request, byte[] wifi_info,
			final ICommonCallback3 callback);

	/**
	 * Only create calls this constructor, so a zero handle fails at construction time instead of
	 * at a later native call.
	 */
	private AppStoreService(long nativeHandle) {
		super();
		// Check.checkTrue receives the message "AppStoreService init" for the case where the
		// handle is zero.
		Check.checkTrue(nativeHandle != 0, "AppStoreService init");
		this.mNativeHandle = nativeHandle;
	}

	/**
	 * Package-level factory that returns the interface type, keeping the private constructor the
	 * only way in.
	 */
	static IAppStoreService create(long nativeHandle) {
		return new AppStoreService(nativeHandle);
	}

	/**
	 * Resolves the instance through the current profile's service manager, so the result follows
	 * profile switches.
	 */
	public static AppStoreService getService() {
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
				.GetAppStoreService();
	}

	/**
	 * Serializes with MessageNano.toByteArray and passes the caller's callback as is, so success,
	 * error and payload decoding all belong to that callback.
	 */
	public void AddPromotionCaseOrder(AddOrderRequest request, ICommonResultDataISBsCallback callback) {
		nativeAddPromotionCaseOrder(mNativeHandle, MessageNano.toByteArray(request), callback);
	}
	
	/**
	 * Same pass-through shape: request bytes in, native reply delivered directly to the supplied
	 * callback.
	 */
	public void AddServiceCorp(AddServiceCorpRequest request, ICommonResultDataISBsCallback callback) {
		nativeAddServiceCorp(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	@Override
	public void AddThirdAppOrder(ThirdAppOrderRequest request, ICommonResultDataISBsCallback callback) {
		nativeAddThirdAppOrder(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	@Override
	public void ApplyInvoice(ApplyInvoiceRequest request, ICommonResultDataISBsCallback callback) {
		nativeApplyInvoice(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	@Override
	public void ApplyRefundThirdAppOrder(RefundRequest request, ICommonResultDataISBsCallback callback) {
		nativeApplyRefundThirdAppOrder(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	/**
	 * The permit calculation runs natively; nothing here inspects or caches its outcome.
	 */
	public void CalInstallAppPermit(InstallPermitRequest request, ICommonResultDataISBsCallback callback) {
		nativeCalInstallAppPermit(mNativeHandle, MessageNano.toByteArray(request), callback);
	}
	
	public void CalPromotionCaseOrderDiscount(PromotionDiscountRequest request, ICommonResultDataISBsCallback callback) {
		nativeCalPromotionCaseOrderDiscount(mNativeHandle, MessageNano.toByteArray(request), callback);
	}
	
	/**
	 * Both price calculations share AppStoreProtos.CalcPriceRequest but reach different native
	 * entry points; this one is for promotion-case orders.
	 */
	public void CalPromotionCaseOrderPrice(AppStoreProtos.CalcPriceRequest request, ICommonResultDataISBsCallback callback) {
		nativeCalPromotionCaseOrderPrice(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	@Override
	public void CalThirdAppOrderPrice(AppStoreProtos.CalcPriceRequest request, ICommonResultDataISBsCallback callback) {
		nativeCalThirdAppOrderPrice(mNativeHandle, MessageNano.toByteArray(request), callback);
	}
	
	@Override
	public void CheckHardwareSignature(String sn, String hardwareId, ICommonThreeStringCallback mCommonThreeStringCallback) {
		// Strings go through unserialized; the caller's three-string callback receives the native
		// reply directly.
		nativeCheckHardwareSignature(mNativeHandle, sn, hardwareId, mCommonThreeStringCallback);
	}

	/**
	 * 关闭第三方应用订单。
	 */
	@Override
	public void CloseThirdAppOrder(AppStoreProtos.CloseThirdAppOrderRequest request, ICommonResultDataISBsCallback callback) {
		nativeCloseThirdAppOrder(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	public void DeletePrinterJob(PrinterJob request, final ICommonResultCallback callback) {

		// The adapter reduces the native reply to its error code; the handle, code, key and byte
		// lists are dropped.
		nativeDeletePrinterJob(mNativeHandle, MessageNano.toByteArray(request), new com.tencent.wework.foundation.callback.ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String strKey, byte[][] bytesList) {
				// With a null callback the delete still runs natively, but its result is
				// discarded.
				if ( callback != null) {
					callback.onResult(error);
				}
			}
		});
	}

	@Override
	public void EditAppPaidVerifyRecord(OpenApiProto.EditPaidVerifyRequest request,
			ICommonResultDataISBsCallback mResultCallback) {
		// Pass-through; the paid-verify edit result reaches mResultCallback without Java-side
		// decoding.
		nativeEditAppPaidVerifyRecord(mNativeHandle, MessageNano.toByteArray(request), mResultCallback);
	}

	public void ExecutePrinterJobList(String commonCode, PrinterJobList request, final ICommonStringCallback callback) {

		// The adapter forwards the error plus the reply's string slot (strKey) and ignores its
		// longs and byte arrays.
		nativeExecutePrinterJobList(mNativeHandle, commonCode, MessageNano.toByteArray(request),
				new com.tencent.wework.foundation.callback.ICommonCallback3() {

					@Override
					public void call(int error, long handle, long code, String strKey, byte[][] bytesList) {
						if ( callback != null) {
							callback.onResult(error, strKey);
						}
					}
				});
	}

	/**
	 * 获取App应用信息
	 */
	@Override
	public void GetAppInfo(GetAppInfoRequest request, final InstallAppsCallBack callback) {

		Logger.t(TAG, "GetAppInfo  scene = ", request.scene);

		// data[0] must hold an AppInfoResult and data[1] an AppListResult; a shorter array throws
		// on the index and ends in the catch branch.
		nativeGetAppInfo(mNativeHandle, GetAppInfoRequest.toByteArray(request), new ICommonRawDataListCallback() {

			@Override
			public void onResult(int error, byte[][] data) {

				Logger.t(TAG, "GetAppInfo callback errorcode=", error);

				try {
					AppInfoResult appInfoResult = AppInfoResult.parseFrom(data[0]);
					AppListResult appListResult = AppListResult.parseFrom(data[1]);

					// Arrays.asList over a message array is fixed-size, so each array is copied
					// into a new ArrayList that the caller can change; a null array field throws
					// here and falls to the catch.
					callback.callback(error, appInfoResult.errmsg, appListResult.localId,
							new ArrayList<>(Arrays.asList(appListResult.apps)),
							new ArrayList<>(Arrays.asList(appInfoResult.items)),
							appListResult.extraInfo);

					Logger.t(TAG, "GetAppInfo callback done");
				}
				catch (Exception e) {

					// On any failure the caller gets error 1 with empty lists and a fresh
					// VendorInfo instead of nulls.
					if ( callback != null) {
						// The fallback local id is 0L, whatever the native side reported.
						callback.callback(1, null, 0L, new ArrayList<>(),
								new ArrayList<>(), new VendorInfo());
					}

					Logger.t(TAG, "GetAppInfo callback err:", e);
				}
			}
		});
	}
	
	/**
	 * 获取App应用信息 App的详细信息
	 */
	@Override
	public void GetAppInfo(String appId, final GetAppInfoCallBack callback) {
		Logger.t(TAG, "GetAppInfo appId=", appId);

		// This overload fetches one app by id string, and its reply is a single AppDetailResult
		// instead of two messages.
		nativeGetAppInfo(mNativeHandle, appId, new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long code, byte[] bytes) {

				// A nonzero local_id marks the reply as local rather than fetched; for example 7
				// gives true and 0 gives false.
				boolean isLocalData = local_id != 0;
				Logger.t(TAG, "GetAppInfo callback errorcode=", error, " isLocalData=", isLocalData);

				try {
					// A parse failure or a null scenes array raises an exception and lands in the
					// catch branch below.
					AppDetailResult appDetailResult = AppDetailResult.parseFrom(bytes);

					callback.callback(error, isLocalData, appDetailResult.appInfo, appDetailResult.extraInfo,
							new ArrayList<>(Arrays.asList(appDetailResult.scenes)),
							appDetailResult.orderInfo, appDetailResult.isCanAddOrderInfo);

					Logger.t(TAG, "GetAppInfo callback done");
				}
				catch (Exception e) {

					// On failure every payload argument is null and the error becomes 1;
					// isLocalData is still reported.
					callback.callback(1, isLocalData, null, null, null, null, null);

					Logger.t(TAG, "GetAppInfo callback err:", e);
				}
			}
		});
	}

	@Override
	public void GetAppPaidVerifyRecord(GetPaidVerifyRequest request,
			ICommonResultDataISBsCallback mResultCallback) {
		// Pass-through; the paid-verify record arrives at mResultCallback untouched.
		nativeGetAppPaidVerifyRecord(mNativeHandle, MessageNano.toByteArray(request), mResultCallback);
	}

	/**
	 * 根据APP分类ID获取分类下所有APP的简要信息
	 */
	@Override
    public void GetAppsByCategoryId(int categoryid, String servicecorpid, boolean onlyInstalled, final GetAppsCallBack callback) {
		Logger.t(TAG, "GetAppsByCategoryId categoryId=", categoryid, " serviceCorpId=", servicecorpid, " onlyInstalled=", onlyInstalled);

		// servicecorpid and onlyInstalled go to native as they are; filtering happens there, not
		// in Java.
		nativeGetAppsByCategoryId(mNativeHandle, categoryid, servicecorpid, onlyInstalled, new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long code, byte[] bytes) {

				boolean isLocalData = local_id != 0;
				Logger.t(TAG, "GetAppsByCategoryId callback errorcode=", error, " isLocalData=", isLocalData);

				try {
					// The parsed AppListResult goes out whole; unlike GetHomePageApps, no array
					// field is replaced when null.
					AppListResult appListResult = AppListResult.parseFrom(bytes);
					callback.callback(error, isLocalData, appListResult);
					Logger.t(TAG, "GetAppsByCategoryId callback done");
				}
				catch (Exception e) {

					// On failure the caller gets error 1 with a fresh, empty AppListResult instead
					// of null.
					callback.callback(1, isLocalData, new AppListResult());

					Logger.t(TAG, "GetAppsByCategoryId callback err:", e);
				}
			}
		});
	}

	/**
	 * 从缓存中获取硬件详细信息
	 */
	@Override
	public Hardware GetHardwareByIdFromCache(long id) {

		// Synchronous cache lookup; null means the native cache had nothing for this id.
		byte[] data = nativeGetHardwareByIdFromCache(mNativeHandle, id);
		if (data == null) {
			return null;
		}
		else {
			try {
				// Bytes that do not parse make the method print the stack trace and fall through
				// to return null.
				return Hardware.parseFrom(data);
			}
			catch (InvalidProtocolBufferNanoException e) {
				e.printStackTrace();
			}
		}
		// Reached only after a parse failure, so callers see null both for a cache miss and for
		// bad bytes.
		return null;
	}

	@Override
    public void GetHardwareDetailInfo(int scene,Hardware hardware, String hardwareId, final GetHardwareDetailInfoCallback callback) {

		// The Hardware message is serialized and the separate hardwareId string is also sent; the
		// adapter later reads hardware.hardwareId from the same argument.
		nativeGetHardwareDetailInfo(mNativeHandle, scene, Hardware.toByteArray(hardware), hardwareId, new ICommonCallback3() {

			@Override
			public void call(int error, long localId, long requestId, String errorMsg, byte[][] data) {

				// Without a callback nothing is parsed.
				if ( callback == null ) {
					return;
				}

				// Stays null when data is null, empty or does not parse, since every Throwable is
				// swallowed below.
				HardwareDetail hardwareDetail = null;
				try {
					hardwareDetail = HardwareDetail.parseFrom(data[0]);

					// 返回的详情缺少硬件 id 时沿用请求中的 id
					if(hardwareDetail != null && hardwareDetail.hardware != null && hardwareDetail.hardware.hardwareId == 0){
						// Example: request hardwareId 42 with reply hardwareId 0 gives 42 in the
						// delivered detail; a nonzero reply id is kept.
						hardwareDetail.hardware.hardwareId = hardware.hardwareId;
					}
				} catch (Throwable e) {

				}

				// bGetData is true only for localId above 0; the error and message come from
				// native even if parsing failed.
				callback.onResult(error, errorMsg, localId > 0, hardwareDetail);
			}
		});

	}

	@Override
	public void GetHardwareList(HardwareListRequest req, final GetHardwareListCallback callback) {

		// The request is serialized, and each element of the reply array holds one Hardware.
		nativeGetHardwareList(mNativeHandle, HardwareListRequest.toByteArray(req), new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				// Starts empty, so a null data array yields an empty list rather than null.
				ArrayList<Hardware> hardwares = new ArrayList<Hardware>();
				try {
					// Parsing stops at the first bad element; for example, with four items and the
					// third corrupt, the list holds the first two.
					for (byte[] item : data) {
						hardwares.add(Hardware.parseFrom(item));
					}
				} catch (Throwable e) {

				}

				callback.onResult(error, hardwares);
			}

		});
		
	}

	@Override
	public void GetHardwareModelList(final GetHardwareModelListCallback callback, boolean througthLocalCache) {

		// througthLocalCache goes to native as its trailing local flag.
		nativeGetHardwareModelList(mNativeHandle, new ICommonCallback3() {

			@Override
			public void call(int error, long notServerData, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				// Each reply element is parsed as a HardwareListRequest, which the callback
				// receives as a model entry.
				ArrayList<HardwareListRequest> hardwares = new ArrayList<HardwareListRequest>();
				try {
					// As in GetHardwareList, a bad element truncates the list at that point
					// instead of failing the call.
					for (byte[] item : data) {
						hardwares.add(HardwareListRequest.parseFrom(item));
					}
				} catch (Throwable e) {

				}

				// Any value above 0 counts as notServerData.
				callback.onResult(error, notServerData > 0, hardwares);
			}

		} , througthLocalCache);

	}

	/**
	 * 获取首页应用列表
	 */
	@Override
    public void GetHomePageApps(final GetAppsCallBack callback) {
		Logger.t(TAG, "GetHomePageApps");

		// Home-page apps need no request body; only the handle and the adapter go to native.
		nativeGetHomePageApps(mNativeHandle, new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long reserved, byte[] bytes) {

				boolean isLocalData = local_id != 0;
				Logger.t(TAG, "GetHomePageApps callback errorcode=", error, " isLocalData=", isLocalData);

				try {
					AppListResult appListResult = AppListResult.parseFrom(bytes);
					// A null homeApps becomes an empty array so consumers can iterate it without a
					// null check.
					if(appListResult.homeApps == null) {
						appListResult.homeApps = new AppSummary[]{};
					}

					callback.callback(error, isLocalData, appListResult);

					Logger.t(TAG, "GetHomePageApps callback done");
				}
				catch (Exception e) {

					// Parse failure yields error 1 and an empty AppListResult, so homeApps is not
					// filled in.
					callback.callback(1, isLocalData, new AppListResult());

					Logger.t(TAG, "GetHomePageApps callback err:", e);
				}
			}

		});
	}

	/**
	 * 获取行业应用用户评分/评论
	 */
    public void GetIndustryUserComments(String openCaseId, int offset, int limit, final GetUserCommentsCallBack callback) {

		Logger.t(TAG, "GetIndustryUserComments appId=", openCaseId, " offset, limit=",offset, limit);

		// Builds the request by openCaseId, whereas GetUserComments sets thirdappId; both share
		// nativeGetUserComments.
		UserCommentsRequest request = new UserCommentsRequest();
		request.openCaseId = openCaseId;
		request.offset = offset;
		request.limit = limit;

		// Log lines inside this adapter use the GetUserComments wording even though they belong to
		// the industry variant.
		nativeGetUserComments(mNativeHandle, UserCommentsRequest.toByteArray(request), new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long reserved, byte[] bytes) {

				boolean is_local_data = local_id != 0;
				Logger.t(TAG, "GetUserComments callback errorcode=", error, " isLocalData=", is_local_data);

				try {
					UserCommentsResult userCommentsResult = UserCommentsResult.parseFrom(bytes);

					// comments goes out as the raw array, with no ArrayList copy as in the
					// app-list methods.
					callback.callback(error, is_local_data, userCommentsResult.comments);
					Logger.t(TAG, "GetUserComments callback done");
				}
				catch (Exception e) {

					// On failure the comments argument is null, not an empty array, so callers
					// must check it.
					callback.callback(1, is_local_data, null);

					Logger.t(TAG, "GetUserComments callback err:", e);
				}
			}

		});
	}

	public void GetPrinterHardwareList(final GetPrinterListCallback callback) {

		nativeGetPrinterHardwareList(mNativeHandle, new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				// The holder is created before parsing, so even a failed parse gives the callback
				// a non-null PrinterHardwareList.
				PrinterHardwareList hardwares = new PrinterHardwareList();
				try {
					// The array is sized from data first; if item 2 of 4 fails, slots 0 and 1 hold
					// printers and slots 2 and 3 stay null.
					hardwares.printers = new Hardware[data.length];
					int i = 0;
					for (byte[] item : data) {
						hardwares.printers[i++] = Hardware.parseFrom(item);
					}
				} catch (Throwable e) {

				}

				callback.onResult(error, hardwares);
			}

		});
	}

	public void GetPrinterJobListByCode(String code, final GetPrinterJobListCallback callback) {

		nativeGetPrinterJobListByCode(mNativeHandle, code, new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long resultCode, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				// Both results start null and are parsed in separate try blocks, so a bad job list
				// does not stop the hardware from parsing.
				PrinterJobList jobList = null;
				Hardware hardware = null;
				try {
					jobList = PrinterJobList.parseFrom(data[0]);
				} catch (Throwable e) {

				}
				try {
					// A one-element reply makes data[1] throw, leaving hardware null while jobList
					// may still be set.
					hardware = Hardware.parseFrom(data[1]);
				} catch (Throwable e) {

				}

				// errMsg from native is forwarded as is, next to whichever of the two objects
				// parsed.
				callback.onResult(error, errMsg, jobList, hardware);
			}

		});
	}

	public void GetPrinterJobListByJobId(String[] jobids, final GetPrinterJobListCallback callback) {

		// Same reply layout as GetPrinterJobListByCode: job list at index 0, hardware at index 1.
		nativeGetPrinterJobListByJobId(mNativeHandle, jobids, new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				PrinterJobList jobList = null;
				Hardware hardware = null;
				try {
					// Each index is parsed on its own, so the callback may get any mix of null and
					// parsed values.
					jobList = PrinterJobList.parseFrom(data[0]);
				} catch (Throwable e) {

				}
				try {
					hardware = Hardware.parseFrom(data[1]);
				} catch (Throwable e) {

				}

				callback.onResult(error, errMsg, jobList, hardware);
			}

		});
	}

	public void GetPrinterSetting(Hardware hardware, final GetPrinterSettingCallback callback) {

		// The whole Hardware message identifies the printer whose settings are wanted.
		nativeGetPrinterSetting(mNativeHandle, Hardware.toByteArray(hardware), new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				PrinterSetting printerSetting = null;
				try {
					// Only the first reply element is read; any others are ignored.
					printerSetting = PrinterSetting.parseFrom(data[0]);
				} catch (Throwable e) {

				}
				// printerSetting is null when the reply is empty or does not parse, whatever the
				// error code says.
				callback.onResult(error, printerSetting);
			}

		});
	}

	public void GetPromotionCaseDetail(PromotionCaseRequest request, ICommonResultDataISBsCallback callback) {
		// Pass-through; the detail and list calls below share PromotionCaseRequest-style
		// serialization and raw callbacks.
		nativeGetPromotionCaseDetail(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	public void GetPromotionCaseList(PromotionCaseListRequest request, ICommonResultDataISBsCallback callback) {
		nativeGetPromotionCaseList(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	public void GetPromotionCasePaidInfo(PromotionCaseRequest request, ICommonResultDataISBsCallback callback) {
		// Reuses PromotionCaseRequest, the detail call's type, to ask for paid-user info.
		nativeGetPromotionCasePaidInfo(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	/**
	 * 服务商信息
	 */
	@Override
	public void GetServiceCorpInfo(String serviceCorpId, final GetServerCorpInfoCallBack callback) {
		Logger.t(TAG, "GetServiceCorpInfo serviceCorpId=", serviceCorpId);

		// The id string goes to native as given; the second long in the reply is named
		// serviceCorpId but is unused.
		nativeGetServiceCorpInfo(mNativeHandle, serviceCorpId, new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long serviceCorpId, byte[] bytes) {

				boolean isLocalData = local_id != 0;
				Logger.t(TAG, "GetServiceCorpInfo callback errorcode=", error, " isLocalData=", isLocalData);

				try {
					ServiceCorpInfoResult serviceCorpInfoResult = ServiceCorpInfoResult.parseFrom(bytes);

					// corpInfos is copied into a mutable ArrayList; extraInfo is passed on as
					// parsed.
					callback.callback(error, isLocalData,
							new ArrayList<>(Arrays.asList(serviceCorpInfoResult.corpInfos)),
							serviceCorpInfoResult.extraInfo);

					Logger.t(TAG, "GetServiceCorpInfo callback done");
				}
				catch (Exception e) {
					// Failure sends error 1 with a null list and null extra info, not empty
					// values.
					callback.callback(1, isLocalData, null, null);

					Logger.t(TAG, "GetServiceCorpInfo callback err:", e);
				}
			}

		});

	}
	
	public void GetSimpleServiceCorpInfo(GetSimpleServiceCorpInfoRequest request, ICommonResultDataISBsCallback callback) {
		// Pass-through; the simple corp info reaches the callback undecoded.
		nativeGetSimpleServiceCorpInfo(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	@Override
	public void GetSpecificHardwareList(int type, ICommonCallback3 callBack) {
		// The caller's ICommonCallback3 goes straight to native, so it must decode the raw byte
		// arrays itself.
		nativeGetSpecificHardwareList(mNativeHandle, type, callBack);
	}

	/**
	 * 获取产品规格信息。
	 */
	@Override
	public void GetStandardPriceInfo(StandardPriceRequest request, ICommonResultDataISBsCallback callback) {
		// Pass-through of a serialized StandardPriceRequest.
		nativeGetStandardPriceInfo(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	/**
	 * 获取第三方应用订单的扩展信息。
	 */
	@Override
	public void GetThirdAppOrderExtraInfo(ThirdAppOrderExtraInfoRequest request,
			ICommonResultDataISBsCallback callback) {
		// Pass-through; the extra-info reply reaches the callback unparsed.
		nativeGetThirdAppOrderExtraInfo(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	/**
	 * 获取第三方应用的订单列表。
	 */
	@Override
	public void GetThirdAppOrderList(ThirdAppOrderListRequest request, ICommonResultDataISBsCallback callback) {
		// Pass-through; paging or filtering fields, if any, travel inside the serialized request.
		nativeGetThirdAppOrderList(mNativeHandle, MessageNano.toByteArray(request), callback);
	}

	/**
	 * 获取用户评论
	 */
	@Override
    public void GetUserComments(String appId, int offset, int limit, final GetUserCommentsCallBack callback) {
		Logger.t(TAG, "GetUserComments appId=", appId, " offset, limit=",offset, limit);

		UserCommentsRequest request = new UserCommentsRequest();
		// App comments are keyed by thirdappId; offset and limit are copied unchecked, so range
		// rules rest with native.
		request.thirdappId = appId;
		request.offset = offset;
		request.limit = limit;

		nativeGetUserComments(mNativeHandle, UserCommentsRequest.toByteArray(request), new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long reserved, byte[] bytes) {

				// Any nonzero local_id counts as local data, the same rule as the other
				// ICommonCallback adapters.
				boolean is_local_data = local_id != 0;
				Logger.t(TAG, "GetUserComments callback errorcode=", error, " isLocalData=", is_local_data);

				try {
					UserCommentsResult userCommentsResult = UserCommentsResult.parseFrom(bytes);

					callback.callback(error, is_local_data, userCommentsResult.comments);
					Logger.t(TAG, "GetUserComments callback done");
				}
				catch (Exception e) {

					// Parse failure reports error 1 and null comments, even when native reported
					// success.
					callback.callback(1, is_local_data, null);

					Logger.t(TAG, "GetUserComments callback err:", e);
				}
			}

		});
	}

	@Override
	public void GetVisibleRangeTextWithPermit(GetVisibleRangeTextWithPermitRequest req, ICommonCallback3 callback) {
		// Request is serialized here, but the reply is left for the caller's own callback to
		// decode.
		nativeGetVisibleRangeTextWithPermit(mNativeHandle, GetVisibleRangeTextWithPermitRequest.toByteArray(req), callback);
	}

	public boolean HasSpecificHardware(int common_code) {
		// common_code is passed to the native type parameter unchanged.
		int hasSpecificHardware = nativeHasSpecificHardware(mNativeHandle, common_code);

		// Only exactly 1 means present; 0, -1 or 2 all give false.
		return hasSpecificHardware == 1;
	}

	/**
	 * 安装App。
	 */
	@Override
    public void InstallApp(InstallRequest req, final BatchInstallAppsCallBack pCallback) {
		Logger.t(TAG, "InstallApp");

		// Of the three reply arrays, only appInfos[0] is read; earlier_content and empty_data are
		// ignored.
		nativeInstallApp(mNativeHandle, InstallRequest.toByteArray(req), new IBatchInstallAppsCallBack() {
			@Override
			public void onResult(int error, String errMsg, byte[][] appInfos, byte[][] earlier_content, byte[][] empty_data) {
				// Declared final and assigned only in the try; the return in the catch keeps the
				// later use definitely assigned.
				final AppInfoResult appInfoResult;
				try {
					Logger.t(TAG, "InstallApp end", error, errMsg);

					// If parsing fails or appInfos is empty, the throwable is logged and
					// pCallback gets a nonzero error with a null result.
					appInfoResult = AppInfoResult.parseFrom(appInfos[0]);
				} catch (Throwable t) {
					Logger.d(TAG, "InstallApp onResult", t);
					// A native success whose payload fails to parse becomes error 1; a native
					// error such as 5 is passed through as 5.
					pCallback.callback(error != 0 ? error : 1, errMsg, null);
					return;
				}
				// Reached only after a successful parse, so the result given here is never null.
				pCallback.callback(error, errMsg, appInfoResult);
			}
		});
	}

	@Override
	public boolean IsHardwareInstalled(Hardware req) {
		// A null argument returns false without a native call, since the Hardware cannot be
		// serialized.
		if (req == null) {
			return false;
		}
		return nativeIsHardwareInstalled(mNativeHandle , Hardware.toByteArray(req));
	}

	@Override
	public void OperateHardware(int operation, Hardware req, final OperateHardwareCallback callback) {
		// A null Hardware returns at once, so the native operation never runs and the callback is
		// never invoked.
		if (req == null) {
			return;
		}
		// operation is forwarded untouched; the adapter reports only the error code.
		nativeOperateHardware(mNativeHandle, operation, Hardware.toByteArray(req), new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] bytesList) {
				if ( callback != null) {
					callback.onResult(error);
				}
			}

		});
	}

	@Override
	public void QueryHardwareListByAppID(long appId, QueryHardwareListByAppIDCallback callback) {

		// The caller's QueryHardwareListByAppID callback receives the native reply directly.
		nativeQueryHardwareListByAppID(mNativeHandle, appId, callback);
	}

	@Override
    public void QueryHardwareMatchingInfo(int model, List<HardwareMatchingItem> item_list, final QueryHardwareMatchingInfoCallback callback) {

		// Sized from the list, so a null list gives a zero-length array and three items give
		// byte[3][].
		byte[][] contents = new byte[item_list == null ? 0 : item_list.size()][];

		if (item_list != null && item_list.size() > 0) {
			int i = 0;
			for (HardwareMatchingItem item : item_list) {
				// Items are serialized in iteration order, so row i matches the list's i-th
				// element.
				contents[i] = HardwareMatchingItem.toByteArray(item); 
				++i;
			}
		}

		// The call is made even for an empty or null list, with zero rows.
		nativeQueryHardwareMatchingInfo(mNativeHandle, model, contents, new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				// A bad element ends parsing early; the list then holds only the items parsed
				// before it.
				ArrayList<Hardware> hardwares = new ArrayList<Hardware>();
				try {
					for (byte[] item : data) {
						hardwares.add(Hardware.parseFrom(item));
					}
				} catch (Throwable e) {

				}

				callback.onResult(error, hardwares);
			}

		});
	}

	@Override
	public void QueryHardwareMatchingMode(String common_code, final QueryHardwareMatchingModeCallback callback) {

		// The matching mode is keyed by common_code, passed as a plain string.
		nativeQueryHardwareMatchingMode(mNativeHandle, common_code, new ICommonCallback3() {

			@Override
			public void call(int error, long mode, long code, String errMsg, byte[][] bytesList) {
				if ( callback != null) {
					// The mode arrives in the first long of the native reply, and the other reply fields are
					// ignored.
					callback.onResult(error, mode);
				}
			}

		});
	}
	
	/**
	 * 查询硬件服务端签名信息
	 */
	@Override
	public void QueryServerSignatureInfo(long appId, String sn, String hardwareId, ICommonThreeStringCallback mCommonThreeStringCallback) {
		// Pass-through; appId, sn and hardwareId go to native unserialized.
		nativeQueryServerSignatureInfo(mNativeHandle , appId, sn, hardwareId, mCommonThreeStringCallback);
	}

	/**
	 * 根据关键字搜索APP，返回所有匹配的APP的简要信息
	 */
	@Override
	public void SearchApp(String keyword, final SearchAppCallBack callback) {
		Logger.t(TAG, "SearchApp keyword=", keyword);

		// When StringUtil.isEmpty reports the keyword empty, no native search runs; the callback
		// gets error 0 with three empty lists at once.
		if ( StringUtil.isEmpty(keyword)) {
			callback.callback(0, new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0));
			return;
		}

		nativeSearchApp(mNativeHandle, keyword, new ICommonCallback() {

			@Override
			public void call(int error, long local_id, long reserved, byte[] bytes) {

				Logger.t(TAG, "SearchApp callback errorcode=", error);

				try {
					// A null apps, serviceCorps or hardwares array throws in Arrays.asList and
					// leads to the catch branch.
					SearchAppResult searchAppResult = SearchAppResult.parseFrom(bytes);

					// Each result array is copied into its own mutable ArrayList, in the order
					// apps, service corps, hardware.
					callback.callback(error, new ArrayList<>(Arrays.asList(searchAppResult.apps)),
						new ArrayList<>(Arrays.asList(searchAppResult.serviceCorps)),
						new ArrayList<>(Arrays.asList(searchAppResult.hardwares)));

					Logger.t(TAG, "SearchApp callback done");
				}
				catch (Exception e) {

					// On failure all three lists are null, unlike the empty-keyword case, which
					// gives empty lists.
					callback.callback(1, null, null, null);

					Logger.t(TAG, "SearchApp callback err:", e);
				}
			}

		});
	}

	/**
	 * 设置用户评分/评论
	 */
	@Override
    public void SetUserComment(AppStoreProtos.RankEntry commentRequest, final SetUserCommentCallBack callback) {
		Logger.t(TAG, "SetUserComment");

		// The comment goes out as a serialized RankEntry; nFlag in the reply is not used.
		nativeSetUserComment(mNativeHandle, AppStoreProtos.RankEntry.toByteArray(commentRequest), new ICommonCallback() {

			@Override
			public void call(int error, long nFlag, long reserved, byte[] bytes) {

				Logger.t(TAG, "SetUserComment callback errorcode=", error);

				try {
					SetUserCommentResult setCommentResult = SetUserCommentResult.parseFrom(bytes);

					// errmsg and commentInfo come from the parsed result, not from any native
					// string.
					callback.callback(error, setCommentResult.errmsg, setCommentResult.commentInfo);

					Logger.t(TAG, "SetUserComment callback done");
				}
				catch (Exception e) {

					// Parse failure gives error 1 with null message and comment info.
					callback.callback(1, null, null);

					Logger.t(TAG, "SetUserComment callback err:", e);
				}
			}

		});
	}

	public void SubmitPrinterJob(PrinterJob job, final SubmitPrinterJobCallback callback) {

		// Serializes the job with MessageNano; the reply's first element is read back as the
		// submitted job.
		nativeSubmitPrinterJob(mNativeHandle, MessageNano.toByteArray(job), new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				PrinterJob result = null;
				try {
					// result stays null when the reply is empty or does not parse.
					result = PrinterJob.parseFrom(data[0]);
				} catch (Throwable e) {

				}

				// errMsg comes from native and is forwarded even when result is null.
				callback.onResult(error, errMsg, result);
			}

		});
	}

	public void UploadPrinterFile(Hardware hardware, String abspath, String despath, String tag, final UploadPrinterFileCallback callback) {

		// abspath, despath and tag become the native abs_pathe, des_path and from arguments, in
		// that order.
		nativeUploadPrinterFile(mNativeHandle, Hardware.toByteArray(hardware), abspath, despath, tag, new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] data) {

				if ( callback == null ) {
					return;
				}

				PrinterJob result = null;
				try {
					// Like SubmitPrinterJob, only data[0] is read, as a PrinterJob.
					result = PrinterJob.parseFrom(data[0]);
				} catch (Throwable e) {

				}

				// Unlike SubmitPrinterJob, this callback gets no error message, only the code and
				// the job.
				callback.onResult(error, result);
			}

		});
	}

	@Override
	public void UploadWifiInfo(Hardware hardware, WifiInfo wifiInfo, final UploadWifiInfoCallback callback) {

		// Both messages are serialized, and the adapter keeps only the error code.
		nativeUploadWifiInfo(mNativeHandle, Hardware.toByteArray(hardware), WifiInfo.toByteArray(wifiInfo), new ICommonCallback3() {

			@Override
			public void call(int error, long handle, long code, String errMsg, byte[][] bytesList) {
				if ( callback != null) {
					callback.onResult(error);
				}
			}

		});
	}

	/**
	 * Receives only the native error code from OperateHardware.
	 */
	public interface OperateHardwareCallback {
	    void onResult(int errCode);
	}

	/**
	 * The list is never null but may be shorter than the native reply when an element fails to
	 * parse.
	 */
	public interface GetHardwareListCallback {
	    void onResult(int errCode, List<Hardware> list);
	}

	/**
	 * Same contract as GetHardwareListCallback: an empty or truncated list on bad data, never
	 * null.
	 */
	public interface QueryHardwareMatchingInfoCallback {
		void onResult(int errCode, List<Hardware> list);
	}

	/**
	 * mode is the raw first long of the native reply.
	 */
	public interface QueryHardwareMatchingModeCallback {
	    void onResult(int errCode, long mode);
	}

	/**
	 * printerJob may be null while errCode and errMsg still carry native values.
	 */
	public interface SubmitPrinterJobCallback {
		void onResult(int errCode, String errMsg, PrinterJob printerJob);
	}

	/**
	 * printerJob is null if the reply's first element is missing or does not parse.
	 */
	public interface UploadPrinterFileCallback {
		void onResult(int errCode, PrinterJob printerJob);
	}

	/**
	 * Each object argument is parsed on its own, so either may be null regardless of the other.
	 */
	public interface GetPrinterJobListCallback {
		void onResult(int errCode, String errMsg, PrinterJobList jsonResult, Hardware jsonHardWare);
	}

	/**
	 * printerList is never null, but its printers array can hold nulls after a partial parse.
	 */
	public interface GetPrinterListCallback {
		void onResult(int errCode, PrinterHardwareList printerList);
	}

	/**
	 * Receives only the error code from UploadWifiInfo.
	 */
	public interface UploadWifiInfoCallback {
		void onResult(int errCode);
	}

	/**
	 * result is null when the reply's first element is missing or does not parse.
	 */
	public interface GetPrinterSettingCallback {
	    void onResult(int errCode, PrinterSetting result);
	}

	/**
	 * notServerData is true for any native long above 0; the list holds model entries parsed as
	 * HardwareListRequest.
	 */
	public interface GetHardwareModelListCallback {
		void onResult(int errCode, boolean notServerData, List<HardwareListRequest> list);
	}

}
