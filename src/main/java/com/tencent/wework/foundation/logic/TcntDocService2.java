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

/**
 * IDocService implementation backed by native code. Each method passes mNativeHandle first, and
 * most deliver results only through the callback argument. Compared with TcntDocService it adds
 * SaveToQYDisk and GetDocUserSession.
 */
public class TcntDocService2
  extends NativeHandleHolder
  implements IDocService
{
  /**
   * Same tag text as TcntDocService, so log lines from the two classes carry the same tag.
   */
  public static final String LOG_TAG = "TcntDocService";
  private TcntDocServiceObserverInternal mTcntDocObserver = null;
  /**
   * Caller observers. The single internal observer registered with native code relays its events
   * here.
   */
  WeakObserverList<ITcntDocServiceObserver> mTcntDocObserverList = new WeakObserverList();
  
  protected TcntDocService2(long paramLong)
  {
    if (paramLong != 0L) {}
    for (boolean bool = true;; bool = false)
    {
      Check.checkTrue(bool, "");
      // This handle is the first argument of every native call below. finalize resets it to zero.
      this.mNativeHandle = paramLong;
      return;
    }
  }
  
  private native void GetShareUrlForNoCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  /**
   * Reaches the current profile's instance through the service manager. Any Throwable on the way
   * is logged and yields null, including a NullPointerException from an absent profile or manager.
   * Callers must handle null.
   */
  public static TcntDocService2 getService()
  {
    try
    {
      TcntDocService2 localTcntDocService2 = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getTcntDocService2();
      return localTcntDocService2;
    }
    catch (Throwable localThrowable)
    {
      Logger.log("TcntDocService", new Object[]{"TcntDocService.getService", localThrowable });
    }
    return null;
  }
  
  private native void nativeCreateOneTcntDoc(long paramLong, String paramString, int paramInt, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeCreateOneTcntDocByHide(long paramLong, String paramString, int paramInt, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeDeleteOneTcntDoc(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeEditDocPermission(long paramLong, byte[] paramArrayOfByte, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGenDocJumpUrl(long paramLong, String paramString, int paramInt, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback);
  
  private native void nativeGenDocJumpUrlWithShareCode(long paramLong, String paramString, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback);
  
  private native void nativeGetCache(long paramLong, String paramString, int paramInt, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeGetDocFastJumpUrlForDirectOpen(long paramLong, String paramString1, String paramString2, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeGetDocFastJumpUrlForPrepare(long paramLong, String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback);
  
  private native void nativeGetDocFastJumpUrlForceForPrepare(long paramLong, String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback);
  
  private native void nativeGetDocFastJumpUrlFromLoacl(long paramLong, byte[] paramArrayOfByte, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback);
  
  private native void nativeGetDocPermission(long paramLong, String paramString, boolean paramBoolean, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGetDocUserSession(long paramLong1, long paramLong2, boolean paramBoolean, IWeDocGetSessionCallback paramIWeDocGetSessionCallback);
  
  private native void nativeGetDocUserSessionV2(long paramLong1, long paramLong2, boolean paramBoolean, IWeDocGetSessionCallback paramIWeDocGetSessionCallback);
  
  private native void nativeGetShareCodeForCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  private native void nativeGetShareInfo(long paramLong, String paramString, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGetTcntDocList(long paramLong, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  private native void nativeOperateDocTransferHideToNormal(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeSaveToQYDisk(long paramLong, String paramString1, String paramString2, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeSearchTcntDocList(long paramLong, String paramString, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  private native boolean nativeSetCache(long paramLong, String paramString1, String paramString2, int paramInt);
  
  private native void nativeSetTcntDocService2Observer(long paramLong, int paramInt, TcntDocServiceObserverInternal paramTcntDocServiceObserverInternal);
  
  private native void nativeSyncTcntDoc(long paramLong);
  
  private native boolean nativeisTcntDocCreateInMainListEnable(long paramLong);
  
  @Override
  public void CheckDelDoc(String paramString) {}
  
  @Override
  public void CreateOneTcntDoc(String paramString, int paramInt, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeCreateOneTcntDoc(this.mNativeHandle, paramString, paramInt, paramICommonResultDataCallback);
  }
  
  @Override
  public void CreateOneTcntDocByHide(String paramString, int paramInt, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback)
  {
    nativeCreateOneTcntDocByHide(this.mNativeHandle, paramString, paramInt, paramITcntGetFastJumpUrlCallback);
  }
  
  @Override
  public void DeleteOneTcntDoc(String paramString, ICommonStringCallback paramICommonStringCallback)
  {
    nativeDeleteOneTcntDoc(this.mNativeHandle, paramString, paramICommonStringCallback);
  }
  
  @Override
  public void EditDocPermission(Tcntdoc.EditQQDocPermissionReq paramEditQQDocPermissionReq, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    // MessageNano.toByteArray takes a snapshot at call time. Edits to the request afterwards are
    // not seen by native code.
    nativeEditDocPermission(this.mNativeHandle, MessageNano.toByteArray(paramEditQQDocPermissionReq), paramICommonResultDataCallback);
  }
  
  @Override
  public void GenDocJumpUrl(String paramString, int paramInt, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback)
  {
    // The int overload goes to nativeGenDocJumpUrl. The two-argument overload below goes to
    // nativeGenDocJumpUrlWithShareCode.
    nativeGenDocJumpUrl(this.mNativeHandle, paramString, paramInt, paramITcntGetJumpUrlCallback);
  }
  
  @Override
  public void GenDocJumpUrl(String paramString, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback)
  {
    nativeGenDocJumpUrlWithShareCode(this.mNativeHandle, paramString, paramITcntGetJumpUrlCallback);
  }
  
  @Override
  public void GetCache(String paramString, int paramInt, ICommonStringCallback paramICommonStringCallback)
  {
    nativeGetCache(this.mNativeHandle, paramString, paramInt, paramICommonStringCallback);
  }
  
  @Override
  public void GetDocFastJumpUrlForDirectOpen(String paramString1, String paramString2, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlForDirectOpen(this.mNativeHandle, paramString1, paramString2, paramITcntGetFastJumpUrlCallback);
  }
  
  @Override
  public void GetDocFastJumpUrlForPrepare(String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlForPrepare(this.mNativeHandle, paramString1, paramString2, paramITcntPrepareFastJumpUrlCallback);
  }
  
  @Override
  public void GetDocFastJumpUrlForceForPrepare(String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlForceForPrepare(this.mNativeHandle, paramString1, paramString2, paramITcntPrepareFastJumpUrlCallback);
  }
  
  @Override
  public void GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem paramQQDocFastJumpReqItem, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback)
  {
    // The request item crosses into native code as serialized bytes, taken when this method runs.
    nativeGetDocFastJumpUrlFromLoacl(this.mNativeHandle, MessageNano.toByteArray(paramQQDocFastJumpReqItem), paramITcntGetFastJumpUrlCallback);
  }
  
  @Override
  public void GetDocList(int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback)
  {
    nativeGetTcntDocList(this.mNativeHandle, paramInt, paramICommonResultArrayDataCallback);
  }
  
  @Override
  public void GetDocPermission(String paramString, boolean paramBoolean, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeGetDocPermission(this.mNativeHandle, paramString, paramBoolean, paramICommonResultDataCallback);
  }
  
  @Override
  public void GetDocUserSession(long paramLong, boolean paramBoolean, IWeDocGetSessionCallback paramIWeDocGetSessionCallback)
  {
    // Routes to nativeGetDocUserSessionV2, passing the long and boolean through unchanged.
    nativeGetDocUserSessionV2(this.mNativeHandle, paramLong, paramBoolean, paramIWeDocGetSessionCallback);
  }
  
  @Override
  public void GetShareInfo(String paramString, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeGetShareInfo(this.mNativeHandle, paramString, paramICommonResultDataCallback);
  }
  
  @Override
  public void GetShareUrlForCreator(String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback)
  {
    // Routes to nativeGetShareCodeForCreator, which answers through the three-string callback.
    nativeGetShareCodeForCreator(this.mNativeHandle, paramString, paramICommonThreeStringCallback);
  }
  
  @Override
  public void GetShareUrlForNoCreator(String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback)
  {
    // Resolves to the private native overload with the same name and a leading long handle,
    // selected by parameter list.
    GetShareUrlForNoCreator(this.mNativeHandle, paramString, paramICommonThreeStringCallback);
  }
  
  @Override
  public void OperateDocTransferHideToNormal(String paramString, ICommonStringCallback paramICommonStringCallback)
  {
    nativeOperateDocTransferHideToNormal(this.mNativeHandle, paramString, paramICommonStringCallback);
  }
  
  @Override
  public void SaveToQYDisk(String paramString1, String paramString2, ICommonStringCallback paramICommonStringCallback)
  {
    // Both strings and the callback pass straight to nativeSaveToQYDisk, and the outcome arrives
    // through the string callback.
    nativeSaveToQYDisk(this.mNativeHandle, paramString1, paramString2, paramICommonStringCallback);
  }
  
  @Override
  public void SearchDocList(String paramString, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback)
  {
    nativeSearchTcntDocList(this.mNativeHandle, paramString, paramInt, paramICommonResultArrayDataCallback);
  }
  
  @Override
  public boolean SetCache(String paramString1, String paramString2, int paramInt)
  {
    // Returns synchronously from native code instead of through a callback.
    return nativeSetCache(this.mNativeHandle, paramString1, paramString2, paramInt);
  }
  
  @Override
  public void SyncTcntDoc()
  {
    nativeSyncTcntDoc(this.mNativeHandle);
  }
  
  @Override
  public void addTcntDocServiceObserver(ITcntDocServiceObserver paramITcntDocServiceObserver)
  {
    // The relay observer is created and registered with native code once, on the first add. After
    // that, adding only touches the Java list.
    if (this.mTcntDocObserver == null)
    {
      this.mTcntDocObserver = new TcntDocServiceObserverInternal()
      {
        @Override
        public void OnErrorMessage(String paramAnonymousString)
        {
          // Each relay hands Notify the name of the method it overrides, followed by its
          // arguments.
          TcntDocService2.this.mTcntDocObserverList.Notify("OnErrorMessage", paramAnonymousString);
        }
        
        @Override
        public void OnGetTcntDocListChanged()
        {
          TcntDocService2.this.mTcntDocObserverList.Notify("OnGetTcntDocListChanged");
        }
      };
      nativeSetTcntDocService2Observer(this.mNativeHandle, 1, this.mTcntDocObserver);
    }
    this.mTcntDocObserverList.addObserver(paramITcntDocServiceObserver);
  }
  
  @Override
  protected void finalize()
  {
    // Releases the relay observer only if a handle is present and one was registered. Throwables
    // from Free are ignored so the handle is zeroed regardless.
    if ((this.mNativeHandle != 0L) && (this.mTcntDocObserver != null))
    {
      try
      {
        this.mTcntDocObserver.Free(52);
        this.mTcntDocObserver = null;
      }
      catch (Throwable localThrowable) {}
    }
    this.mNativeHandle = 0L;
  }
  
  @Override
  public boolean isTcntDocCreateInMainListEnable()
  {
    return nativeisTcntDocCreateInMainListEnable(this.mNativeHandle);
  }
  
  /**
   * Only the Java list changes. The native side keeps the relay observer registered after the last
   * caller observer is removed.
   */
  @Override
  public void removeTcntDocServiceObserver(ITcntDocServiceObserver paramITcntDocServiceObserver)
  {
    this.mTcntDocObserverList.removeObserver(paramITcntDocServiceObserver);
  }
  
  /**
   * Relay observer base. As a non-static inner class, every instance references its
   * TcntDocService2. The private constructor means only the enclosing class creates instances, as
   * an anonymous subclass.
   */
  abstract class TcntDocServiceObserverInternal
    extends NativeHandleHolder
    implements ITcntDocServiceObserver
  {
    private TcntDocServiceObserverInternal() {}
  }
}
