/*
 * Forwards identity-verification requests from Java to a native object whose handle is held in
 * mNativeHandle, inherited from NativeHandleHolder. Every public method passes that handle first,
 * then its own arguments, to one private native method. All but IsFront return void and hand an
 * IIDVerifyCommonCallback to native code for the result. Two methods first turn protobuf nano
 * messages into byte arrays, TXYLivenessCompareByMediaId adds a fixed media type, and
 * LiveVideoVerify replaces an unusable op5 with an empty string. The constructor is the only place
 * in this class that assigns the handle, so it must run before any call.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwIdVerify;
import com.tencent.wework.foundation.model.pb.WwMessage;

import unnamed.StringUtil;

/**
 * Thin wrapper over a native object. Each call forwards mNativeHandle and its arguments unchanged
 * to the matching native method, and asynchronous results come back through
 * IIDVerifyCommonCallback.
 */
public class IDVerifyService extends NativeHandleHolder {
    private static final String LOG_TAG = "IDVerifyService";

    public IDVerifyService(long nativeHandle) {
        // The handle is stored as given, and every method below reads it again on each call, so a
        // changed mNativeHandle sends all later calls to a different native object.
        this.mNativeHandle = nativeHandle;
    }

    public void GetIDcardOcr(int inst_id, String id_front_media_id, String id_back_media_id, boolean is_logined, IIDVerifyCommonCallback listener) {
        nativeGetIDcardOcr(this.mNativeHandle, inst_id, id_front_media_id, id_back_media_id, is_logined, listener);
    }

    public void CheckCredNameReq(String name, String cred_type, String cred_id, IIDVerifyCommonCallback listener) {
        nativeCheckCredNameReq(this.mNativeHandle, name, cred_type, cred_id, listener);
    }

    /**
     * credType is an int here, while CheckCredNameReq passes its credential type as a String. Each
     * value goes to its own native method with the matching parameter type.
     */
    public void GetLiveDetectPin(int inst_id, String mid, String name, String cardNum, int credType, IIDVerifyCommonCallback commonCallback) {
        nativeGetLiveDetectPin(this.mNativeHandle, inst_id, mid, name, cardNum, credType, commonCallback);
    }

    /**
     * Synchronous query answered directly by the native side for the given inst_id.
     */
    public boolean IsFront(int inst_id) {
        return nativeIsFront(this.mNativeHandle, inst_id);
    }

    public void IDcardVerify(int inst_id, String coded_userid, String username, String userid, String ticket, IIDVerifyCommonCallback listener) {
        nativeIDcardVerify(this.mNativeHandle, inst_id, coded_userid, username, userid, ticket, listener);
    }

    public void VerifyVoicePrintInfo(String userid, String voiceMediaid, IIDVerifyCommonCallback listener) {
        nativeVerifyVoicePrintInfo(this.mNativeHandle, userid, voiceMediaid, listener);
    }

    public void GetVoicePrintInfo(String userid, IIDVerifyCommonCallback listener) {
        nativeGetVoicePrintInfo(this.mNativeHandle, userid, listener);
    }

    /**
     * Only inst_id and the callback are sent; because the method returns void, any result reaches
     * the caller only through commonCallback.
     */
    public void GetLiveDetectSeq(int inst_id, IIDVerifyCommonCallback commonCallback) {
        nativeGetLiveDetectSeq(this.mNativeHandle, inst_id, commonCallback);
    }

    public void GetLiveDetectType(String user_id, int detectSec, WwIdVerify.LiveSelectData liveSelectData, IIDVerifyCommonCallback listener) {
        // toByteArray is the static serializer inherited from MessageNano, so calling it through
        // WwMessage.Message still serializes liveSelectData. The result is the same as
        // MessageNano.toByteArray(liveSelectData).
        nativeGetLiveDetectType(this.mNativeHandle, user_id, detectSec, WwMessage.Message.toByteArray(liveSelectData), listener);
    }

    public void LiveDectVerify(String name, String number, String mid, int detectSec, String userid, String ticket, WwIdVerify.DetectData detectData, IIDVerifyCommonCallback CommonCallback) {
        // detectData crosses JNI as serialized bytes. Later changes to the Java object do not
        // reach the native call.
        nativeLiveDectVerify(this.mNativeHandle, name, number, mid, detectSec, userid, ticket, MessageNano.toByteArray(detectData), CommonCallback);
    }

