/*
 * Implements IDocService by forwarding each call to a native service through one native handle,
 * which is stored at construction and passed first to every private native method. Protobuf
 * requests are serialized to bytes before crossing, most results return through the supplied
 * callback, and SetCache and isTcntDocCreateInMainListEnable return their values directly. Two
 * methods behave differently: CheckDelDoc has an empty body, and GetDocUserSession goes to the V2
 * native entry. Events return through one internal bridge, registered on the first observer add,
 * which fans them out to mTcntDocObserverList. finalize frees the bridge and clears the handle.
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
import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.api.IDocService;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.observer.ITcntDocServiceObserver;

import unnamed.Logger;

public class TcntDocService2
  extends NativeHandleHolder
  implements IDocService
{
  /**
   * Holds the same text as TcntDocService's tag, so log lines from both classes share one tag.
   */
  public static final String LOG_TAG = "TcntDocService";
  /**
   * The single bridge registered with native code: null until the first addTcntDocServiceObserver
   * call, and cleared again by finalize after Free.
   */
  private TcntDocServiceObserverInternal mTcntDocObserver = null;
  /**
   * Java-side observers that receive each event the bridge forwards; add and remove only change
   * this list.
   */
  WeakObserverList<ITcntDocServiceObserver> mTcntDocObserverList = new WeakObserverList();
  
  /**
   * Protected; callers obtain the current profile's instance through getService, and the stored
   * handle accompanies every native call.
   */
  protected TcntDocService2(long nativeHandle)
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
   * Native although it lacks the native prefix; the public GetShareUrlForNoCreator(String,
   * callback) reaches it because the extra leading long selects this overload.
   */
  private native void GetShareUrlForNoCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  /**
   * Follows the same application, profile manager, current profile and service manager chain as
   * TcntDocService but ends at getTcntDocService2. Any Throwable is logged under the shared tag
   * and null is returned, so callers must check for null.
   */
  public static TcntDocService2 getService()
  {
    try
    {
      return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getTcntDocService2();
    }
    catch (Throwable t)
    {
      Logger.log("TcntDocService", new Object[]{"TcntDocService.getService", t });
    }
    return null;
  }
  
  /**
   * Each native takes the stored handle first, followed by the public wrapper's parameters in
   * order.
   */
  private native void nativeCreateOneTcntDoc(long paramLong, String paramString, int paramInt, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeCreateOneTcntDocByHide(long paramLong, String paramString, int paramInt, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeDeleteOneTcntDoc(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  /**
   * Takes the request already serialized by EditDocPermission.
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
  
  /**
   * Both session natives take the handle, a vid and a refresh flag; GetDocUserSession calls the V2
   * entry.
   */
  private native void nativeGetDocUserSession(long paramLong1, long paramLong2, boolean paramBoolean, IWeDocGetSessionCallback paramIWeDocGetSessionCallback);
  
  private native void nativeGetDocUserSessionV2(long paramLong1, long paramLong2, boolean paramBoolean, IWeDocGetSessionCallback paramIWeDocGetSessionCallback);
  
  private native void nativeGetShareCodeForCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  private native void nativeGetShareInfo(long paramLong, String paramString, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGetTcntDocList(long paramLong, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  private native void nativeOperateDocTransferHideToNormal(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  /**
   * Receives the document id and the parent object id unchanged from SaveToQYDisk.
   */
  private native void nativeSaveToQYDisk(long paramLong, String paramString1, String paramString2, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeSearchTcntDocList(long paramLong, String paramString, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  /**
   * Synchronous: returns the native boolean instead of using a callback.
   */
  private native boolean nativeSetCache(long paramLong, String paramString1, String paramString2, int paramInt);
  
  private native void nativeSetTcntDocService2Observer(long paramLong, int paramInt, TcntDocServiceObserverInternal paramTcntDocServiceObserverInternal);
  
  private native void nativeSyncTcntDoc(long paramLong);
  
  private native boolean nativeisTcntDocCreateInMainListEnable(long paramLong);
  
  /**
   * Empty body: the call returns at once, with nothing sent to native code.
   */
  @Override
  public void CheckDelDoc(String docId) {}
  
  @Override
  public void CreateOneTcntDoc(String docName, int docType, ICommonResultDataCallback callback)
  {
    nativeCreateOneTcntDoc(this.mNativeHandle, docName, docType, callback);
  }
  
  @Override
  public void CreateOneTcntDocByHide(String docName, int docType, ITcntGetFastJumpUrlCallback callback)
  {
    nativeCreateOneTcntDocByHide(this.mNativeHandle, docName, docType, callback);
  }
  
  @Override
  public void DeleteOneTcntDoc(String docId, ICommonStringCallback callback)
  {
    nativeDeleteOneTcntDoc(this.mNativeHandle, docId, callback);
  }
  
  /**
   * MessageNano.toByteArray turns the nano protobuf request into the bytes that
   * nativeEditDocPermission takes.
   */
  @Override
  public void EditDocPermission(Tcntdoc.EditQQDocPermissionReq req, ICommonResultDataCallback callback)
  {
    nativeEditDocPermission(this.mNativeHandle, MessageNano.toByteArray(req), callback);
  }
  
  /**
   * Identifies the document by id and type; the overload below takes a share code alone and uses
   * its own native entry.
   */
  @Override
  public void GenDocJumpUrl(String docId, int docType, ITcntGetJumpUrlCallback callback)
  {
    nativeGenDocJumpUrl(this.mNativeHandle, docId, docType, callback);
  }
  
  @Override
  public void GenDocJumpUrl(String shareCode, ITcntGetJumpUrlCallback callback)
  {
    nativeGenDocJumpUrlWithShareCode(this.mNativeHandle, shareCode, callback);
  }
  
  @Override
  public void GetCache(String key, int docType, ICommonStringCallback callback)
  {
    nativeGetCache(this.mNativeHandle, key, docType, callback);
  }
  
  @Override
  public void GetDocFastJumpUrlForDirectOpen(String docId, String shareCode, ITcntGetFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlForDirectOpen(this.mNativeHandle, docId, shareCode, callback);
  }
  
  @Override
  public void GetDocFastJumpUrlForPrepare(String docId, String shareCode, ITcntPrepareFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlForPrepare(this.mNativeHandle, docId, shareCode, callback);
  }
  
  @Override
  public void GetDocFastJumpUrlForceForPrepare(String docId, String shareCode, ITcntPrepareFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlForceForPrepare(this.mNativeHandle, docId, shareCode, callback);
  }
  
  /**
   * Same serialization as EditDocPermission: the request item is passed to native code as bytes.
   */
  @Override
  public void GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem reqItem, ITcntGetFastJumpUrlCallback callback)
  {
    nativeGetDocFastJumpUrlFromLoacl(this.mNativeHandle, MessageNano.toByteArray(reqItem), callback);
  }
  
  @Override
  public void GetDocList(int sortType, ICommonResultArrayDataCallback callback)
  {
    nativeGetTcntDocList(this.mNativeHandle, sortType, callback);
  }
  
  @Override
  public void GetDocPermission(String docId, boolean isCreator, ICommonResultDataCallback callback)
  {
    nativeGetDocPermission(this.mNativeHandle, docId, isCreator, callback);
  }
  
  /**
   * Forwards to nativeGetDocUserSessionV2, passing vid and forceRefresh unchanged; the session
   * arrives through the IWeDocGetSessionCallback.
   */
  @Override
  public void GetDocUserSession(long vid, boolean forceRefresh, IWeDocGetSessionCallback callback)
  {
    nativeGetDocUserSessionV2(this.mNativeHandle, vid, forceRefresh, callback);
  }
  
  @Override
  public void GetShareInfo(String shareCode, ICommonResultDataCallback callback)
  {
    nativeGetShareInfo(this.mNativeHandle, shareCode, callback);
  }
  
  @Override
  public void GetShareUrlForCreator(String docId, ICommonThreeStringCallback callback)
  {
    nativeGetShareCodeForCreator(this.mNativeHandle, docId, callback);
  }
  
  /**
   * Resolves to the private native overload of the same name, which the leading handle argument
   * selects over this method.
   */
  @Override
  public void GetShareUrlForNoCreator(String shareCode, ICommonThreeStringCallback callback)
  {
    GetShareUrlForNoCreator(this.mNativeHandle, shareCode, callback);
  }
  
  @Override
  public void OperateDocTransferHideToNormal(String docId, ICommonStringCallback callback)
  {
    nativeOperateDocTransferHideToNormal(this.mNativeHandle, docId, callback);
  }
  
  /**
   * Passes docId and parentObjId unchanged; the outcome is reported through the string callback.
   */
  @Override
  public void SaveToQYDisk(String docId, String parentObjId, ICommonStringCallback callback)
  {
    nativeSaveToQYDisk(this.mNativeHandle, docId, parentObjId, callback);
  }
  
  @Override
  public void SearchDocList(String keyword, int sortType, ICommonResultArrayDataCallback callback)
  {
    nativeSearchTcntDocList(this.mNativeHandle, keyword, sortType, callback);
  }
  
  /**
   * GetCache answers through a callback, but this returns the native boolean directly.
   */
  @Override
  public boolean SetCache(String key, String value, int docType)
  {
    return nativeSetCache(this.mNativeHandle, key, value, docType);
  }
  
  /**
   * No callback and no return value, so this call reports no outcome.
   */
  @Override
  public void SyncTcntDoc()
  {
    nativeSyncTcntDoc(this.mNativeHandle);
  }
  
  /**
   * Creates and registers the bridge only while mTcntDocObserver is null; later calls only add to
   * the list. On the first call, registration happens before the observer is added.
   */
  @Override
  public void addTcntDocServiceObserver(ITcntDocServiceObserver observer)
  {
    if (this.mTcntDocObserver == null)
    {
      // Anonymous bridge subclass: each callback hands the event's method name and arguments to
      // Notify on the outer list through TcntDocService2.this.
      this.mTcntDocObserver = new TcntDocServiceObserverInternal()
      {
        @Override
        public void OnErrorMessage(String message)
        {
          TcntDocService2.this.mTcntDocObserverList.Notify("OnErrorMessage", message);
        }
        
        @Override
        public void OnGetTcntDocListChanged()
        {
          TcntDocService2.this.mTcntDocObserverList.Notify("OnGetTcntDocListChanged");
        }
      };
      // Uses nativeSetTcntDocService2Observer, the registration native this class declares. The
      // field keeps the bridge reachable for later events and for finalize.
      nativeSetTcntDocService2Observer(this.mNativeHandle, 1, this.mTcntDocObserver);
    }
    this.mTcntDocObserverList.addObserver(observer);
  }
  
  /**
   * Frees the bridge only when both the handle and the bridge are set. Any Throwable from Free is
   * swallowed, and the handle is zeroed in every case.
   */
  @Override
  protected void finalize()
  {
    if ((this.mNativeHandle != 0L) && (this.mTcntDocObserver != null))
    {
      try
      {
        // The argument goes to Free as it stands; nulling the field afterwards makes the null
        // check skip any second Free.
        this.mTcntDocObserver.Free(52);
        this.mTcntDocObserver = null;
      }
      catch (Throwable t) {}
    }
    this.mNativeHandle = 0L;
  }
  
  /**
   * Synchronous call: the native boolean is returned directly to the caller.
   */
  @Override
  public boolean isTcntDocCreateInMainListEnable()
  {
    return nativeisTcntDocCreateInMainListEnable(this.mNativeHandle);
  }
  
  /**
   * Only the Java list changes; the bridge stays registered with native code and keeps notifying
   * the remaining observers.
   */
  @Override
  public void removeTcntDocServiceObserver(ITcntDocServiceObserver observer)
  {
    this.mTcntDocObserverList.removeObserver(observer);
  }
  
  /**
   * Bridge type called from native code. Being a non-static inner class, each instance holds its
   * TcntDocService2, and the private constructor keeps subclasses inside TcntDocService2, such as
   * the anonymous one in addTcntDocServiceObserver.
   */
  abstract class TcntDocServiceObserverInternal
    extends NativeHandleHolder
    implements ITcntDocServiceObserver
  {
    private TcntDocServiceObserverInternal() {}
  }
}
