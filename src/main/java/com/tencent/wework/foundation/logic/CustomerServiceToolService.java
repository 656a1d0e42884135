/*
 * Wraps a native customer-service engine behind a Java API: each public method forwards its
 * arguments, plus the native handle held in mNativeHandle, to a matching private native method.
 * Protobuf-nano messages are turned into byte arrays on the way in, and results come back as bytes
 * that are parsed here into WwCustomer or CustomerCgi messages. Many calls are asynchronous, and
 * anonymous adapter callbacks turn raw native results into typed lists, single messages or
 * jdeferred promises. Native events reach Java through one internal observer, which is registered
 * while at least one external observer is present and fans each event out to the weak observer
 * list.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResult2DataCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.ICommonThreeIntCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetBehaviorDataDetailCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListPagerCallback2;
import com.tencent.wework.foundation.callback.IGetMassSendListCallback;
import com.tencent.wework.foundation.callback.IGetMassSendStateCallback;
import com.tencent.wework.foundation.callback.ITwoByteArrayCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CustomerCgi;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

/**
 * Every method reads mNativeHandle, which the constructor sets and finalize clears, so an instance
 * is usable only while it holds the handle the service manager gave it.
 */
public class CustomerServiceToolService extends NativeHandleHolder
{
	/**
	 * Plain int codes in the range 0 to 2, exposed as public constants; no method in this class
	 * reads them.
	 */
	public static final int CUSTOMER_STATE_PENDING = 0;
	public static final int CUSTOMER_STATE_NONE = 1;
	public static final int CUSTOMER_STATE_STAFF = 2;
	public static final String LOG_TAG = "CustomerServiceToolService";
	/**
	 * Holds the caller-supplied observers and also serves as the lock that keeps the list and
	 * mInternalObserver consistent between addObserver and removeObserver.
	 */
	private WeakObserverList<IEnterpriseCustomerServiceObserver> mExternalObserverList = new WeakObserverList<IEnterpriseCustomerServiceObserver>();
	/**
	 * Static and shared by every instance: when it is non-null, IsCustomerServiceEnabled returns
	 * it instead of asking native code; when it is null, the native answer is used.
	 */
	public static Boolean sIsCustomerServiceEnabled;
	/**
	 * Non-null exactly while it is registered with native code, which addObserver and
	 * removeObserver arrange under the lock on mExternalObserverList.
	 */
	private CustomerServiceToolServiceInternalObserver mInternalObserver;
	
	protected CustomerServiceToolService(long handle)
	{
		// A zero handle is rejected up front, because zero is the value finalize writes to mark
		// the handle as gone.
		Check.checkTrue(handle != 0, "");
		mNativeHandle = handle;
	}
	
	@Override
	protected void finalize()
	{
		// Only zeroes the field; nothing else is released from the Java side here.
		mNativeHandle = 0;
	}

	public static CustomerServiceToolService getService()
	{
	   try
	   {
	       // Walks the application, the current profile and its service manager to reach the
	       // per-profile instance; a failure anywhere along that chain lands in the catch below.
	       return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getCustomerServiceToolService();
	   }
	   catch (Throwable excep)
	   {
         Logger.error(LOG_TAG, new Object[] {
               "CustomerServiceToolService.getService",
               excep });
        }
        
        // Callers get null instead of an exception when the lookup fails, so they must check the
        // result before use.
        return null;
	}
	
	private native void nativeAddObserver(long handle, CustomerServiceToolServiceInternalObserver lsn);

	public void addObserver(IEnterpriseCustomerServiceObserver lsn)
	{
		if(lsn == null)
			return;
		synchronized (mExternalObserverList)
		{
			mExternalObserverList.addObserver(lsn);
			// The native side gets a single bridge observer however many external observers exist;
			// it is created on the first add and reused while the list is non-empty.
			if (mInternalObserver == null)
			{
				mInternalObserver = newInternalObserver();
				// Registration happens inside the synchronized block, so a concurrent
				// removeObserver cannot unregister it halfway through.
				nativeAddObserver(mNativeHandle, mInternalObserver);
			}
		}
	}
	
	private native void nativeRemoveObserver(long handle, CustomerServiceToolServiceInternalObserver lsn);

	public void removeObserver(IEnterpriseCustomerServiceObserver lsn)
	{
		if(lsn == null)
			return;
		synchronized (mExternalObserverList)
		{
			mExternalObserverList.removeObserver(lsn);
			// The bridge is unregistered only once the last external observer is gone; removing an
			// observer while others remain leaves native registration untouched.
			if (mExternalObserverList.isEmpty() && (mInternalObserver != null))
			{
				// The field is cleared after unregistering so that the next addObserver builds and
				// registers a fresh bridge.
				nativeRemoveObserver(mNativeHandle, mInternalObserver);
				mInternalObserver = null;
			}
		}
	}

	private native void nativeSync(long handle);

	public native void nativeFetchStatisticsData(long handle, boolean forceRefresh, long sTimestampSec, long eTimestampSec, byte[] queryInfo, ITwoByteArrayCallback callback);

	public void FetchStatisticsData(boolean forceRefresh, long sTimestampSec, long eTimestampSec, WwCustomer.KFMemInfo queryInfo, ITwoByteArrayCallback callback)
	{
        // A null queryInfo is sent to native code as a null byte array instead of being
        // serialized.
        nativeFetchStatisticsData(this.mNativeHandle, forceRefresh, sTimestampSec, eTimestampSec, ((queryInfo == null) ? null : MessageNano.toByteArray(queryInfo)), callback);
    }
	
	private native byte[] nativeGetStatisticsRangeInfo(long handle);

	public WwCustomer.KFMemInfo GetStatisticsRangeInfo()
	{
		// Returns null both when native code has no data and when the bytes fail to parse; the
		// parse failure is logged as a warning.
		byte[] bytes = nativeGetStatisticsRangeInfo(this.mNativeHandle);
		if (bytes != null) {
			try {
				return WwCustomer.KFMemInfo.parseFrom(bytes);
			} catch (InvalidProtocolBufferNanoException e) {
				Logger.warn(LOG_TAG, new Object[]{"GetStatisticsRangeInfo() parse Exception. ", e});
				return null;
			}
		}
		return null;
	}
	
	private native void nativeSetStatisticsRangeInfo(long handle, byte[] rangeInfo);

	public void SetStatisticsRangeInfo(WwCustomer.KFMemInfo rangeInfo)
	{
		// There is no null check here, unlike FetchStatisticsData, so rangeInfo must be non-null
		// before it is serialized.
		nativeSetStatisticsRangeInfo(this.mNativeHandle, MessageNano.toByteArray(rangeInfo));
	}
	
	private native void nativeFetchStaffStatDataList(long handle, byte[] query, ICommonCallback callback);

	public void FetchStaffStatDataList(WwCustomer.CurrentStatisticQuery query, ICommonCallback callback)
	{
        // The query is serialized without a null check, so callers must pass a message.
        nativeFetchStaffStatDataList(this.mNativeHandle, MessageNano.toByteArray(query), callback);
    }
	
	private native void nativeFetchListTotalCount(long handle, long start_time_sec, int time_range, ICommonCallback2 callback);

	public void FetchListTotalCount(long start_time_sec, int time_range, ICommonCallback2 callback)
	{
        nativeFetchListTotalCount(this.mNativeHandle, start_time_sec, time_range, callback);
    }
	
	private native void nativeGetBehaviorDataMainPage(long handle, long startTimeSec, long[] vids, long[] partyIds, boolean forceRefresh, int timeRange, int scene,
			ICommonResult2DataCallback callback);

	public void GetBehaviorDataMainPage(long startTimeSec, long[] vids, long[] partyIds, boolean forceRefresh, int timeRange, int scene,
			ICommonResult2DataCallback callback)
	{
		nativeGetBehaviorDataMainPage(this.mNativeHandle, startTimeSec, vids, partyIds, forceRefresh, timeRange, scene, callback);
	}
	
