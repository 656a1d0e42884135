/*
 * Java front for native message encryption. The instance keeps a native handle, and its methods
 * pass it with their arguments to native methods, getting booleans back directly or results
 * through callbacks. File and video rich-message protos are serialized to bytes first, while
 * Message and Conversation objects are passed as they are. IsEncryptEnable, GetFavSessionId and
 * the two static switches call native methods that take no handle. The verification, SDK-info,
 * transform and file-decrypt calls log after the native call returns.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.CryptMessageVctListCallback;
import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.callback.DecryptFileCallback;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class MessageEncryptService extends NativeHandleHolder {
    public static final String TAG = "MessageEncryptService";

    /**
     * Requires a non-zero handle via Check.checkTrue; storing it makes no native call.
     */
    protected MessageEncryptService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        this.mNativeHandle = nativeHandle;
    }

    public boolean shouldShowVerifyPage() {
        // The native answer is logged before being returned, under the same prefix as the captcha
        // and SDK-verify calls.
        boolean ret = nativeShouldShowVerifyPage(this.mNativeHandle);
        Logger.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY shouldShowVerifyPage ", Boolean.valueOf(ret));
        return ret;
    }

    public void SendCaptcha(SendCaptchaCallback callback) {
        // The log is written after nativeSendCaptcha returns; the outcome itself goes to the
        // callback.
        nativeSendCaptcha(this.mNativeHandle, callback);
        Logger.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", Long.valueOf(this.mNativeHandle));
    }

    public void VerifyCaptcha(String captcha, CaptchaCallback callback) {
        nativeVerifyCaptcha(this.mNativeHandle, captcha, callback);
        Logger.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha handle: ", Long.valueOf(this.mNativeHandle));
    }

    public void getSdkVerifyInfo(GetSdkVerifyInfoCallback callback) {
        nativeGetSdkVerifyInfo(this.mNativeHandle, callback);
        Logger.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", Long.valueOf(this.mNativeHandle));
    }

    public void transformThirdKeyMessageVctList(long userID, Message[] VctList, byte[] toSessionID, CryptMessageVctListCallback callback) {
        // The messages and target session go to native code unchanged. The log afterwards records
        // the handle, userID, the session id and its length from ResourceUtil.getLength.
        nativeTransformThirdKeyMessageVctList(this.mNativeHandle, userID, VctList, toSessionID, callback);
        Logger.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList handle: ", Long.valueOf(this.mNativeHandle), Long.valueOf(userID), " to_session_id: ", toSessionID, Integer.valueOf(ResourceUtil.getLength(toSessionID)));
    }

    public void DecryptFile(byte[] file_crypt_sesstion_id, String device_sig, byte[] serialized_file_msg, byte[] msg_keys, int version, DecryptFileCallback callback) {
        // This wrapper always passes false for the extra boolean argument of nativeDecryptFile;
        // the result goes to the callback.
        nativeDecryptFile(this.mNativeHandle, file_crypt_sesstion_id, device_sig, serialized_file_msg, msg_keys, version, false, callback);
        // device_sig is the value logged under the label filePath.
        Logger.d(TAG, "DecryptFile handle: ", Long.valueOf(this.mNativeHandle), " filePath: ", device_sig);
    }

    public boolean isNativeMessageEncrypt(Message message) {
        return nativeIsMessageEncrypt(this.mNativeHandle, message);
    }

    public boolean isFileMessageEncrypt(WwRichmessage.FileMessage fileMessage) {
        // Serializes the FileMessage proto at call time, and native code decides from those bytes;
        // isVideoMessageEncrypt does the same for VideoMessage.
        return nativeIsFileMessageEncrypt(this.mNativeHandle, MessageNano.toByteArray(fileMessage));
    }

    public boolean isVideoMessageEncrypt(WwRichmessage.VideoMessage videoMessage) {
        return nativeIsVideoMessageEncrypt(this.mNativeHandle, MessageNano.toByteArray(videoMessage));
    }

    /**
     * Static and passes no handle, so it can be called without a service instance; both flags go
     * to native code unchanged.
     */
    public static void setEncryptLocalSwitch(boolean silence_message, boolean file_thumb) {
        nativeSetEncryptLocalSwitch(silence_message, file_thumb);
    }

    public static void setForceThirdEncryptFalied(boolean force) {
        // Also static with no handle; force is passed straight through.
        nativeSetForceThirdEncryptFalied(force);
    }

    @Override
    protected void finalize() {
        long mNativeHandle = this.mNativeHandle;
        this.mNativeHandle = 0L;
    }

    public boolean IsEncryptEnable() {
        // Calls a native method that takes no handle argument.
        return nativeIsEncryptEnable();
    }

    public byte[] GetFavSessionId() {
        // The array comes from native code with no checks in Java.
        return nativeGetFavSessionId();
    }

    /** Decrypts a message of a conversation again; the result comes through the callback. */
    public void DecryptConvMessage(Conversation conversation, Message message, DecryptConvMessageCallback callback) {
        nativeDecryptConvMessage(this.mNativeHandle, conversation, message, callback);
    }

    /** Decrypts a message with the keys of the given session. */
    public void DecryptMessage(byte[] sessionId, Message message, DecryptMsgCallback callback) {
        nativeDecryptMessage(this.mNativeHandle, sessionId, message, callback);
    }

    public boolean IsMessageDecryptFail(Message message) {
        // Asked separately from IsMessageDecryptSucc, so a caller wanting both states makes two
        // native calls.
        return nativeIsMessageDecryptFail(this.mNativeHandle, message);
    }

    public boolean IsMessageDecryptSucc(Message message) {
        return nativeIsMessageDecryptSucc(this.mNativeHandle, message);
    }

    /**
     * Several native methods here are public, so they can also be called directly, without the
     * logging done by the wrappers.
     */
    public native void nativeDecryptFile(long nativeHandle, byte[] fileCryptSessionId, String deviceSig, byte[] serializedFileMsg, byte[] msgKeys, int version, boolean flag, DecryptFileCallback callback);

    public native byte[] nativeGetFavSessionId();

    private native void nativeDecryptConvMessage(long nativeHandle, Conversation conversation, Message message, DecryptConvMessageCallback callback);

    private native void nativeDecryptMessage(long nativeHandle, byte[] sessionId, Message message, DecryptMsgCallback callback);

    private native boolean nativeIsMessageDecryptFail(long nativeHandle, Message message);

    private native boolean nativeIsMessageDecryptSucc(long nativeHandle, Message message);

    public native void nativeGetSdkVerifyInfo(long nativeHandle, GetSdkVerifyInfoCallback callback);

    private native boolean nativeIsFileMessageEncrypt(long nativeHandle, byte[] fileMessageData);

    private native boolean nativeIsMessageEncrypt(long nativeHandle, Message message);

    private native boolean nativeIsVideoMessageEncrypt(long nativeHandle, byte[] videoMessageData);

    public native boolean nativeIsEncryptEnable();

    public native void nativeSendCaptcha(long nativeHandle, SendCaptchaCallback callback);

    public static native void nativeSetEncryptLocalSwitch(boolean silenceMessage, boolean fileThumb);

    public static native void nativeSetForceThirdEncryptFalied(boolean force);

    public native boolean nativeShouldShowVerifyPage(long nativeHandle);

    public native void nativeTransformThirdKeyMessageVctList(long nativeHandle, long userId, Message[] messages, byte[] toSessionId, CryptMessageVctListCallback callback);

    public native void nativeVerifyCaptcha(long nativeHandle, String captcha, CaptchaCallback callback);
}
