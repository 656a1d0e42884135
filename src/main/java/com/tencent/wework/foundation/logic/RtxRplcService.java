/*
 * Thin facade over a native handle. Most request methods serialize a protobuf nano request with
 * MessageNano.toByteArray and pass the bytes, the handle and the callback to a native method. The
 * others pass ids, strings or raw bytes straight through. getService finds the instance belonging
 * to the current profile. createCollection differs: it builds its result locally and calls back at
 * once, with no native call.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

public class RtxRplcService extends NativeHandleHolder
{
  private static final String TAG = "RtxRplcService";

  /**
   * The handle is stored without any zero check, and no method here asserts the calling thread.
   */
  public RtxRplcService(long nativeHandle)
  {
    this.mNativeHandle = nativeHandle;
  }

  /**
   * Walks application, then profile manager, then current profile, then service manager, with no
   * null checks along the chain.
   */
  public static RtxRplcService getService()
  {
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getRtxRplcService();
  }

  private native void nativeCreateCollect(long handle, byte[] data, ICommonResponseCallback callback);

  private native void nativeCreateMeetInvite(long handle, long id, byte[] data, ICommonResponseCallback callback);

  private native void nativeFillCollect(long handle, byte[] data, ICommonResponseCallback callback);

  private native void nativeGetCollect(long handle, long collectId, ICommonResponseCallback callback);

  private native void nativeGetCollectMetaList(long handle, long id, ICommonResponseCallback callback);

  private native void nativeGetForwardFileInfo(long handle, long id, ICommonResponseCallback callback);

  private native void nativeGetMeetInviteInfo(long handle, long id, byte[] data, ICommonResponseCallback callback);

  private native void nativeGetMeetInviteList(long handle, long id, byte[] data, ICommonResponseCallback callback);

  private native void nativeRTXQRLogin(long handle, String key, int type, ICommonResponseCallback callback);

  private native void nativeRTXQRLoginErrorInfo(long handle, int errorCode, int type, ICommonResultDataCallback callback);

  private native void nativeSendSms(long handle, byte[] data, ICommonResponseCallback callback);

  private native void nativeUpdateMeetInviteStatus(long handle, byte[] data, ICommonResponseCallback callback);

  /**
   * Serialization happens on the caller's thread, before the native call, so the native side only
   * ever sees bytes.
   */
  public void CreateCollect(RTXReplaceProtocol.CreateCollectReq req, ICommonResponseCallback callback)
  {
    nativeCreateCollect(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public void CreateMeetInvite(long id, RTXReplaceProtocol.CreateMeetingReq req, ICommonResponseCallback callback)
  {
    nativeCreateMeetInvite(this.mNativeHandle, id, MessageNano.toByteArray(req), callback);
  }

  public void FillCollect(RTXReplaceProtocol.FillCollectReq req, ICommonResponseCallback callback)
  {
    nativeFillCollect(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  public void GetCollect(long collectId, ICommonResponseCallback callback)
  {
    nativeGetCollect(this.mNativeHandle, collectId, callback);
  }

  public void GetCollectMetaList(long id, ICommonResponseCallback callback)
  {
    nativeGetCollectMetaList(this.mNativeHandle, id, callback);
  }

  public void GetForwardFileInfo(long id, ICommonResponseCallback callback)
  {
    nativeGetForwardFileInfo(this.mNativeHandle, id, callback);
  }

  public void GetMeetInviteInfo(long id, RTXReplaceProtocol.GetMeetingInfoReq req, ICommonResponseCallback callback)
  {
    nativeGetMeetInviteInfo(this.mNativeHandle, id, MessageNano.toByteArray(req), callback);
  }

  public void GetMeetInviteList(long id, RTXReplaceProtocol.GetMeetingListReq req, ICommonResponseCallback callback)
  {
    nativeGetMeetInviteList(this.mNativeHandle, id, MessageNano.toByteArray(req), callback);
  }

  public void RTXQRLogin(String key, int type, ICommonResponseCallback callback)
  {
    nativeRTXQRLogin(this.mNativeHandle, key, type, callback);
  }

  public void RTXQRLoginErrorInfo(int errorCode, int type, ICommonResultDataCallback callback)
  {
    nativeRTXQRLoginErrorInfo(this.mNativeHandle, errorCode, type, callback);
  }

  /**
   * Unlike the other request methods, this one takes already-serialized bytes, so the caller must
   * encode the request.
   */
  public void SendSms(byte[] data, ICommonResponseCallback callback)
  {
    nativeSendSms(this.mNativeHandle, data, callback);
  }

  public void UpdateMeetInviteStatus(RTXReplaceProtocol.UpdateMeetingStatusReq req, ICommonResponseCallback callback)
  {
    nativeUpdateMeetInviteStatus(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }

  // Builds the collection detail locally and hands it straight to the callback
  public void createCollection(byte[] title, byte[][] questions, long id, CreateCollectionCallback callback)
  {
    RTXReplaceProtocol.CollectDetail detail = new RTXReplaceProtocol.CollectDetail();
    detail.title = title;
    detail.creator = id;
    detail.collectQues = new RTXReplaceProtocol.CollectQue[1];
    RTXReplaceProtocol.CollectQue[] ques = new RTXReplaceProtocol.CollectQue[questions.length];
    // Question ids are their indexes: questions {a, b, c} yield CollectQue ids 0, 1, 2 in that
    // order.
    for (int i = 0; i < questions.length; i++)
    {
      RTXReplaceProtocol.CollectQue que = new RTXReplaceProtocol.CollectQue();
      que.ques = questions[i];
      que.id = i;
      ques[i] = que;
    }
    detail.collectQues = ques;
    // The callback runs synchronously on the caller's thread, always with errorCode 0 and status
    // 0.
    callback.onResult(0, 0, detail);
  }

  /**
   * Result shape for createCollection: an error code, a status and the built CollectDetail.
   */
  public static abstract interface CreateCollectionCallback
  {
    public abstract void onResult(int errorCode, int status, RTXReplaceProtocol.CollectDetail detail);
  }
}