	private native void nativeGetBehaviorDataDetail(long handle, long startTimeSec, long[] vids, long[] partyIds, boolean forceRefresh, int timeRange, int scene,
			int sortType, int dataType, boolean ascending, IGetBehaviorDataDetailCallback callback);

	public void GetBehaviorDataDetail(long startTimeSec, long[] vids, long[] partyIds, boolean forceRefresh, int timeRange, int scene,
			int sortType, int dataType, boolean ascending, IGetBehaviorDataDetailCallback callback)
	{
		nativeGetBehaviorDataDetail(this.mNativeHandle, startTimeSec, vids, partyIds, forceRefresh, timeRange, scene, sortType, dataType, ascending, callback);
	}
	
	private native void nativeGetDismissUserParty(long handle, long[] vids, ICommonPbDataCallback callback);

	public void GetDismissUserParty(long[] vids, ICommonPbDataCallback callback)
	{
		nativeGetDismissUserParty(this.mNativeHandle, vids, callback);
	}
	
	private native void nativeSwitchAdminModeWithGroupId(long handle, long adminGroupId);

    public void SwitchAdminModeWithGroupId(long adminGroupId)
	{
        nativeSwitchAdminModeWithGroupId(this.mNativeHandle, adminGroupId);
    }
	
    private native void nativeBubbleMenuClick(long handle, String sessionId, String menuId, ICommonCallback2 commCb);
    
    public void BubbleMenuClick(String sessionId, String menuId, ICommonCallback2 commCb)
    {
    	nativeBubbleMenuClick(this.mNativeHandle, sessionId, menuId, commCb);
    }
	
    private native void nativeCreateIndustyKefuConversation(long handle, ICreateConversationCallback callback);
    
    public void CreateIndustyKefuConversation(ICreateConversationCallback callback)
    {
    	nativeCreateIndustyKefuConversation(this.mNativeHandle, callback);
    }
	
    private native void nativeFetchGroupMessageById(long handle, long gorup_msg_id, int sNum, ICommonResultDataCallback commResCb);
    
	public void FetchGroupMessageById(long gorup_msg_id, int sNum, ICommonResultDataCallback commResCb) {
		nativeFetchGroupMessageById(this.mNativeHandle, gorup_msg_id, sNum, commResCb);
	}

	private native void nativeGetMessageState(long handle, long msg_id, ICommonResultDataCallback commResCb);

	public void GetMessageState(long msg_id, ICommonResultDataCallback commResCb) {
		nativeGetMessageState(this.mNativeHandle, msg_id, commResCb);
	}

	private native void nativeFetchMessageListByType(long handle, int groupMsgType, byte[] filterCondition, byte[] indexCursor, int sNum,
			ICommonResultArrayDataBooleanCallback commResArrayBolCb);
	
	public void FetchMessageListByType(int groupMsgType, WwCustomer.MsgListFilterCondition filterCondition, WwCustomer.GroupMsgListData indexCursor, int sNum,
			ICommonResultArrayDataBooleanCallback commResArrayBolCb) {
		// Both the filter and the cursor are serialized unconditionally, so neither may be null.
		nativeFetchMessageListByType(this.mNativeHandle, groupMsgType, MessageNano.toByteArray(filterCondition), MessageNano.toByteArray(indexCursor), sNum, commResArrayBolCb);
	}
	
	private native void nativeFetchSendStateListByMsgId(long handle, long gorup_msg_id, int sNum, boolean refresh, long pageIndex, int pageSize, int readState,
			ICommonResultArrayDataBooleanCallback commResArrayBolCb);
	
	public void FetchSendStateListByMsgId(long gorup_msg_id, int sNum, boolean refresh, long pageIndex, int pageSize, int readState,
			ICommonResultArrayDataBooleanCallback commResArrayBolCb) {
		nativeFetchSendStateListByMsgId(this.mNativeHandle, gorup_msg_id, sNum, refresh, pageIndex, pageSize, readState, commResArrayBolCb);
	}

	private native void nativeGetCacheSendStateListByMsgId(long handle, long gorup_msg_id, boolean refresh,
			ICommonResultArrayDataCallback commResArrayCb);
	
	public void GetCacheSendStateListByMsgId(long gorup_msg_id, boolean refresh, ICommonResultArrayDataCallback commResArrayCb) {
		nativeGetCacheSendStateListByMsgId(this.mNativeHandle, gorup_msg_id, refresh, commResArrayCb);
	}

	private native void nativeGetCacheMessageListByType(long handle, int groupMsgType, ICommonResultArrayDataCallback commResArrayCb);
	
	public void GetCacheMessageListByType(int groupMsgType, ICommonResultArrayDataCallback commResArrayCb) {
		nativeGetCacheMessageListByType(this.mNativeHandle, groupMsgType, commResArrayCb);
	}
	
	private native byte[][] nativeGetCachedCorpNewestCustomerInfo(long handle);
	
	public byte[][] GetCachedCorpNewestCustomerInfo() {
		return nativeGetCachedCorpNewestCustomerInfo(this.mNativeHandle);
	}
	
	private native void nativeGetCorpNewestCustomerInfo(long handle, ICommonResultArrayDataCallback commResArrayCb);
	
	public void GetCorpNewestCustomerInfo(ICommonResultArrayDataCallback commResArrayCb) {
		nativeGetCorpNewestCustomerInfo(this.mNativeHandle, commResArrayCb);
	}

	private native void nativeBatchFetchCustomers(long handle, byte[][] customers, ICommonResultArrayDataCallback commResArrayCb);

	/**
	 * Serializes each customer message separately and sends them to native code as an array of
	 * byte arrays.
	 */
	public void BatchFetchCustomers(CustomerCgi.SingleCustomerData[] customers, ICommonResultArrayDataCallback commResArrayCb) {
		byte[][] bytes = null;
		// When the length check gives zero, for example for an empty array, native code receives
		// null instead of a zero-length array.
		if (ResourceUtil.getArrayLength(customers) > 0) {
			bytes = new byte[customers.length][];
			// Keeps input order, so bytes[i] is customers[i]; three customers become three byte
			// arrays in the same order.
			for (int i = 0; i < customers.length; i++) {
				bytes[i] = MessageNano.toByteArray(customers[i]);
			}
		}
		nativeBatchFetchCustomers(this.mNativeHandle, bytes, commResArrayCb);
	}

	private native void nativeRefreshCustomers(long handle, long conversationId, long customerId, ICommonResultDataCallback commResCb);

	public void RefreshCustomers(long conversationId, long customerId, ICommonResultDataCallback commResCb) {
		nativeRefreshCustomers(this.mNativeHandle, conversationId, customerId, commResCb);
	}

	private native long nativeGetSelfOpWelcomeMsgGroupId(long handle);

	public long GetSelfOpWelcomeMsgGroupId() {
		return nativeGetSelfOpWelcomeMsgGroupId(this.mNativeHandle);
	}

	private native void nativeAddOrUpdateWelcomeMsgV2(long handle, long welcome_msg_id, byte[] release_condition, ICommonResultCallback commResCb, int config);

	public void AddOrUpdateWelcomeMsgV2(long welcome_msg_id, byte[] release_condition, ICommonResultCallback commResCb, int config) {
		nativeAddOrUpdateWelcomeMsgV2(this.mNativeHandle, welcome_msg_id, release_condition, commResCb, config);
	}

	private native void nativeFetchWelcomeMsgV2List(long handle, int config, int message_type, ICommonResultArrayDataCallback commResArrayCb);

	public void FetchWelcomeMsgV2List(int config, int message_type, ICommonResultArrayDataCallback commResArrayCb) {
		nativeFetchWelcomeMsgV2List(this.mNativeHandle, config, message_type, commResArrayCb);
	}

