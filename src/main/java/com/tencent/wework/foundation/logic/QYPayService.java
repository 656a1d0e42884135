/*
 * Java front end for corporate payment and receipt operations that run in native code. Each method
 * serializes its protobuf request with MessageNano and passes the bytes, the stored native handle
 * and the caller's callback to a private native method. Results come back only through those
 * callbacks. CreatePublicPayment is the one method that adapts the generic ICommonCallback into a
 * narrower result interface of its own.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IQueryQYPayProjectIdCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwCorppayment;

import unnamed.StringUtil;

public class QYPayService extends NativeHandleHolder {

    private final static String TAG = "QYPayService";

    public interface ICreatePublicPaymentCallback {
        /**
         * Result shape for CreatePublicPayment: isOK is errorCode == 0, errCode carries the native
         * ret value, and ret_msg is the decoded data bytes.
         */
        void onResult(boolean  isOK, int errCode, String ret_msg);
    }

    public QYPayService(long nativeHandle)
    {
        // Checks for a nonzero handle through Check.checkTrue before storing it; every call below
        // uses it unchanged.
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
    }

    public void  CreateQRReceiptItem(WwCorppayment.CreateQRReceiptJSAPIReq  createReq, ICommonCallback iCallback)
    {
        // A null request returns without calling iCallback, unlike the lookups below, which
        // forward null bytes to native instead.
        if (null == createReq) {
            return;
        }

        nativeCreateQRReceiptItem(mNativeHandle, MessageNano.toByteArray(createReq) , iCallback);
    }

    private native void nativeCreateQRReceiptItem(long nativeHandle, byte[] bytes, ICommonCallback iCallback);

    public void GetOneReceiptRecord(WwCorppayment.C2BMsgInfo staffMsgReq, ICommonCallback iCallback)
    {
        // A null staffMsgReq is sent to native as null bytes rather than rejected here; the next
        // three methods do the same.
        nativeGetOneReceiptRecord(mNativeHandle, (staffMsgReq == null) ? null : MessageNano.toByteArray(staffMsgReq), iCallback);
    }

    private native void nativeGetOneReceiptRecord(long nativeHandle, byte[] bytes, ICommonCallback iCallback);

    public void QueryReceiptPayResult(WwCorppayment.C2BMsgInfo staffMsgReq, ICommonCallback iCallback)
    {
        nativeQueryReceiptPayResult(mNativeHandle, (staffMsgReq == null) ? null : MessageNano.toByteArray(staffMsgReq), iCallback);
    }

    private native void nativeQueryReceiptPayResult(long nativeHandle, byte[] bytes, ICommonCallback iCallback);

    public void GetCreatorAccountedRecord(WwCorppayment.PayAccountedInfo staffMsgReq, ICommonCallback iCallback)
    {
        nativeGetCreatorAccountedRecord(mNativeHandle, (staffMsgReq == null) ? null : MessageNano.toByteArray(staffMsgReq), iCallback);
    }

    private native void nativeGetCreatorAccountedRecord(long nativeHandle, byte[] bytes, ICommonCallback iCallback);

    public void QueryPrepayId(WwCorppayment.C2BMsgInfo staffMsgReq, ICommonCallback iCallback)
    {
        nativeQueryPrepayId(mNativeHandle, (staffMsgReq == null) ? null : MessageNano.toByteArray(staffMsgReq), iCallback);
    }

    private native void nativeQueryPrepayId(long nativeHandle, byte[] bytes, ICommonCallback iCallback);

    public void QueryProjectId(int msg_id, long tuid, IQueryQYPayProjectIdCallback iCallback) {
        nativeQueryProjectId(mNativeHandle, msg_id, tuid, iCallback);
    }

    private native void nativeQueryProjectId(long nativeHandle, int msg_id ,long tuid, IQueryQYPayProjectIdCallback iCallback);

    public void CreatePublicPayment(WwCorppayment.PublicPaymentInfo pay_info, final ICreatePublicPaymentCallback callback) {

        // A null pay_info is reported synchronously as failure with code 2000 and "param is null",
        // with no native call; with a null callback nothing is reported.
        if (null == pay_info) {
            if (null != callback) {
                callback.onResult(false, 2000, "param is null");
            }
            return;
        }

        nativeCreatePublicPayment(mNativeHandle, MessageNano.toByteArray(pay_info), new ICommonCallback() {
            @Override
            public void call(int errorCode, long ret, long extra0, byte[] data) {
                if (null != callback) {
                    // ret is cast from long to int. For example, errorCode 0 with ret 5 gives
                    // onResult(true, 5, decoded data).
                    callback.onResult(errorCode == 0, (int)ret, StringUtil.bytesToString(data));
                }
            }
        });
    }

    private native void nativeCreatePublicPayment(long nativeHandle, byte[] bytes, ICommonCallback iCallback);

    /**
     * 添加企业付款应用欢迎卡片(测试接口)
     */
    public void DebugAddCorpPaymenAppWelcomeMessage() {
        nativeDebugAddCorpPaymenAppWelcomeMessage(mNativeHandle);
    }

    private native void nativeDebugAddCorpPaymenAppWelcomeMessage(long nativeHandle);

    /**
     * 判断企业支付服务是否有效
     * @return true 有效 false 无效
     */
    public boolean IsCorpPaymentAvailable() {
        return nativeIsCorpPaymentAvailable(mNativeHandle);
    }

    private native boolean nativeIsCorpPaymentAvailable(long nativeHandle);

    /**
     * 添加企业付款付款成功消息
     */
    public void DebugAddCorpPaymentPayMessage() {
        nativeDebugAddCorpPaymentPayMessage(mNativeHandle);
    }

    private native void nativeDebugAddCorpPaymentPayMessage(long nativeHandle);

    /**
     * 获取openId
     */
    public void fetchWXOpenId(ICommonCallback iCallback) {
        nativefetchWXOpenId(mNativeHandle, iCallback);
    }

    private native void nativefetchWXOpenId(long nativeHandle, ICommonCallback iCallback);
}
