/*
 * Wraps a native emergency-message handle so Java callers can check send permission, send, fetch,
 * list, mark read and remind, plus read cached lists and send ranges. Each public method passes
 * the stored handle and its arguments to a matching native method. Detail and list replies arrive
 * as protobuf bytes, and the anonymous callback and the static list adapter decode them before
 * calling the caller's listener. Other calls hand the caller's callback straight to native code,
 * and getService looks the instance up through the current profile.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IEmergencyFetchMessageListlCallback;
import com.tencent.wework.foundation.callback.IEmergencyGetSendRangeCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.EmergencyCgi;
import com.tencent.wework.foundation.model.pb.WwEmergency;

import unnamed.Logger;

public class EmergencyService extends NativeHandleHolder {
    public static final String TAG = "EmergencyService";

    public static final int MESSAGE_LIST_RECV = 0;
    public static final int MESSAGE_LIST_SENT = 1;

    protected EmergencyService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns null instead of throwing when any step of the lookup chain fails, logging the error,
     * so callers must check for null.
     */
    public static EmergencyService getService() {
        EmergencyService emergencyService = null;
        try {
            emergencyService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .getEmergencyService();
        } catch (Throwable throwable) {
            Logger.logError(TAG, "ReadConfirmService.getService", throwable);
        }
        return emergencyService;
    }

    public boolean CanSendMessage() {
        return nativeCanSendMessage(mNativeHandle);
    }

    /**
     * The native reply's ack is turned into a success flag only when it equals 1, and errcode is
     * passed through unchanged.
     */
    public void FetchMessageDetail(String msgId, long seq, IFetchMessageDetailCallback callback) {
        nativeFetchMessageDetail(mNativeHandle, msgId, seq, new ICommonCallback() {
            @Override
            public void call(int errcode, long ack, long seq, byte[] result) {
                boolean success = ack == 1;
                try {
                    // The response holds the message plus its total and unread counts, and those
                    // counts are copied onto the message so the caller gets one object carrying
                    // them.
                    EmergencyCgi.GetUrgentMsgRsp getUrgentMsgRsp = EmergencyCgi.GetUrgentMsgRsp.parseFrom(result);
                    WwEmergency.EmergencyMsg emergencyMsg = getUrgentMsgRsp.msg;
                    emergencyMsg.totalcnt = getUrgentMsgRsp.totalcnt;
                    emergencyMsg.unreadnums = getUrgentMsgRsp.unreadnums;
                    callback.onResult(errcode, success, emergencyMsg, getUrgentMsgRsp.userlist);
                } catch (Throwable e) {
                    Logger.logWarn(TAG, "FetchMessageDetail callback parseFrom errcode?", errcode, e.getMessage());
                    callback.onResult(1, success, new WwEmergency.EmergencyMsg(), new WwEmergency.UserStatus[0]);
                }
            }
        });
    }

    public void FetchMessageList(int messageListType, WwEmergency.EmergencyMsg pbSEmergencyMsgListReqList, long seq,
                                 IEmergencyFetchMessageListListener listener) {
        // The request message is optional, and without one null bytes go to native code.
        byte[] pbSEmergencyMsgListReqListBs = null;
        if (pbSEmergencyMsgListReqList != null) {
            pbSEmergencyMsgListReqListBs = WwEmergency.EmergencyMsg.toByteArray(pbSEmergencyMsgListReqList);
        }
        // With no listener the request is never sent to native code, even though the request was
        // already serialized above.
        if (listener == null) {
            return;
        }
        nativeFetchMessageList(mNativeHandle, messageListType, pbSEmergencyMsgListReqListBs, seq,
                (errorCode, success, data) -> {
                    _lambda$FetchMessageList$0(listener, errorCode, success, data);
                });

    }

    /**
     * Decodes the native list reply and hands the listener its messages array; when the bytes fail
     * to parse the error is printed and the listener gets null messages with the original errcode
     * and success flag.
     */
    static void _lambda$FetchMessageList$0(IEmergencyFetchMessageListListener listener, int errorCode, boolean success, byte[] data) {
        WwEmergency.EmergencyMsgPbList emergencyMsgPbList = null;
        try {
            emergencyMsgPbList = WwEmergency.EmergencyMsgPbList.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        listener.onResult(errorCode, success,
                emergencyMsgPbList == null ? null : emergencyMsgPbList.messages);
    }

    public void FetchSendRange(IEmergencyGetSendRangeCallback emergencyGetSendRangeCallback) {
        nativeFetchSendRange(mNativeHandle, emergencyGetSendRangeCallback);
    }

    /**
     * Reads the cached list synchronously and returns null both when native code has nothing (null
     * or zero-length bytes) and when the bytes fail to parse, so callers cannot tell those cases
     * apart.
     */
    public WwEmergency.EmergencyMsgPbList GetCacheMessageList(int messageListType) {
        byte[] res = nativeGetCacheMessageList(mNativeHandle, messageListType);
        if (res == null || res.length == 0) {
            return null;
        }
        WwEmergency.EmergencyMsgPbList emergencyMsgPbList = null;
        try {
            emergencyMsgPbList = WwEmergency.EmergencyMsgPbList.parseFrom(res);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        return emergencyMsgPbList;
    }

    public void GetCacheSendRange(IEmergencyGetSendRangeCallback emergencyGetSendRangeCallback) {
        nativeGetCacheSendRange(mNativeHandle, emergencyGetSendRangeCallback);
    }

    public void MarkMessageRead(String msgId, ISuccessCallback successCallback) {
        nativeMarkMessageRead(mNativeHandle, msgId, successCallback);
    }

    public void RemindReceiver(String msgId, ICommonStringCallback commonStringCallback) {
        nativeRemindReceiver(mNativeHandle, msgId, commonStringCallback);
    }

    public void SendMessage(byte[] data, byte[] extraData, ICommonResultDataISBsCallback callback) {
        nativeSendMessage(mNativeHandle, data, extraData, callback);
    }

    /**
     * Clears the stored handle to 0 once, and the nonzero check makes a second run do nothing.
     */
    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            long nativeHandle = mNativeHandle;
            mNativeHandle = 0;
        }
    }

    // JNI
    public native boolean nativeCanSendMessage(long nativeHandle);

    public native void nativeFetchMessageDetail(long nativeHandle, String msgId, long seq, ICommonCallback fetchMessageDetailCallback);

    public native void nativeFetchMessageList(long nativeHandle, int messageListType, byte[] pbSEmergencyMsgListReqListBs, long seq, IEmergencyFetchMessageListlCallback iCommonCallback);

    public native void nativeFetchSendRange(long nativeHandle, IEmergencyGetSendRangeCallback emergencyGetSendRangeCallback);

    public native byte[] nativeGetCacheMessageList(long nativeHandle, int messageListType);

    public native void nativeGetCacheSendRange(long nativeHandle, IEmergencyGetSendRangeCallback emergencyGetSendRangeCallback);

    public native void nativeMarkMessageRead(long nativeHandle, String msgId, ISuccessCallback successCallback);

    public native void nativeRemindReceiver(long nativeHandle, String msgId, ICommonStringCallback commonStringCallback);

    public native void nativeSendMessage(long nativeHandle, byte[] data, byte[] extraData, ICommonResultDataISBsCallback iCommonResultDataISBsCallback);

    // inner interface
    public interface IEmergencyFetchMessageListListener {
        void onResult(int errcode, boolean bsuccess, WwEmergency.EmergencyMsg[] emergencyMsgs);
    }

    public interface IFetchMessageDetailCallback {
        void onResult(int errcode, boolean success, WwEmergency.EmergencyMsg msg, WwEmergency.UserStatus[] userlist);
    }
}