	private native void nativeDelWelcomeMsgV2(long handle, long welcome_msg_id, ICommonResultCallback commResCb, int config);

	public void DelWelcomeMsgV2(long welcome_msg_id, ICommonResultCallback commResCb, int config) {
		nativeDelWelcomeMsgV2(this.mNativeHandle, welcome_msg_id, commResCb, config);
	}

	private native void nativeGetWelcomeMsgV2List(long handle, int config, ICommonResultArrayDataCallback commResArrayCb);

	public void GetWelcomeMsgV2List(int config, ICommonResultArrayDataCallback commResArrayCb) {
		nativeGetWelcomeMsgV2List(this.mNativeHandle, config, commResArrayCb);
	}

	private native byte[] nativeGetWelcomeSetting(long handle, int config);

	public WwCustomer.GetWelComeSettingResp GetWelComeSetting(int config) {
		byte[] respBytes = nativeGetWelcomeSetting(this.mNativeHandle, config);
		if (null == respBytes) {
			return null;
		}
		try {
			return WwCustomer.GetWelComeSettingResp.parseFrom(respBytes);
		} catch (InvalidProtocolBufferNanoException e) {
			e.printStackTrace();
		}
		return null;
	}

	private native void nativeFetchWelComeSetting(long handle, int config, ICommonCallback callback);

	public void FetchWelComeSetting(int config, ICommonCallback callback) {
		nativeFetchWelComeSetting(this.mNativeHandle, config, callback);
	}

	private native void nativeModifyCustmerRelationInfo(long handle, byte[] CustomerRelationInfo, int scene, ICommonResultCallback commResCb);

	public void ModifyCustmerRelationInfo(byte[] CustomerRelationInfo, int scene, ICommonResultCallback commResCb) {
		nativeModifyCustmerRelationInfo(this.mNativeHandle, CustomerRelationInfo, scene, commResCb);
	}

	private native void nativeShareCustomerToKf(long handle, byte[] relationInfo, User user, ICommonStringCallback cb);

	public void ShareCustomerToKf(WwCustomer.CustomerRelationInfo relationInfo, User user, ICommonStringCallback cb) {
		nativeShareCustomerToKf(this.mNativeHandle, MessageNano.toByteArray(relationInfo), user, cb);
	}

	private native void nativeBatchResignCustomerToKf(long handle, byte[] relationInfoList, long[] ids, User user, ICommonStringCallback cb);

	public void BatchResignCustomerToKf(WwCustomer.CustomerRelationInfo[] relationInfos, long[] ids, User user, ICommonStringCallback cb) {
		WwCustomer.CustomerRelationInfoList infoList = new WwCustomer.CustomerRelationInfoList();
		// Returns early only when both inputs are empty; one relation info with no ids, or ids
		// with no relation infos, still goes to native code.
		if (ResourceUtil.getArrayLength(relationInfos) < 1 && ResourceUtil.getLongArrayLength(ids) < 1) {
			Logger.info(LOG_TAG, new Object[]{"BatchResignCustomerToKf arguments is invalid"});
			return;
		}
		// The relation infos are wrapped in a single list message, so native code receives one
		// serialized blob instead of one byte array per info.
		infoList.infos = relationInfos;
		nativeBatchResignCustomerToKf(this.mNativeHandle, MessageNano.toByteArray(infoList), ids, user, cb);
	}

	private native void nativeDeleteCustomer(long handle, byte[] WwCustomer_CustomerInfo, ICommonResultCallback commResCb);

	public void DeleteCustomer(byte[] WwCustomer_CustomerInfo, ICommonResultCallback commResCb) {
		nativeDeleteCustomer(this.mNativeHandle, WwCustomer_CustomerInfo, commResCb);
	}

	private native boolean nativeIsCustomerSendInvidted(long handle, long customerId);

	public boolean IsCustomerSendInvidted(long customerId) {
		return nativeIsCustomerSendInvidted(this.mNativeHandle, customerId);
	}

	private native void nativeSetSendInviteCustomer(long handle, long customerId);

	public void SetSendInviteCustomer(long customerId) {
		nativeSetSendInviteCustomer(this.mNativeHandle, customerId);
	}

	private native boolean nativeIsMassSendEnabled(long handle);

	public boolean IsMassSendEnabled() {
		return nativeIsMassSendEnabled(this.mNativeHandle);
	}

	private native boolean nativeCanCreateMassSend(long handle, int scene);

	public boolean CanCreateMassSend(int scene) {
		return nativeCanCreateMassSend(this.mNativeHandle, scene);
	}

	private native void nativeFetchMassSendList(long handle, int scene, ICommonResultArrayDataCallback commResArrayCb);

