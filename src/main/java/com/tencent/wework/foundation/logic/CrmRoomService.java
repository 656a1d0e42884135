/*
 * Wraps a native CRM room service behind a Java object that holds a native handle. Each public
 * method passes mNativeHandle and its arguments to a matching private native method. Protobuf
 * requests are serialized with MessageNano.toByteArray before the call. Results come back either
 * right away, as raw bytes, longs, booleans or Conversation objects, or later through the supplied
 * callback. Only batchGetCustomerStatus and the two statistics fetches parse reply bytes into
 * typed WwCrmRoom responses here; the rest hand raw bytes to the caller. Instances come from
 * getService, which looks them up through the current profile's service manager.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICheckInheritCRMRoomCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResult2DataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonTwoPbDataCallback;
import com.tencent.wework.foundation.callback.IConversationListCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetGrpWelcomeMessageCallback;
import com.tencent.wework.foundation.callback.IInheritCRMRoomCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import unnamed.Logger;

public class CrmRoomService extends NativeHandleHolder {
    /**
     * Takes a native handle that was created elsewhere; the object never allocates one, and every
     * method below forwards this value unchanged.
     */
    protected CrmRoomService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    protected void finalize() {
        final long handle = mNativeHandle;
        mNativeHandle = 0;
    }

    /**
     * Walks Application, the profile manager, the current profile and its service manager. Any
     * Throwable in that chain, such as a NullPointerException when there is no current profile, is
     * logged under TAG and null is returned, so callers must null-check.
     */
    public static CrmRoomService getService() {
        try {
            CrmRoomService service = Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getServiceManager()
                    .getCrmRoomService();
            return service;
        } catch (Throwable tr) {
            Logger.log(TAG, "CrmRoomService.getService",
                    tr);
        }
        return null;
    }

    private static final String TAG = "CrmRoomService";

    /**
     * Typed result for FetchCRMRoomStatisticMainPageData, delivered after the wrapper parses the
     * native reply bytes.
     */
    public interface IGetCRMRoomStatisticMainPageDataCallback {
        void onResult(int errorCode, WwCrmRoom.GetServiceRoomDataStatisticDataMainPageRsp result);
    }

    /**
     * Typed result for FetchCRMRoomStatisticDetailData, filled the same way as the main-page
     * callback.
     */
    public interface IGetCRMRoomStatisticDetailDataCallback {
        void onResult(int errorCode, WwCrmRoom.GetServiceRoomDataStatisticDataDetailRsp result);
    }


    /**
     * direction is already serialized and goes to native code untouched; the count arrives later
     * as an error code plus bytes through the callback.
     */
    public void FetchCRMRoomTotalCount(byte[] direction, ICommonResultDataCallback callback) {
        nativeFetchCRMRoomTotalCount(mNativeHandle, direction, callback);
    }

    public void GetCRMRoomTotalCount(ICommonCallback callback) {
        nativeGetCRMRoomTotalCount(mNativeHandle, callback);
    }

    /**
     * The request is serialized on the calling thread before the native call; taskId is forwarded
     * unchanged along with the callback.
     */
    public void FetchCRMRoomList(WwCrmRoom.GetServiceRoomByPageReq req,
                                 ICommonResultDataCallback callback, int taskId) {
        nativeFetchCRMRoomList(mNativeHandle, MessageNano.toByteArray(req), callback, taskId);
    }

    /**
     * Blocking counterpart of batchFetchCustomerStatus: native code returns the reply bytes
     * directly and they are parsed here. Any exception while parsing is printed, and a new empty
     * BatchGetCustomerStatRsp is returned instead of throwing to the caller.
     */
    public WwCrmRoom.BatchGetCustomerStatRsp batchGetCustomerStatus(WwCrmRoom.BatchGetCustomerStatReq request) {
        WwCrmRoom.BatchGetCustomerStatRsp response;
        byte[] arr = nativeBatchGetCustomerStatus(mNativeHandle, MessageNano.toByteArray(request));
        try {
            response = WwCrmRoom.BatchGetCustomerStatRsp.parseFrom(arr);
        } catch (Exception exp) {
            exp.printStackTrace();
            response = new WwCrmRoom.BatchGetCustomerStatRsp();
        }
        return response;
    }

    /**
     * Asynchronous form: the serialized request goes to native code, and the unparsed reply bytes
     * come back through callback.
     */
    public void batchFetchCustomerStatus(WwCrmRoom.BatchGetCustomerStatReq request, ICommonResultDataCallback callback) {
        nativeBatchFetchCustomerStatus(mNativeHandle, MessageNano.toByteArray(request), callback);
    }

    public void MarkCRMRoom(byte[] room_id, ICommonStringCallback callback) {
        nativeMarkCRMRoom(mNativeHandle, room_id, callback);
    }

    /**
     * Binds to the callback overload of nativeGetCRMRoomList, not the int overload; the byte array
     * that overload returns is not used here.
     */
    public void GetCRMRoomList(ICommonTwoPbDataCallback callback) {
        nativeGetCRMRoomList(mNativeHandle, callback);
    }

    /**
     * Synchronous: returns raw bytes for the caller to parse, while FetchBusinessMainPageCRMRoom
     * delivers its result through a callback.
     */
    public byte[] GetBusinessMainPageCRMRoom() {
        return nativeGetBusinessMainPageCRMRoom(mNativeHandle);
    }

    public void FetchBusinessMainPageCRMRoom(ICommonResultDataCallback callback) {
        nativeFetchBusinessMainPageCRMRoom(mNativeHandle, callback);
    }

    public void GetContactMeCRMRoomList(ICommonResultDataCallback callback) {
        nativeGetContactMeCRMRoomList(mNativeHandle, callback);
    }

    public void GetALLCRMRoomList(ICommonResultDataCallback callback) {
        nativeGetALLCRMRoomList(mNativeHandle, callback);
    }

    /**
     * The conversion runs entirely in native code and returns at once; the bytes go in and come
     * out unparsed.
     */
    public byte[] ConvertConditionToFetchCRMRoomListReq(byte[] condition) {
        return nativeConvertConditionToFetchCRMRoomListReq(mNativeHandle, condition);
    }

    public byte[] ConvertConditionToFetchCountReq(byte[] condition) {
        return nativeConvertConditionToFetchCountReq(mNativeHandle, condition);
    }

    /**
     * Returns condition bytes built natively, with no parsing on the Java side.
     */
    public byte[] makeDefaultCRMRoomFilterCondition() {
        return nativeMakeDefaultCRMRoomFilterCondition(mNativeHandle);
    }

    /**
     * Only dataInfo is serialized; conversation is passed to native code as a Java object.
     */
    public void SetConversationWelcomeMessage(final WwCustomer.WelcomMsgDataInfo dataInfo,
                                              Conversation conversation,
                                              ICommonStringCallback callback) {
        nativeSetConversationWelcomeMessage(mNativeHandle, MessageNano.toByteArray(dataInfo), conversation, callback);
    }

    public long GetCRMRoomCorpTotalMemberCount() {
        return nativeGetCRMRoomCorpTotalMemberCount(mNativeHandle);
    }

    public void GetAllOtherExternalConversation(IConversationListCallback callback) {
        nativeGetAllOtherExternalConversation(mNativeHandle, callback);
    }

    public void FetchAllOtherExternalConversation(IConversationListCallback callback) {
        nativeFetchAllOtherExternalConversation(mNativeHandle, callback);
    }

    public boolean ShouldShowOtherExternalConversation() {
        return nativeShouldShowOtherExternalConversation(mNativeHandle);
    }

    public void GetWelcomeMessageList(IGetGrpWelcomeMessageCallback callback) {
        nativeGetWelcomeMessageList(mNativeHandle, callback);
    }

    /**
     * offset is forwarded unchanged; GetWelcomeMessageList above takes none.
     */
    public void FetchWelcomeMessageList(int offset, IGetGrpWelcomeMessageCallback callback) {
        nativeFetchWelcomeMessageList(mNativeHandle, offset, callback);
    }

    public void fetchRoomInfo(final byte[] vid, final ICreateConversationCallback callback) {
        nativeFetchRoomInfo(mNativeHandle, vid, callback);
    }

    /**
     * Synchronous lookup that returns a Conversation built natively; fetchRoomInfo delivers its
     * result through ICreateConversationCallback instead.
     */
    public Conversation getRoomInfo(final byte[] vid) {
        return nativeGetRoomInfo(mNativeHandle, vid);
    }

    /**
     * Wraps the caller's typed callback in an ICommonResultDataCallback, so native code sees the
     * same callback shape as the other fetches and parsing happens here when the reply arrives.
     */
    public void FetchCRMRoomStatisticMainPageData(WwCrmRoom.GetServiceRoomDataStatisticDataMainPageReq req,
                                                  final IGetCRMRoomStatisticMainPageDataCallback callback) {
        nativeFetchCRMRoomStatisticMainPageData(mNativeHandle, MessageNano.toByteArray(req),
                new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] bytes) {
                        // The bytes are parsed whatever errCode is; the null start value is what
                        // the caller receives if parseFrom throws.
                        WwCrmRoom.GetServiceRoomDataStatisticDataMainPageRsp result = null;
                        try {
                            result = WwCrmRoom.GetServiceRoomDataStatisticDataMainPageRsp.parseFrom(bytes);
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                        // result may be null here, and errCode is forwarded unchanged.
                        callback.onResult(errCode, result);
                    }
                });
    }

    /**
     * Same adapter pattern as FetchCRMRoomStatisticMainPageData, but the reply is parsed into the
     * detail response type.
     */
    public void FetchCRMRoomStatisticDetailData(WwCrmRoom.GetServiceRoomDataStatisticDataDetailReq req,
                                                final IGetCRMRoomStatisticDetailDataCallback callback) {
        nativeFetchCRMRoomStatisticDetailData(mNativeHandle, MessageNano.toByteArray(req),
                new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] bytes) {
                        WwCrmRoom.GetServiceRoomDataStatisticDataDetailRsp result = null;
                        try {
                            result = WwCrmRoom.GetServiceRoomDataStatisticDataDetailRsp.parseFrom(bytes);
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                        // As in the main-page variant, a parse failure passes null alongside the
                        // unchanged errCode.
                        callback.onResult(errCode, result);
                    }
                });
    }

    /**
     * Takes no callback: the sort setting is handed to native code and the call returns no result.
     */
    public void SaveCRMRoomListOrderByAndAsc(int order_by, boolean asc) {
        nativeSaveCRMRoomListOrderByAndAsc(mNativeHandle, order_by, asc);
    }

    /**
     * op is passed as a raw int next to the serialized dataInfo, and results come through a
     * two-data callback.
     */
    public void OperateWelcomeMessage(int op, WwCustomer.WelcomMsgDataInfo dataInfo, ICommonResult2DataCallback callback) {
        nativeOperateWelcomeMessage(mNativeHandle, op, MessageNano.toByteArray(dataInfo), callback);
    }


    /**
     * The id array and the target department and user are forwarded unchanged; the outcome arrives
     * through IInheritCRMRoomCallback.
     */
    public void inheritCRMRoom(long[] conversation_i_ds, long department_id, int user_id, IInheritCRMRoomCallback callback) {
        nativeInheritCRMRoom(mNativeHandle, conversation_i_ds, department_id, user_id, callback);
    }

    /**
     * Forwards to nativeGetInheritedCRMRoomList, whose name differs from this wrapper's name.
     */
    public void getInheritCRMRoomList(ICommonResultDataCallback callback) {
        nativeGetInheritedCRMRoomList(mNativeHandle, callback);
    }

    public void getWaitInheritCRMRoomList(ICommonResultDataCallback callback) {
        nativeGetWaitInheritCRMRoomList(mNativeHandle, callback);
    }

    /**
     * Takes a long array of conversation ids, the same kind inheritCRMRoom sends.
     */
    public void CheckWaitInheritCRMRoom(long[] conversation_ids, ICheckInheritCRMRoomCallback callback) {
        nativeCheckWaitInheritCRMRoom(mNativeHandle, conversation_ids, callback);
    }

    /**
     * Both plugin fetches take arrays of conversation ids, which the native declarations name vid.
     */
    public void fetchQRCodePluginInfo(long[] conversation_ids, ICommonResultDataCallback callback) {
        nativeFetchQRCodePluginInfo(mNativeHandle, conversation_ids, callback);
    }

    public void fetchMiniAppPluginInfo(long[] conversation_ids, ICommonResultDataCallback callback) {
        nativeFetchMiniAppPluginInfo(mNativeHandle, conversation_ids, callback);
    }

    /**
     * Every native entry point takes the handle as its first argument; the Java object keeps no
     * other state for them.
     */
    private native void nativeFetchCRMRoomTotalCount(long nativeHandle, byte[] direction, ICommonResultDataCallback callback);

    private native void nativeGetCRMRoomTotalCount(long nativeHandle, ICommonCallback callback);

    private native void nativeFetchCRMRoomList(long nativeHandle, byte[] request, ICommonResultDataCallback callback, int taskId);

    private native byte[] nativeGetCRMRoomList(long nativeHandle, int direction);

    private native byte[] nativeGetCRMRoomList(long nativeHandle, ICommonTwoPbDataCallback callback);

    private native void nativeFetchBusinessMainPageCRMRoom(long nativeHandle, ICommonResultDataCallback callback);

    private native byte[] nativeGetBusinessMainPageCRMRoom(long nativeHandle);

    private native void nativeGetContactMeCRMRoomList(long nativeHandle, ICommonResultDataCallback callback);

    private native void nativeGetALLCRMRoomList(long nativeHandle, ICommonResultDataCallback callback);

    private native void nativeMarkCRMRoom(long nativeHandle, byte[] room_id, ICommonStringCallback callback);

    private native byte[] nativeConvertConditionToFetchCRMRoomListReq(long nativeHandle, byte[] condition);

    private native byte[] nativeConvertConditionToFetchCountReq(long nativeHandle, byte[] condition);

    private native byte[] nativeMakeDefaultCRMRoomFilterCondition(long nativeHandle);

    private native void nativeSetConversationWelcomeMessage(long nativeHandle, byte[] dataInfo, Conversation conversation, ICommonStringCallback callback);

    private native long nativeGetCRMRoomCorpTotalMemberCount(long nativeHandle);

    private native void nativeGetAllOtherExternalConversation(long nativeHandle, IConversationListCallback callback);

    private native void nativeFetchAllOtherExternalConversation(long nativeHandle, IConversationListCallback callback);

    private native boolean nativeShouldShowOtherExternalConversation(long nativeHandle);

    private native void nativeGetWelcomeMessageList(long nativeHandle, IGetGrpWelcomeMessageCallback callback);

    private native void nativeFetchWelcomeMessageList(long nativeHandle, int offset, IGetGrpWelcomeMessageCallback callback);

    private native void nativeFetchRoomInfo(long nativeHandle, byte[] vid, ICreateConversationCallback callback);

    private native Conversation nativeGetRoomInfo(long nativeHandle, byte[] vid);

    private native void nativeBatchFetchCustomerStatus(long nativeHandle, byte[] request, ICommonResultDataCallback callback);

    private native byte[] nativeBatchGetCustomerStatus(long nativeHandle, byte[] request);

    private native void nativeFetchCRMRoomStatisticMainPageData(long nativeHandle, byte[] request, ICommonResultDataCallback callback);

    private native void nativeFetchCRMRoomStatisticDetailData(long nativeHandle, byte[] request, ICommonResultDataCallback callback);

    private native void nativeSaveCRMRoomListOrderByAndAsc(long nativeHandle, int order_by, boolean asc);

    private native void nativeOperateWelcomeMessage(long nativeHandle, int op, byte[] dataInfo, ICommonResult2DataCallback callback);

    private native void nativeInheritCRMRoom(long nativeHandle, long[] conversation_i_ds, long department_id, int user_id, IInheritCRMRoomCallback callback);

    private native void nativeGetInheritedCRMRoomList(long nativeHandle, ICommonResultDataCallback callback);

    private native void nativeGetWaitInheritCRMRoomList(long nativeHandle, ICommonResultDataCallback callback);

    private native void nativeCheckWaitInheritCRMRoom(long nativeHandle, long[] conversation_i_ds, ICheckInheritCRMRoomCallback callback);

    private native void nativeFetchQRCodePluginInfo(long nativeHandle, long[] vid, ICommonResultDataCallback callback);

    private native void nativeFetchMiniAppPluginInfo(long nativeHandle, long[] vid, ICommonResultDataCallback callback);

}
