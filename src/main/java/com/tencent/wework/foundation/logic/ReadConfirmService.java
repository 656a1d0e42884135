/*
 * Wraps a native read-confirmation component behind Java methods that share one native handle,
 * which is set in the constructor. Callers get the instance through getService, which walks from
 * the application's current profile to its service manager. Most public methods first log a few
 * identifying fields, then pass the handle and their arguments to a matching native method.
 * Asynchronous results arrive through the given callback, while GetLocalReadConfirmDetail and
 * IsReadConfirmOpen return their result directly.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

import unnamed.Logger;

public class ReadConfirmService extends NativeHandleHolder {
    public static final String TAG = "ReadConfirmService";

    /**
     * The handle is the only link to the native side; every public method passes it as the first
     * native argument.
     */
    protected ReadConfirmService(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }
    
    /**
     * Any Throwable along the lookup chain, such as a missing current profile, is logged and
     * turned into a null return, so callers must check for null.
     */
    public static ReadConfirmService getService() {
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getReadConfrimService();
        } catch (Throwable e) {
            Logger.log(TAG, new Object[] { "ReadConfirmService.getService", e });
        }
        return null;
    }

    public void ConfirmReadConfirm(String sessionId, long remoteId, Message confirmMessage, ISuccessCallback callback) {
        // Logging is wrapped so that a null message or info only skips the log line; the native
        // call below still runs with the original arguments.
        try {
            Logger.log(TAG, new Object[] { "ConfirmReadConfirm", sessionId, remoteId, confirmMessage.getInfo().remoteId });
        } catch (Exception e) {
        }
        nativeConfirmReadConfirm(mNativeHandle, sessionId, remoteId, confirmMessage, callback);
    }

    public void FetchReadConfirmDetail(Message confirmMessage, ICommonResultDataCallback callback) {
        try {
            Logger.log(TAG, new Object[] { "FetchReadConfirmDetail", confirmMessage.getInfo().remoteId });
        } catch (Exception e) {
        }
        nativeFetchReadConfirmDetail(mNativeHandle, confirmMessage, callback);
    }

    /**
     * Returns the native layer's bytes unchanged, with no parsing on the Java side.
     */
    public byte[] GetLocalReadConfirmDetail(Message confirmMessage) {
        return nativeGetLocalReadConfirmDetail(mNativeHandle, confirmMessage);
    }

    public boolean IsReadConfirmOpen(int type) {
        return nativeIsReadConfirmOpen(mNativeHandle, type);
    }

    public void SendReadConfirm(Conversation conversation, int type, Tcntdoc.QQDocItem docItem, String sessionId, long[] readAtMemberIds, boolean isReadConfirm, ISuccessCallback callback) {
        try {
            long conversationId = conversation.getInfo().remoteId;
            // The log records only the member count, not the ids; a null array lands in the catch
            // and only skips logging.
            Logger.log(TAG, new Object[] { "SendReadConfirm", conversationId, type, sessionId, readAtMemberIds.length });
        } catch (Exception e) {
        }
        // The protobuf doc item is serialized to bytes here because the native method takes raw
        // bytes rather than the Java message object.
        nativeSendReadConfirm(mNativeHandle, conversation, type, MessageNano.toByteArray(docItem), sessionId, readAtMemberIds, isReadConfirm, callback);
    }

    public void SetReadConfirm(Conversation conversation, Message pretiousSendMessage, String sessionId, long[] atMemberIdList, boolean isReadConfirm, ISuccessCallback callback) {
        try {
            long conversationId = conversation.getInfo().remoteId;
            long messageId = pretiousSendMessage.getInfo().remoteId;
            Logger.log(TAG, new Object[] { "SetReadConfirm", conversationId, messageId, sessionId, atMemberIdList.length });
        } catch (Exception e) {
        }
        nativeSetReadConfirm(mNativeHandle, conversation, pretiousSendMessage, sessionId, atMemberIdList, isReadConfirm, callback);
    }

    @Override
    protected void finalize() {
        // Sets the handle to zero when the object is collected, so the object no longer holds the
        // native address.
        long tmp = mNativeHandle;
        mNativeHandle = 0L;
    }

    public native void nativeFetchReadConfirmDetail(long handle, Message confirmMessage, ICommonResultDataCallback callback);

    public native void nativeConfirmReadConfirm(long handle, String sessionId, long remoteId, Message confirmMessage, ISuccessCallback callback);

    public native byte[] nativeGetLocalReadConfirmDetail(long handle, Message confirmMessage);

    public native boolean nativeIsReadConfirmOpen(long handle, int type);

    public native void nativeSendReadConfirm(long handle, Conversation conversation, int type, byte[] docItem, String sessionId, long[] readAtMemberIds, boolean isReadConfirm, ISuccessCallback callbak);

    public native void nativeSetReadConfirm(long handle, Conversation conversation, Message pretiousSendMessage, String sessionId, long[] atMemberIdList, boolean isReadConfirm, ISuccessCallback callback);
}