	public void FetchMassSendList(final int scene, final IGetMassSendListCallback commResArrayCb) {
		// Adapts the raw native result (a code and an array of serialized messages) to the typed
		// IGetMassSendListCallback.
		nativeFetchMassSendList(this.mNativeHandle, scene, new ICommonResultArrayDataCallback() {
			@Override
			public void onResult(int code, byte[][] results) {
				// With no caller callback the result is dropped without parsing.
				if (null == commResArrayCb) {
					return;
				}

				List<WwCustomer.GroupMsgListData> datas = new ArrayList<>();
				int count = ResourceUtil.getArrayLength(results);
				// An entry that fails to parse is skipped and the loop goes on, so the list can be
				// shorter than the input: five entries with one corrupt yield four items and the
				// code unchanged.
				for (int i = 0; i < count; i++) {
					try {
						datas.add(WwCustomer.GroupMsgListData.parseFrom(results[i]));
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
				}
				commResArrayCb.onResult(code, datas);
			}
		});
	}

	private native void nativeGetMassSendList(long handle, int scene, ICommonResultArrayDataCallback commResArrayCb);

	public void GetMassSendList(int scene, final IGetMassSendListCallback commResArrayCb) {
		// Same adaptation as FetchMassSendList, but on the native Get call; entries that fail to
		// parse are left out of the list and the error code is passed through.
		nativeGetMassSendList(this.mNativeHandle, scene, new ICommonResultArrayDataCallback() {
			@Override
			public void onResult(int errorCode, byte[][] bytes) {
				if (null == commResArrayCb) {
					return;
				}

				List<WwCustomer.GroupMsgListData> datas = new ArrayList<>();
				int count = ResourceUtil.getArrayLength(bytes);
				for (int i = 0; i < count; i++) {
					try {
						datas.add(WwCustomer.GroupMsgListData.parseFrom(bytes[i]));
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
				}
				commResArrayCb.onResult(errorCode, datas);
			}
		});
	}

	private native void nativeCancelMassSend(long handle, long gorup_msg_id, int sNum, ICommonBooleanCallback2 cb);

	public void CancelMassSend(long gorup_msg_id, int sNum, ICommonBooleanCallback2 cb) {
		nativeCancelMassSend(this.mNativeHandle, gorup_msg_id, sNum, cb);
	}

	private native void nativeFetchMassSendState(long handle, int scene, long s_time, ICommonResultArrayDataCallback cb);

	public void FetchMassSendState(int scene, long s_time, final IGetMassSendStateCallback commResArrayCb) {
		// Parses each returned entry as GroupMsgMessageSendData; entries that fail to parse are
		// skipped, while the native code still reaches the caller.
		nativeFetchMassSendState(this.mNativeHandle, scene, s_time, new ICommonResultArrayDataCallback() {
			@Override
			public void onResult(int code, byte[][] results) {
				if (null == commResArrayCb) {
					return;
				}

				List<WwCustomer.GroupMsgMessageSendData> datas = new ArrayList<>();
				int count = ResourceUtil.getArrayLength(results);
				for (int i = 0; i < count; i++) {
					try {
						WwCustomer.GroupMsgMessageSendData data = WwCustomer.GroupMsgMessageSendData.parseFrom(results[i]);
						datas.add(data);
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
				}
				commResArrayCb.onResult(code, datas);
			}
		});
	}

	private native void nativeGetMassSendState(long handle, long msg_id, ICommonResultArrayDataCallback cb);

	public void GetMassSendState(long msg_id, final IGetMassSendStateCallback commResArrayCb) {
		// Same parsing as FetchMassSendState, keyed by a message id instead of a scene and start
		// time.
		nativeGetMassSendState(this.mNativeHandle, msg_id, new ICommonResultArrayDataCallback() {
			@Override
			public void onResult(int code, byte[][] results) {
				if (null == commResArrayCb) {
					return;
				}

				List<WwCustomer.GroupMsgMessageSendData> datas = new ArrayList<>();
				int count = ResourceUtil.getArrayLength(results);
				for (int i = 0; i < count; i++) {
					try {
						WwCustomer.GroupMsgMessageSendData data = WwCustomer.GroupMsgMessageSendData.parseFrom(results[i]);
						datas.add(data);
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
				}
				commResArrayCb.onResult(code, datas);
			}
		});
	}
	
	private native void nativeRemindMassSend(long handle, long msg_id, ICommonStringCallback cb);

	public void RemindMassSend(long msg_id, ICommonStringCallback cb) {
		nativeRemindMassSend(this.mNativeHandle, msg_id, cb);
	}

	private native void nativePerformMassSend(long handle, byte[] create_info, ICommonStringCallback cb);

	public void PerformMassSend(byte[] create_info, ICommonStringCallback cb) {
		nativePerformMassSend(this.mNativeHandle, create_info, cb);
	}

	private native void nativeCreateMassSend(long handle, byte[] create_condition, ICommonStringLongCallback callback);

	public void CreateMassSend(byte[] create_condition, ICommonStringLongCallback callback) {
		nativeCreateMassSend(this.mNativeHandle, create_condition, callback);
	}

	private native void nativeFetchMassSendableCustomerList(long handle, int scene, int max_count, IGetEnterpriseCustomerListAndSearachHintCallback cb);

	public void FetchMassSendableCustomerList(int scene, int max_count, IGetEnterpriseCustomerListAndSearachHintCallback cb) {
		nativeFetchMassSendableCustomerList(this.mNativeHandle, scene, max_count, cb);
	}

	private native void nativeHomeSchoolFetchMassSendableCustomerCount(long handle, long[] stunos, ICommonThreeIntCallback cb);

	public void HomeSchoolFetchMassSendableCustomerCount(long[] stunos, ICommonThreeIntCallback cb) {
		nativeHomeSchoolFetchMassSendableCustomerCount(this.mNativeHandle, stunos, cb);
	}

	private native void nativeFetchPersonalSendableCustomerCount(long handle, int stageid, long[] stunos, long wxid, ICommonResultDataCallback cb);

	public void FetchPersonalSendableCustomerCount(int stageid, long[] stunos, long wxid, ICommonResultDataCallback cb) {
		nativeFetchPersonalSendableCustomerCount(this.mNativeHandle, stageid, stunos, wxid, cb);
	}

	private native void nativeFetchMassSendableCustomerCount(long handle, long stageid, byte[] outer_userids, int sInt, long wxid,
			ICommonThreeIntCallback cb);

	public void FetchMassSendableCustomerCount(long stageid, byte[] outer_userids, int sInt, long wxid,
			ICommonThreeIntCallback cb) {
		nativeFetchMassSendableCustomerCount(this.mNativeHandle, stageid, outer_userids, sInt, wxid, cb);
	}

    private native byte[] nativeGetFilterLabelIdsByScene(long handle, int sistid);
    
    public byte[] GetFilterLabelIdsByScene(int sistid)
    {
    	return nativeGetFilterLabelIdsByScene(this.mNativeHandle, sistid);
    }
    
    private native void nativeFetchFilterLabelIdsByScene(long handle, int sistid);
    
    public void FetchFilterLabelIdsByScene(int sistid)
    {
    	nativeFetchFilterLabelIdsByScene(this.mNativeHandle, sistid);
    }
    
	/**
	 * One native entry point serves both the synchronous cached read and the asynchronous request,
	 * told apart by the blockFetch flag and callback passed by the two wrappers below.
	 */
	private native byte[] nativeGetForeignerWorkBannerList(long handle, boolean blockFetch, ICommonResultDataISBsCallback callback);

    public byte[] GetForeignerWorkBannerList()
    {
    	// Synchronous variant: passes false and no callback and returns whatever bytes native code
    	// hands back.
    	return nativeGetForeignerWorkBannerList(this.mNativeHandle, false, null);
    }
    
    public void RequestForeignerWorkBannerList(ICommonResultDataISBsCallback callback)
    {
    	// Asynchronous variant: passes true with the caller's callback and ignores the returned
    	// bytes.
    	nativeGetForeignerWorkBannerList(this.mNativeHandle, true, callback);
    }

	private native void nativeCreateMiniAppPlugin(long handle, int userType, byte[] WwCustomer_KFMemInfo, ICommonResultDataISBsCallback commResDataBSCb);

	/**
	 * Shared result type for the create, update and QR-code plugin calls; info is null when the
	 * body failed to parse.
	 */
	public interface CreatePluginCallback {
		void onResult(int code, String msg, WwCustomer.StoreMiniAppPlugInfo info);
	}

	public void CreateMiniAppPlugin(int userType, WwCustomer.KFMemInfo kfInfo, final CreatePluginCallback callback) {
		// A null kfInfo is sent as null bytes; the adapter parses the response body into
		// StoreMiniAppPlugInfo.
		nativeCreateMiniAppPlugin(mNativeHandle, userType, kfInfo != null ? MessageNano.toByteArray(kfInfo) : null, new ICommonResultDataISBsCallback() {

			@Override
			public void onResult(int code, String errMsg, byte[] bodyData) {
				if (callback != null) {
					WwCustomer.StoreMiniAppPlugInfo info = null;

					// The caller's callback is invoked only inside this branch, that is, when the
					// native body is non-null.
					if (bodyData != null) {
						try {
							info = WwCustomer.StoreMiniAppPlugInfo.parseFrom(bodyData);
						} catch (InvalidProtocolBufferNanoException e) {
							e.printStackTrace();
						}

						// Reached even after a parse failure, in which case info is still null
						// while code and errMsg pass through.
						callback.onResult(code, errMsg, info);
					}
				}
			}
		});
	}

	private native void nativeUpdateAppPlugin(long handle, byte[] WwCustomer_StoreMiniAppPlugInfo, ICommonResultDataISBsCallback commResDataBSCb);

	public void UpdateAppPlugin(WwCustomer.StoreMiniAppPlugInfo miniAppPlugInfo, final CreatePluginCallback callback) {
		// Same body parsing and callback rules as CreateMiniAppPlugin; a null plugin info is sent
		// as null bytes.
		nativeUpdateAppPlugin(mNativeHandle, miniAppPlugInfo != null ? MessageNano.toByteArray(miniAppPlugInfo) : null, new ICommonResultDataISBsCallback() {

			@Override
			public void onResult(int code, String errMsg, byte[] bodyData) {
				if (callback != null) {
					WwCustomer.StoreMiniAppPlugInfo info = null;

					if (bodyData != null) {
						try {
							info = WwCustomer.StoreMiniAppPlugInfo.parseFrom(bodyData);
						} catch (InvalidProtocolBufferNanoException e) {
							e.printStackTrace();
						}

						callback.onResult(code, errMsg, info);
					}
				}
			}
		});
	}

	private native void nativeCreateQRCodePlugin(long handle, int userType, byte[] WwCustomer_KFMemInfo, ICommonResultDataISBsCallback commResDataBSCb);

	public void CreateQRCodePlugin(int userType, WwCustomer.KFMemInfo kfInfo, final CreatePluginCallback callback) {
		// Same adapter as CreateMiniAppPlugin, using the QR-code native call with the same
		// parameters.
		nativeCreateQRCodePlugin(mNativeHandle, userType, kfInfo != null ? MessageNano.toByteArray(kfInfo) : null, new ICommonResultDataISBsCallback() {

			@Override
			public void onResult(int code, String errMsg, byte[] bodyData) {
				if (callback != null) {
					WwCustomer.StoreMiniAppPlugInfo info = null;

					if (bodyData != null) {
						try {
							info = WwCustomer.StoreMiniAppPlugInfo.parseFrom(bodyData);
						} catch (InvalidProtocolBufferNanoException e) {
							e.printStackTrace();
						}

						callback.onResult(code, errMsg, info);
					}
				}
			}
		});
	}

	private native void nativeGetMassSendableCustomerList(long handle, int big_group_id, IGetEnterpriseCustomerListAndSearachHintCallback cb);

	public void GetMassSendableCustomerList(int big_group_id, IGetEnterpriseCustomerListAndSearachHintCallback cb) {
		nativeGetMassSendableCustomerList(this.mNativeHandle, big_group_id, cb);
	}

	private native int nativeGetCachedAssignableCustomerCnt(long handle);
	
	public int GetCachedAssignableCustomerCnt()
	{
	    return nativeGetCachedAssignableCustomerCnt(mNativeHandle);
	}

	
	private native int nativeGetCachedTotalCustomerCnt(long handle);
	
	public int GetCachedTotalCustomerCnt()
	{
	    return nativeGetCachedTotalCustomerCnt(mNativeHandle);
	}
	
	private native int nativeFetchMyCustomerStat(long handle, ICommonCallback2 callback);
	
	public void FetchMyCustomerStat(final ICommonCallback2 callback) {
		nativeFetchMyCustomerStat(mNativeHandle, callback);
	}
	
	private native int nativeGetMyCustomerStat(long handle);
	
	public int GetMyCustomerStat() {
		return nativeGetMyCustomerStat(mNativeHandle);
	}
	
	public interface UpdateCustomerServerScene {
		int OPER_ADMIN = 1;
		int EXPERIENCE = 2;
		int GROUP = 3;
		int GROUP_EXPERIENCE = 4;
	}
	
	private native boolean nativeIsCustomerServiceEnabled(long handle);

	public boolean IsCustomerServiceEnabled()
	{
	    // The static override takes precedence: with sIsCustomerServiceEnabled set to false this
	    // returns false even if native code would say true.
	    if(null == sIsCustomerServiceEnabled) {
	        return nativeIsCustomerServiceEnabled(mNativeHandle);
	    } 
	    else {
	        return sIsCustomerServiceEnabled;
	    }
    }
	
	private native boolean nativeIsCustomerServiceStaff(long handle);

	public boolean isCustomerServiceStaff()
	{
	    return nativeIsCustomerServiceStaff(mNativeHandle);
	}
	
	private native void nativeFetchCustomerListByPairs(long handle, long[] conversationIds, long[] customerUids, IGetEnterpriseCustomerListCallback commResArrayCb);
	
	public void FetchCustomerListByPairs(long[] conversationIds, long[] customerUids, IGetEnterpriseCustomerListCallback commResArrayCb) {
		nativeFetchCustomerListByPairs(this.mNativeHandle, conversationIds, customerUids, commResArrayCb);
	}
	
	private native void nativeFetchCustomerList(long handle, long groupId, byte[] kfInfo, int listType, int offset, int limit, boolean refresh,
			IGetEnterpriseCustomerListPagerCallback2 callback);
	
	public void FetchCustomerList(long groupId, WwCustomer.KFMemInfo kfInfo, int listType, int offset, int limit, boolean refresh,
			IGetEnterpriseCustomerListPagerCallback2 callback) {
		nativeFetchCustomerList(this.mNativeHandle, groupId, kfInfo != null ? MessageNano.toByteArray(kfInfo) : null, listType, offset, limit, refresh, callback);
	}
	
	private native void nativeGetCachedCustomerListByGroup(long handle, long groupId, int listType, byte[] filterLimits,
			IGetEnterpriseCustomerListPagerCallback callback);
	
	public void GetCachedCustomerListByGroup(long groupId, int listType, byte[] filterLimits, IGetEnterpriseCustomerListPagerCallback callback) {
		nativeGetCachedCustomerListByGroup(this.mNativeHandle, groupId, listType, filterLimits, callback);
	}
	
	private native boolean nativeIsCustomerNewRegisterCorp(long handle, int corpNewRegType);
	
	public boolean IsCustomerNewRegisterCorp(int corpNewRegType) {
		return nativeIsCustomerNewRegisterCorp(this.mNativeHandle, corpNewRegType);
	}
	
	private native void nativeUpdateCustomerServerList(long handle, long[] deleteUids, long[] insertUids, int scene, ICommonResultCallback callback);

	public void UpdateCustomerServerList(long[] deleteUids, long[] insertUids, int scene, ICommonResultCallback callback) {
		nativeUpdateCustomerServerList(this.mNativeHandle, deleteUids, insertUids, scene, callback);
	}
	
	private native void nativeGetCustomerServerList(long handle, ITwoLongArrCallback callback);
	
	public void GetCustomerServerList(ITwoLongArrCallback callback) {
		nativeGetCustomerServerList(this.mNativeHandle, callback);
	}
	
	private native void nativeRequestCustomerServerList(long handle, ITwoLongArrCallback callback);
	
	public void RequestCustomerServerList(ITwoLongArrCallback callback) {
		nativeRequestCustomerServerList(this.mNativeHandle, callback);
	}
	
	public interface IServiceGroupDataListCallback {
		void onResult(int code, List<WwCustomer.ServiceGroupData> groups);
	}
	
	public interface IServiceGroupDataCallback {
		void onResult(int code, String errMsg, WwCustomer.ServiceGroupData group);
	}
	
	private native byte[] nativeGetMyAdminServiceGroups(long handle);
	
	/**
	 * Synchronous read that never returns null: empty bytes, a list with no groups, or a parse
	 * error all give an empty list.
	 */
	public List<WwCustomer.ServiceGroupData> GetMyAdminServiceGroups() {
		
        byte[] bytes = nativeGetMyAdminServiceGroups(mNativeHandle);
        
        List<WwCustomer.ServiceGroupData> res = new ArrayList<WwCustomer.ServiceGroupData>();
        
        try {
            // Parsing is skipped for empty bytes, which leaves res empty.
            if(!ResourceUtil.isBytesEmpty(bytes)) {
                WwCustomer.ServiceGroupDataList groups = WwCustomer.ServiceGroupDataList.parseFrom(bytes);
                
                if(null != groups && !ResourceUtil.isArrayEmpty(groups.groupDataList)) {
                    
                    for (WwCustomer.ServiceGroupData item : groups.groupDataList) {
                        res.add(item);
                    }
                    
                }
            }
        }
        catch (Exception e) {
            Logger.warn(LOG_TAG, new Object[]{"GetMyAdminServiceGroups() parse Exception. ", e});
        }

		// Any exception from parsing is logged and swallowed, so a partial failure cannot be told
		// apart from having no groups.
		return res;
	}
	
	private native void nativeGetMyAdminServiceGroupsAsync(long handle, ICommonResultDataCallback callback);
	
	// for admin
	public void GetMyAdminServiceGroupsAsync(IServiceGroupDataListCallback callback) {

	    // Adapter that parses the native bytes into a group list and always hands the native code
	    // on, even when parsing fails.
	    nativeGetMyAdminServiceGroupsAsync(mNativeHandle, new ICommonResultDataCallback() {

	        @Override
	        public void onResult(int code, byte[] data) {
	            
                // Logs every arriving result code before parsing, at warning level.
                Logger.warn(LOG_TAG, new Object[]{"GetMyAdminServiceGroupsAsync()-->onResult:", code});

	            List<WwCustomer.ServiceGroupData> res = new ArrayList<WwCustomer.ServiceGroupData>();
	            
	            try {
	                // Unlike the synchronous version, the bytes are parsed without an emptiness
	                // check; any exception is caught below and leaves res empty.
	                WwCustomer.ServiceGroupDataList groups = WwCustomer.ServiceGroupDataList.parseFrom(data);
	                
	                if(null != groups && !ResourceUtil.isArrayEmpty(groups.groupDataList)) {
	                    
	                    for (WwCustomer.ServiceGroupData item : groups.groupDataList) {
	                        res.add(item);
	                    }
	                }
	            }
	            catch (Exception e) {
	                
	                Logger.warn(LOG_TAG, new Object[]{"GetMyAdminServiceGroupsAsync() parse Exception. ", e});
	            }
	            
                // The callback receives the list, possibly empty, with the original native code,
                // so callers should check code before trusting an empty result.
                if(null != callback) {
                    callback.onResult(code, res);
                }
	        }
	    });
	}
	
    private native void nativeGetMyAdminServiceRootGroupsAsync(long handle, ICommonResultDataCallback callback);
    
    // for admin
    public void GetMyAdminServiceRootGroupsAsync(IServiceGroupDataListCallback callback) {

        // Same parse-and-forward pattern as GetMyAdminServiceGroupsAsync, over the root-group
        // native call and without logging the code first.
        nativeGetMyAdminServiceRootGroupsAsync(mNativeHandle, new ICommonResultDataCallback() {

            @Override
            public void onResult(int code, byte[] data) {
                
                List<WwCustomer.ServiceGroupData> res = new ArrayList<WwCustomer.ServiceGroupData>();
                
                try {
                    WwCustomer.ServiceGroupDataList groups = WwCustomer.ServiceGroupDataList.parseFrom(data);
                    
                    if(null != groups && !ResourceUtil.isArrayEmpty(groups.groupDataList)) {
                        
                        for (WwCustomer.ServiceGroupData item : groups.groupDataList) {
                            res.add(item);
                        }
                    }
                }
                catch (Exception e) {
                    
                    Logger.warn(LOG_TAG, new Object[]{"GetMyOwnerServiceGroupsAsync() parse Exception. ", e});
                }
                
                if(null != callback) {
                    callback.onResult(code, res);
                }
            }
        });
    }
	
    private native void nativeGetMyOwnerServiceGroupsAsync(long handle, ICommonResultDataCallback callback);
    
    // for owner
    public void GetMyOwnerServiceGroupsAsync(IServiceGroupDataListCallback callback) {

        // Same parse-and-forward pattern, using the owner-side native call.
        nativeGetMyOwnerServiceGroupsAsync(mNativeHandle, new ICommonResultDataCallback() {

            @Override
            public void onResult(int code, byte[] data) {
                
                List<WwCustomer.ServiceGroupData> res = new ArrayList<WwCustomer.ServiceGroupData>();
                
                try {
                    WwCustomer.ServiceGroupDataList groups = WwCustomer.ServiceGroupDataList.parseFrom(data);
                    
                    if(null != groups && !ResourceUtil.isArrayEmpty(groups.groupDataList)) {
                        
                        for (WwCustomer.ServiceGroupData item : groups.groupDataList) {
                            res.add(item);
                        }
                    }
                }
                catch (Exception e) {
                    
                    Logger.warn(LOG_TAG, new Object[]{"GetMyOwnerServiceGroupsAsync() parse Exception. ", e});
                }
                
                if(null != callback) {
                    callback.onResult(code, res);
                }
            }
        });
    }
	
	private native void nativeGetServiceGroupListByIds(long handle, long[] ids, ICommonResultDataCallback callback);
	
	public void GetServiceGroupListByIds(long[] ids, IServiceGroupDataListCallback callback) {

        // Parses the groups returned for the given ids; a parse failure is logged and yields an
        // empty list with the native code unchanged.
        nativeGetServiceGroupListByIds(mNativeHandle, ids, new ICommonResultDataCallback() {

            @Override
            public void onResult(int code, byte[] data) {
                
                List<WwCustomer.ServiceGroupData> res = new ArrayList<WwCustomer.ServiceGroupData>();
                
                try {
                    WwCustomer.ServiceGroupDataList groups = WwCustomer.ServiceGroupDataList.parseFrom(data);
                    
                    if(null != groups && !ResourceUtil.isArrayEmpty(groups.groupDataList)) {
                        
                        for (WwCustomer.ServiceGroupData item : groups.groupDataList) {
                            res.add(item);
                        }
                    }
                }
                catch (Exception e) {
                    
                    Logger.warn(LOG_TAG, new Object[]{"GetServiceGroupListByIds() parse Exception. ", e});
                }
                
                // Logs the code with the size of the parsed list, which helps tell an empty
                // response from a parse failure.
                Logger.info(LOG_TAG, new Object[] { "GetServiceGroupListByIds()", code, ResourceUtil.getListSize(res) });

                if(null != callback) {
                    callback.onResult(code, res);
                }
            }
        });
	}
	
    private native void nativeGetServiceGroupListByParentId(long handle, long parentId, ICommonResultDataCallback callback);
    
    public void GetServiceGroupListByParentId(long parentId, IServiceGroupDataListCallback callback) {

        // Fetches the child groups of parentId with the same parse-and-forward rules, and logs the
        // parent id along with the result size.
        nativeGetServiceGroupListByParentId(mNativeHandle, parentId, new ICommonResultDataCallback() {

            @Override
            public void onResult(int code, byte[] data) {
                
                List<WwCustomer.ServiceGroupData> res = new ArrayList<WwCustomer.ServiceGroupData>();
                
                try {
                    WwCustomer.ServiceGroupDataList groups = WwCustomer.ServiceGroupDataList.parseFrom(data);
                    
                    if(null != groups && !ResourceUtil.isArrayEmpty(groups.groupDataList)) {
                        
                        for (WwCustomer.ServiceGroupData item : groups.groupDataList) {
                            res.add(item);
                        }
                    }
                }
                catch (Exception e) {
                    
                    Logger.warn(LOG_TAG, new Object[]{"DefaultOwnerAdminGroup() parse Exception. ", e});
                }
                
                Logger.info(LOG_TAG, new Object[] { "GetServiceGroupListByParentId()", code, parentId, ResourceUtil.getListSize(res) });

                if(null != callback) {
                    callback.onResult(code, res);
                }
            }
        });
        
    }
	
	private native void nativeRefreshServiceGroupMetaList(long handle, int anyOneFresh);
	
	public void RefreshServiceGroupMetaList(int anyOneFresh) {

        nativeRefreshServiceGroupMetaList(mNativeHandle, anyOneFresh);
	}
	
	private native byte[] nativeDefaultOwnerAdminGroup(long handle);
	
	/**
	 * Returns null when native code gives empty bytes or when parsing fails; otherwise returns the
	 * parsed default group.
	 */
	public WwCustomer.ServiceGroupData DefaultOwnerAdminGroup() {
		
	    byte[] bytes = nativeDefaultOwnerAdminGroup(mNativeHandle);
	    
	    WwCustomer.ServiceGroupData res = null;
	    
	    try {
	        if(ResourceUtil.isBytesEmpty(bytes)) {
	            res = null;
	        }
	        else {
	            res = WwCustomer.ServiceGroupData.parseFrom(bytes);
	        }
        }
        catch (Exception e) {
            
            Logger.warn(LOG_TAG, new Object[]{"DefaultOwnerAdminGroup() parse Exception. ", e});
        }

		return res;
	}
	
	private native boolean nativeIsRuleGroupCharger(long handle);

	public boolean IsRuleGroupCharger() {
		return nativeIsRuleGroupCharger(mNativeHandle);
	}

	private native void nativeSetDefaultOwnerAdminGroup(long handle, byte[] serviceGroupData);
	
	public void SetDefaultOwnerAdminGroup(WwCustomer.ServiceGroupData data){
		// The group is serialized without a null check, so data must be non-null.
		nativeSetDefaultOwnerAdminGroup(this.mNativeHandle, MessageNano.toByteArray(data));
	}
    
    private native void nativeOperateServiceGroup(long handle, int operType, byte[] serviceGroupData, long groupId, boolean forceDelete, int scene,
            ICommonResultDataISBsCallback callback);

	public void OperateServiceGroup(int operType, WwCustomer.ServiceGroupData group,
			long groupId, boolean forceDelete, int scene,
			final IServiceGroupDataCallback callback) {
		// The group message is serialized unconditionally, so group must be non-null even for
		// operations that mainly use groupId.
		nativeOperateServiceGroup(this.mNativeHandle, operType,
				MessageNano.toByteArray(group),
				groupId, forceDelete, scene, new ICommonResultDataISBsCallback() {
					@Override
					public void onResult(int code, String errMsg, byte[] data) {
						
						WwCustomer.ServiceGroupData newData = null;
						
						// Parse errors are swallowed here, so the callback may get code and errMsg
						// with a null group.
						try {
	                        newData = WwCustomer.ServiceGroupData.parseFrom(data);
	                    }
	                    catch (Exception e) {
	                    }
						
						if(null != callback) {
							callback.onResult(code, errMsg, newData);
						}
					}
				});
	}
	
    private native void nativeFetchServiceGroupChargerVids(long handle);

	public void FetchServiceGroupChargerVids() {
		nativeFetchServiceGroupChargerVids(this.mNativeHandle);
	}
	
	private native void nativeGetServiceGroupChargerVids(long handle, ICommonLongArrayCallback callback);
	
	public void GetServiceGroupChargerVids(ICommonLongArrayCallback callback) {
		nativeGetServiceGroupChargerVids(this.mNativeHandle, callback);
	}
    
    private native void nativeSearchCustomerList(long handle, long groupId, String keyword, byte[] filterLimits, IGetEnterpriseCustomerListCallback callback);
    
    public void SearchCustomerList(long groupId, String keyword, byte[] filterLimits, IGetEnterpriseCustomerListCallback callback) {
        nativeSearchCustomerList(this.mNativeHandle, groupId, keyword, filterLimits, callback);
    }
    
    private native void nativeSearchCustomer(long handle, byte[] filterLimits, IGetEnterpriseCustomerListPagerCallback callback);
    
    public void SearchCustomer(byte[] filterLimits, IGetEnterpriseCustomerListPagerCallback callback) {
        nativeSearchCustomer(this.mNativeHandle, filterLimits, callback);
    }
    
    private native void nativeGetMyCustomerList(long handle, IGetEnterpriseCustomerListAndSearachHintCallback callback);
    
    public void GetMyCustomerList(IGetEnterpriseCustomerListAndSearachHintCallback callback) {
        nativeGetMyCustomerList(this.mNativeHandle, callback);
    }
    
    private native void nativeFetchServiceGroupsDetail(long handle, byte[][] groupMetaList, ICommonResultDataCallback callback);
    
    public void FetchServiceGroupsDetail(WwCustomer.ServiceGroupMeta[] groupMetaList, ICommonResultDataCallback callback) {
        
        byte[][] bytes = null;
        
        // As in BatchFetchCustomers, an empty input becomes null instead of a zero-length array;
        // otherwise each meta becomes one byte array in input order.
        if(ResourceUtil.getArrayLength(groupMetaList) > 0) {
            bytes = new byte[groupMetaList.length][];
            for (int i = 0; i < groupMetaList.length; i++) {
                bytes[i] = MessageNano.toByteArray(groupMetaList[i]);
            }
        }
        
        nativeFetchServiceGroupsDetail(this.mNativeHandle, bytes, callback);
    }
    
    private native void nativeGetSortedQuickReplyV2List(long handle, boolean anyOneFresh, ICommonResultDataCallback callback);
	
	public void getSortedQuickReplyV2List(boolean anyOneFresh, IGetSortedQuickReplyV2ListCallback callback) {
	    
	    nativeGetSortedQuickReplyV2List(this.mNativeHandle, anyOneFresh, new ICommonResultDataCallback() {

            @Override
            public void onResult(int code, byte[] data) {

                WwCustomer.RapidReplyList replyList = null;

                // The body is parsed only on code 0 with data present; any other code or null data
                // gives a null list with that code.
                if (code == 0 && data != null) {
                    try {
                        replyList = WwCustomer.RapidReplyList.parseFrom(data);
                    }
                    catch (Exception e) {

                    }

                    // On a parse failure this still reports code 0, but with a null list.
                    callback.onResult(code, replyList);
                }
                else {
                    callback.onResult(code, null);
                }

            }
        });
	    
	    
	}
	
	private native void nativeFetchQuickReplyV2List(long handle, ICommonResultCallback callback);
	
	public void fetchQuickReplyV2List(ICommonResultCallback callback) {
	    
	    nativeFetchQuickReplyV2List(this.mNativeHandle, callback);
	    
	    
	}
	
	private native String nativeGetWelcomeMessage(long handle);
	public String GetWelcomeMessage()
	{
	    return nativeGetWelcomeMessage(mNativeHandle);
	}
	
	private native void nativeFetchWelcomeMessage(long handle, UploadMediaCallback callback);
	public interface IFetchWelcomeMessageCallback {
		void onResult(int code, String retMessage);
	}
	
	/**
	 * Adapts UploadMediaCallback to IFetchWelcomeMessageCallback, forwarding code and message and
	 * skipping the call when no callback is given.
	 */
	public void FetchWelcomeMessage(final IFetchWelcomeMessageCallback callback)
	{
	    
	    nativeFetchWelcomeMessage(this.mNativeHandle, new UploadMediaCallback()
        {
            @Override
            public void onResult(int code, String msg)
            {
                if (null != callback) {
                	callback.onResult(code, msg);
                }
            }
        });
        
	}

	private native void nativeNotifyPushVipWelcomeMsgs(long handle, int msgId, ICommonResultCallback callback);

	public void NotifyPushVipWelcomeMsgs(int msgId, ICommonResultCallback callback)
	{
		nativeNotifyPushVipWelcomeMsgs(this.mNativeHandle, msgId, callback);
	}

	private native void nativeTryFetchVipWelcomeEntryConfig(long handle);

	public void TryFetchVipWelcomeEntryConfig()
	{
		nativeTryFetchVipWelcomeEntryConfig(this.mNativeHandle);
	}

	private native byte[] nativeNeedShowVipWelcomeEntry(long handle, int scene);

	/**
	 * Synchronous despite the Promise: the deferred is resolved or rejected before it is returned,
	 * so handlers attached later still run on the settled value.
	 */
	public Promise<WwCustomer.CorpServiceEntryInfo, CgiError, Void> NeedShowVipWelcomeEntryConfig(int scene)
	{
		Deferred deferred = new DeferredObject();
		try {
			byte[] data = nativeNeedShowVipWelcomeEntry(this.mNativeHandle, scene);
			// A null result rejects with code 0 and a fixed message instead of resolving with
			// null.
			if (data == null) {
				deferred.reject(CgiError.makeReturn(0, "cancel not found"));
				return deferred.promise();
			}
			// A parse failure here throws and is turned into a rejection with code -1 in the catch
			// below.
			deferred.resolve(WwCustomer.CorpServiceEntryInfo.parseFrom(data));
		}
		catch (Exception e) {
			// The exception message goes into the error text after the prefix, so a null message
			// appears as the word null.
			deferred.reject(CgiError.makeExcept(-1, "except:" + e.getMessage()));
		}
		return deferred.promise();
	}

	private native void nativeReportVipVoiceRecord(long handle, byte[] req, ICommonResultCallback callback);

	/**
	 * Turns a code-only native callback into a promise; the resolved response is a fresh empty
	 * message, because native code returns no body.
	 */
	public Promise<CustomerCgi.ReportKFVoipRecordRsp, CgiError, Void> ReportVipVoiceRecord(CustomerCgi.ReportKFVoipRecordReq req)
	{
		final Deferred deferred = new DeferredObject();
		nativeReportVipVoiceRecord(this.mNativeHandle, CustomerCgi.ReportKFVoipRecordReq.toByteArray(req), new ICommonResultCallback() {

			@Override
			public void onResult(int code) {
				// Once the deferred is settled, later callbacks are ignored, so a repeated native
				// result cannot resolve or reject it twice.
				if (!deferred.isPending()) {
					return;
				}
				if (code == 0) {
					// A code of 0 counts as success; any other code becomes a server-error
					// rejection that carries that code.
					deferred.resolve(new CustomerCgi.ReportKFVoipRecordRsp());
				}
				else {
					deferred.reject(CgiError.serverError(code));
				}
			}
		});
		return deferred.promise();
	}
    
    private native void nativeFetchQAList(long handle, String matchkey, ICommonResultDataCallback callback);
    
    public void FetchQAList(String matchkey, ICommonResultDataCallback callback) {
        nativeFetchQAList(this.mNativeHandle, matchkey, callback);
    }
    
    private native void nativeReportCustomerCommand(long handle, String cmd);
    
    public void ReportCustomerCommand(String cmd)
	{
		nativeReportCustomerCommand(this.mNativeHandle, cmd);
	}
    
    public interface IUploadQuickReplyList
	{
		public void onResult(int code);
	}
    
    public interface IGetQuickReplyListCallback
	{
		void onResult(int code, String[] replies);
	}
    
    
    private native void nativeOperateQuickReplyV2(long handle, int operType, byte[] data, ICommonResultDataCallback callback);
	
	public void operateQuickReplyV2(int operType, WwCustomer.RapidReplyList replyList, final IOperateQuickReplyV2Callback callback) {
	    
	    // Serializes the whole reply list for the operation and parses the reply back as a single
	    // RapidReplyInfo.
	    nativeOperateQuickReplyV2(this.mNativeHandle, operType, WwCustomer.RapidReplyList.toByteArray(replyList), new ICommonResultDataCallback() {

            @Override
            public void onResult(int code, byte[] data) {

                WwCustomer.RapidReplyInfo response = null;

                // The response is parsed only for code 0 with data present; any other case gives
                // the callback a null response with the native code.
                if(code == 0 && data != null) {
                    try {
                        response = WwCustomer.RapidReplyInfo.parseFrom(data);
                    }
                    catch (Exception e) {

                    }

                    callback.onResult(code, response);
                }
                else {
                    callback.onResult(code, null);
                }

            }
        });
        
	}
    
    private native byte[] nativeDealWithOperateResult(long handle, byte[] data, int operType, byte[] replyInfo, long[] tempList);
	
	/**
	 * Synchronous merge: sends the local list, the operation type, the affected reply and tempList
	 * to native code, and parses the list it returns.
	 */
	public WwCustomer.RapidReplyList dealWithOperateResult(WwCustomer.RapidReplyList localList,
	        int operType, WwCustomer.RapidReplyInfo replyInfo, long[] tempList) {
	    
	    byte[] data = nativeDealWithOperateResult(this.mNativeHandle, WwCustomer.RapidReplyList.toByteArray(localList), operType,
	            WwCustomer.RapidReplyInfo.toByteArray(replyInfo), tempList);
	    
        WwCustomer.RapidReplyList response = null;

        try {
	        // Returns null when the returned bytes fail to parse, because the exception is
	        // swallowed and response keeps its initial null.
	        response = WwCustomer.RapidReplyList.parseFrom(data);
	    }
	    catch (Exception e) {
	        
	    }

	    return response;
	    
	}
    
    public interface IOperateQuickReplyV2Callback
	{
		void onResult(int code, WwCustomer.RapidReplyInfo response);
	}
    
    public interface IGetSortedQuickReplyV2ListCallback
	{
		void onResult(int code, WwCustomer.RapidReplyList response);
	}
    
    private native void nativeRankQuickReplyV2(long handle, byte[] rankData, ICommonResultCallback callback);
	
	public void rankQuickReplyV2(WwCustomer.RapidReplyRankingList rankData, ICommonResultCallback callback) {
	    
	    nativeRankQuickReplyV2(this.mNativeHandle, WwCustomer.RapidReplyRankingList.toByteArray(rankData), callback);
	    
	    
	}
	
	public interface IUploadWelcomeMessage {
		void onResult(int code);
	}
	
	private native void nativeUploadWelcomeMessage(long handle, byte[] content, UploadMediaCallback callback);
	
	
	public void UploadWelcomeMessage(String content, final IUploadWelcomeMessage callback)
	{
	    
	    // The text is sent as UTF-8 bytes; the message string in the native reply is dropped, so
	    // the caller sees only the code.
	    nativeUploadWelcomeMessage(this.mNativeHandle, StringUtil.utf8Bytes(content), new UploadMediaCallback() {

            @Override
            public void onResult(int code, String msg) {

                if(null != callback) {
                    callback.onResult(code);
                }

            }
        });
        
	}
	
	/**
	 * Bridge type registered with native code; its private constructor means only code inside this
	 * outer class, such as newInternalObserver, can create instances.
	 */
	abstract class CustomerServiceToolServiceInternalObserver extends NativeHandleHolder implements IEnterpriseCustomerServiceObserver
	{
		private CustomerServiceToolServiceInternalObserver()
		{
		}
	}
	
	private CustomerServiceToolServiceInternalObserver newInternalObserver()
	{
	    // Each override forwards one native event to every external observer by passing its own
	    // method name as a string, together with the same arguments, to Notify.
	    return new CustomerServiceToolServiceInternalObserver()
        {
            @Override
            public void OnCustomerListChange()
            {
                // The string repeats the interface method name, so renaming that method in
                // IEnterpriseCustomerServiceObserver means updating this string too.
                mExternalObserverList.Notify("OnCustomerListChange");
            }
            
            @Override
            public void OnMyCustomerStatChange(int assignableCnt, int allCnt)
            {
                // Both counts are forwarded unchanged in the order received, so observers get
                // (assignableCnt, allCnt).
                mExternalObserverList.Notify("OnMyCustomerStatChange", assignableCnt, allCnt);
            }

            @Override
            public void OnCustomerStaffListChange()
            {
                mExternalObserverList.Notify("OnCustomerStaffListChange");
            }
            
            @Override
            public void OnServiceGroupListChanged() {
                mExternalObserverList.Notify("OnServiceGroupListChanged");
            }
            
            @Override
            public void OnMyAdminServiceGroupsChanged() {
                mExternalObserverList.Notify("OnMyAdminServiceGroupsChanged");
            }

            @Override
            public void OnQuickReplyV2ListChange(boolean isOwnerList) {
                mExternalObserverList.Notify("OnQuickReplyV2ListChange", isOwnerList);
            }

            @Override
            public void OnQuickReplyListChange(String[] tags, boolean isTag) {
                // The tags array is passed through as is along with the flag.
                mExternalObserverList.Notify("OnQuickReplyListChange", tags, isTag);
            }
        };
	}
}
