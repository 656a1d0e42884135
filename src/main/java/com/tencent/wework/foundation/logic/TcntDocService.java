/*
 * Exposes a native document service to Java through one native handle, which is stored at
 * construction and passed first to every private native method. Each public method forwards its
 * arguments to one native counterpart. Protobuf requests are serialized to byte arrays first, and
 * most results arrive later through the supplied callback. Events flow the other way: one internal
 * bridge is registered with native code on the first observer add, and it fans each event out to
 * the observers in mTcntDocObserverList. finalize frees that bridge and clears the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.ITcntGetFastJumpUrlCallback;
import com.tencent.wework.foundation.callback.ITcntGetJumpUrlCallback;
import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.observer.ITcntDocServiceObserver;

import unnamed.Logger;

public class TcntDocService extends NativeHandleHolder
{
  /**
   * Same text that getService passes literally to Logger.log, so both name one tag.
   */
  public static final String LOG_TAG = "TcntDocService";
  /**
   * The single bridge handed to native code: null until the first addTcntDocServiceObserver call,
   * and set back to null by finalize once freed.
   */
  private TcntDocServiceObserverInternal mTcntDocObserver = null;
  /**
   * Java-side observers that receive each event the bridge forwards; adding and removing only
   * touch this list, never the native registration.
   */
  WeakObserverList<ITcntDocServiceObserver> mTcntDocObserverList = new WeakObserverList();
  
  /**
   * Protected, so callers reach an instance through getService; the stored handle is what every
   * forwarding method hands to native code.
   */
  protected TcntDocService(long nativeHandle)
  {
    if (nativeHandle != 0L) {}
    for (boolean bool = true;; bool = false)
    {
      Check.checkTrue(bool, "");
      this.mNativeHandle = nativeHandle;
      return;
    }
  }
  
  /**
   * Declared native despite lacking the native prefix; the public GetShareUrlForNoCreator(String,
   * callback) reaches it because its extra leading long selects this overload.
   */
  private native void GetShareUrlForNoCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  /**
   * Walks from the application through the profile manager and current profile to the service
   * manager. Any Throwable thrown along that chain is logged and becomes a null return, so callers
   * must check for null.
   */
  public static TcntDocService getService()
  {
    try
    {
      return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getTcntDocService();
    }
    catch (Throwable t)
    {
      Logger.log("TcntDocService", new Object[]{"TcntDocService.getService", t });
    }
    return null;
  }
  
  /**
   * Each native method takes the stored handle first; the remaining parameters mirror the public
   * wrapper in order.
   */
  private native void nativeCreateOneTcntDoc(long paramLong, String paramString, int paramInt, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeCreateOneTcntDocByHide(long paramLong, String paramString, int paramInt, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeDeleteOneTcntDoc(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  /**
   * Receives the request already serialized to bytes by EditDocPermission, not the protobuf
   * object.
   */
  private native void nativeEditDocPermission(long paramLong, byte[] paramArrayOfByte, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGenDocJumpUrl(long paramLong, String paramString, int paramInt, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback);
  
  private native void nativeGenDocJumpUrlWithShareCode(long paramLong, String paramString, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback);
  
  private native void nativeGetCache(long paramLong, String paramString, int paramInt, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeGetDocFastJumpUrlForDirectOpen(long paramLong, String paramString1, String paramString2, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeGetDocFastJumpUrlForPrepare(long paramLong, String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback);
  
  private native void nativeGetDocFastJumpUrlForceForPrepare(long paramLong, String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback);
  
  private native void nativeGetDocFastJumpUrlFromLoacl(long paramLong, byte[] paramArrayOfByte, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeGetDocPermission(long paramLong, String paramString, boolean paramBoolean, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGetShareCodeForCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  private native void nativeGetShareInfo(long paramLong, String paramString, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGetTcntDocList(long paramLong, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  private native void nativeOperateDocTransferHideToNormal(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeSearchTcntDocList(long paramLong, String paramString, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  /**
   * Synchronous, unlike most natives here: the boolean comes straight back instead of through a
   * callback.
   */
  private native boolean nativeSetCache(long paramLong, String paramString1, String paramString2, int paramInt);
  
  private native void nativeSetTcntDocServiceObserver(long paramLong, int paramInt, TcntDocServiceObserverInternal paramTcntDocServiceObserverInternal);
  
  private native void nativeSyncTcntDoc(long paramLong);
  
  private native boolean nativeisTcntDocCreateInMainListEnable(long paramLong);
  
  public void CreateOneTcntDoc(String docName, int docType, ICommonResultDataCallback callback)
  {
    nativeCreateOneTcntDoc(this.mNativeHandle, docName, docType, callback);
  }
  
  public void CreateOneTcntDocByHide(String docName, int docType, ITcntGetFastJumpUrlCallback callback)
  {
    nativeCreateOneTcntDocByHide(this.mNativeHandle, docName, docType, callback);
  }
  
  public void DeleteOneTcntDoc(String docId, ICommonStringCallback callback)
  {
    nativeDeleteOneTcntDoc(this.mNativeHandle, docId, callback);
  }
  
  /**
   * MessageNano.toByteArray turns the nano protobuf request into plain bytes, the form
   * nativeEditDocPermission accepts.
   */
  public void EditDocPermission(Tcntdoc.EditQQDocPermissionReq req, ICommonResultDataCallback callback)
  {
    nativeEditDocPermission(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }
  
  /**
   * Identifies the document by id and type; the overload below takes only a share code and uses a
   * separate native entry.
   */
  public void GenDocJumpUrl(String docId, int docType, ITcntGetJumpUrlCallback callback)
  {
    nativeGenDocJumpUrl(this.mNativeHandle, docId, docType, callback);
  }
  
  public void GenDocJumpUrl(String shareCode, ITcntGetJumpUrlCallback callback)
  {
    nativeGenDocJumpUrlWithShareCode(this.mNativeHandle, shareCode, callback);
  }
  
  public void GetCache(String key, int docType, ICommonStringCallback callback)
  {
    nativeGetCache(this.mNativeHandle, key, docType, callback);
  }
  
  public void GetDocFastJumpUrlForDirectOpen(String docId, String shareCode, ITcntGetFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlForDirectOpen(this.mNativeHandle, docId, shareCode, callback);
  }
  
  public void GetDocFastJumpUrlForPrepare(String docId, String shareCode, ITcntPrepareFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlForPrepare(this.mNativeHandle, docId, shareCode, callback);
  }
  
  public void GetDocFastJumpUrlForceForPrepare(String docId, String shareCode, ITcntPrepareFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlForceForPrepare(this.mNativeHandle, docId, shareCode, callback);
  }
  
  /**
   * Same serialization step as EditDocPermission: the request item crosses into native code as
   * bytes.
   */
  public void GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem reqItem, ITcntGetFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlFromLoacl(this.mNativeHandle, MessageNano.toByteArray(reqItem), callback);
  }
  
  public void GetDocList(int sortType, ICommonResultArrayDataCallback callback)
  {
    nativeGetTcntDocList(this.mNativeHandle, sortType, callback);
  }
  
  public void GetDocPermission(String docId, boolean isCreator, ICommonResultDataCallback callback)
  {
    nativeGetDocPermission(this.mNativeHandle, docId, isCreator, callback);
  }
  
  public void GetShareInfo(String shareCode, ICommonResultDataCallback callback)
  {
    nativeGetShareInfo(this.mNativeHandle, shareCode, callback);
  }
  
  public void GetShareUrlForCreator(String docId, ICommonThreeStringCallback callback)
  {
    nativeGetShareCodeForCreator(this.mNativeHandle, docId, callback);
  }
  
  public void GetShareUrlForNoCreator(String shareCode, ICommonThreeStringCallback callback)
  {
    // Resolves to the private native overload of the same name; the leading handle argument is
    // what picks it over this method.
    GetShareUrlForNoCreator(this.mNativeHandle, shareCode, callback);
  }
  
  public void OperateDocTransferHideToNormal(String docId, ICommonStringCallback callback)
  {
    nativeOperateDocTransferHideToNormal(this.mNativeHandle, docId, callback);
  }
  
  public void SearchDocList(String keyword, int sortType, ICommonResultArrayDataCallback callback)
  {
    nativeSearchTcntDocList(this.mNativeHandle, keyword, sortType, callback);
  }
  
  /**
   * GetCache answers through a callback, but this returns the native boolean directly to the
   * caller.
   */
  public boolean SetCache(String key, String value, int docType)
  {
    return nativeSetCache(this.mNativeHandle, key, value, docType);
  }
  
  /**
   * No callback and no return value, so nothing about the outcome comes back through this call.
   */
  public void SyncTcntDoc()
  {
    nativeSyncTcntDoc(this.mNativeHandle);
  }
  
  /**
   * The bridge is created and registered with native code only while mTcntDocObserver is null, so
   * later calls just add to the list. The first registration happens before its observer joins the
   * list.
   */
  public void addTcntDocServiceObserver(ITcntDocServiceObserver observer)
  {
    if (this.mTcntDocObserver == null)
    {
      // Anonymous subclass of the inner bridge: each callback passes the event's method name and
      // arguments to Notify on the outer list, reached through TcntDocService.this.
      this.mTcntDocObserver = new TcntDocServiceObserverInternal()
      {
        @Override
        public void OnErrorMessage(String message)
        {
          TcntDocService.this.mTcntDocObserverList.Notify("OnErrorMessage", message);
        }
        
        @Override
        public void OnGetTcntDocListChanged()
        {
          TcntDocService.this.mTcntDocObserverList.Notify("OnGetTcntDocListChanged");
        }
      };
      // Hands the bridge to native code once. Keeping it in mTcntDocObserver keeps it reachable
      // for later events and lets finalize free it.
      nativeSetTcntDocServiceObserver(this.mNativeHandle, 1, this.mTcntDocObserver);
    }
    this.mTcntDocObserverList.addObserver(observer);
  }
  
  /**
   * Frees the bridge only when both the handle and the bridge are set. Any Throwable from Free is
   * swallowed so finalization completes, and the handle is zeroed in every case.
   */
  @Override
  protected void finalize()
  {
    if ((this.mNativeHandle != 0L) && (this.mTcntDocObserver != null))
    {
      try
      {
        // The argument is passed to Free as it stands; clearing the field afterwards means the
        // null check above skips a second Free.
        this.mTcntDocObserver.Free(52);
        this.mTcntDocObserver = null;
      }
      catch (Throwable t) {}
    }
    this.mNativeHandle = 0L;
  }
  
  public boolean isTcntDocCreateInMainListEnable()
  {
    return nativeisTcntDocCreateInMainListEnable(this.mNativeHandle);
  }
  
  /**
   * Removes from the Java list only: the bridge stays registered with native code and keeps
   * forwarding to the remaining observers.
   */
  public void removeTcntDocServiceObserver(ITcntDocServiceObserver observer)
  {
    this.mTcntDocObserverList.removeObserver(observer);
  }
  
  /**
   * Bridge type that native code calls. As a non-static inner class each instance holds its
   * TcntDocService, and the private constructor confines subclasses to code inside TcntDocService,
   * such as the anonymous class in addTcntDocServiceObserver.
   */
  abstract class TcntDocServiceObserverInternal
    extends NativeHandleHolder
    implements ITcntDocServiceObserver
  {
    private TcntDocServiceObserverInternal() {}
  }
}