    /**
     * Only op5 is rewritten before the native call. mid, username, number, frontpic, backpic and
     * op1 to op4 are passed exactly as received, null included.
     */
    public void LiveVideoVerify(int inst_id, String mid, String username, String number, String frontpic, String backpic, String op1, String op2, String op3, String op4, String op5, IIDVerifyCommonCallback listener) {
        // Null is tested first, so StringUtil.isValid only ever sees a non-null op5. Trace: null
        // gives "", a value isValid rejects gives "", and any other value is passed on unchanged.
        if (op5 == null) {
            op5 = "";
        } else if (!StringUtil.isValid(op5)) {
            op5 = "";
        }
        nativeLiveVideoVerify(this.mNativeHandle, inst_id, mid, username, number, frontpic, backpic, op1, op2, op3, op4, op5, listener);
    }

    /**
     * Uses its own native method rather than nativeTXYLivenessCompareWithMedia with a default
     * media id, so the two paths can behave differently on the native side.
     */
    public void TXYLivenessCompare(int inst_id, String mid, IIDVerifyCommonCallback listener) {
        nativeTXYLivenessCompare(this.mNativeHandle, inst_id, mid, listener);
    }

    public void TXYLivenessCompareByMediaId(int inst_id, String mid, String media_id, IIDVerifyCommonCallback listener) {
        // The media type is fixed at 1 for this variant. TXYLivenessCompare is the form without a
        // media id.
        nativeTXYLivenessCompareWithMedia(this.mNativeHandle, inst_id, mid, 1, media_id, listener);
    }

    /**
     * The JNI binding depends on these native names and signatures, including nativeLiveDectVerify
     * and nativeTXYLivenessCompareWithMedia. Keep them in step with the native implementation.
     */
    private native void nativeCheckCredNameReq(long handle, String name, String credType, String credId, IIDVerifyCommonCallback callback);

    private native void nativeGetIDcardOcr(long handle, int instId, String frontMediaId, String backMediaId, boolean isLogined, IIDVerifyCommonCallback callback);

    private native void nativeGetLiveDetectPin(long handle, int instId, String mid, String name, String cardNum, int credType, IIDVerifyCommonCallback callback);

    private native void nativeGetLiveDetectSeq(long handle, int instId, IIDVerifyCommonCallback callback);

    /**
     * selectData here and detectData in nativeLiveDectVerify receive serialized protobuf bytes,
     * not message objects, so the native side must parse the same message types.
     */
    private native void nativeGetLiveDetectType(long handle, String userId, int detectSec, byte[] selectData, IIDVerifyCommonCallback callback);

    private native void nativeGetVoicePrintInfo(long handle, String userId, IIDVerifyCommonCallback callback);

    private native void nativeIDcardVerify(long handle, int instId, String codedUserId, String userName, String userId, String ticket, IIDVerifyCommonCallback callback);

    /**
     * The only native method here with a return value and no callback. IsFront returns as soon as
     * this native call does.
     */
    private native boolean nativeIsFront(long handle, int instId);

    private native void nativeLiveDectVerify(long handle, String name, String number, String mid, int detectSec, String userId, String ticket, byte[] detectData, IIDVerifyCommonCallback callback);

    private native void nativeLiveVideoVerify(long handle, int instId, String mid, String userName, String number, String frontPic, String backPic, String op1, String op2, String op3, String op4, String op5, IIDVerifyCommonCallback callback);

    private native void nativeTXYLivenessCompare(long handle, int instId, String mid, IIDVerifyCommonCallback callback);

    /**
     * mediaType receives 1 from its one caller in this class, TXYLivenessCompareByMediaId.
     */
    private native void nativeTXYLivenessCompareWithMedia(long handle, int instId, String mid, int mediaType, String mediaId, IIDVerifyCommonCallback callback);

    /**
     * Parameter names here differ from the Java callers' names. JNI binds by method name and type
     * signature, so renaming a parameter has no effect, but reordering or retyping one breaks the
     * binding.
     */
    private native void nativeVerifyVoicePrintInfo(long handle, String userId, String voiceMediaId, IIDVerifyCommonCallback callback);
}
