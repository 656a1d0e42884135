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

/**
 * Java front for a native document service. Every public method forwards mNativeHandle and its own
 * arguments to a matching native method. Most return void and report through the callback passed
 * in, so results arrive through that callback rather than as a return value.
 */
public class TcntDocService extends NativeHandleHolder
{
  public static final String LOG_TAG = "TcntDocService";
  private TcntDocServiceObserverInternal mTcntDocObserver = null;
  /**
   * Caller observers. The one internal observer registered with native code passes each of its
   * events on to this list.
   */
  WeakObserverList<ITcntDocServiceObserver> mTcntDocObserverList = new WeakObserverList();
  
  protected TcntDocService(long paramLong)
  {
    if (paramLong != 0L) {}
    for (boolean bool = true;; bool = false)
    {
      Check.checkTrue(bool, "");
      // This handle is the first argument of every native call below. finalize sets it back to
      // zero.
      this.mNativeHandle = paramLong;
      return;
    }
  }
  
  private native void GetShareUrlForNoCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  /**
   * Looks up the current profile's instance through the application, profile manager and service
   * manager. Any Throwable on that chain is logged and turns into a null result, including a
   * NullPointerException from a missing link, so callers must check for null.
   */
  public static TcntDocService getService()
  {
    try
    {
      TcntDocService localTcntDocService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getTcntDocService();
      return localTcntDocService;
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
  
  private native void nativeGetShareCodeForCreator(long paramLong, String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback);
  
  private native void nativeGetShareInfo(long paramLong, String paramString, ICommonResultDataCallback paramICommonResultDataCallback);
  
  private native void nativeGetTcntDocList(long paramLong, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  private native void nativeOperateDocTransferHideToNormal(long paramLong, String paramString, ICommonStringCallback paramICommonStringCallback);
  
  private native void nativeSearchTcntDocList(long paramLong, String paramString, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback);
  
  private native boolean nativeSetCache(long paramLong, String paramString1, String paramString2, int paramInt);
  
  private native void nativeSetTcntDocServiceObserver(long paramLong, int paramInt, TcntDocServiceObserverInternal paramTcntDocServiceObserverInternal);
  
  private native void nativeSyncTcntDoc(long paramLong);
  
  private native boolean nativeisTcntDocCreateInMainListEnable(long paramLong);
  
  public void CreateOneTcntDoc(String paramString, int paramInt, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeCreateOneTcntDoc(this.mNativeHandle, paramString, paramInt, paramICommonResultDataCallback);
  }
  
  public void CreateOneTcntDocByHide(String paramString, int paramInt, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback)
  {
    nativeCreateOneTcntDocByHide(this.mNativeHandle, paramString, paramInt, paramITcntGetFastJumpUrlCallback);
  }
  
  public void DeleteOneTcntDoc(String paramString, ICommonStringCallback paramICommonStringCallback)
  {
    nativeDeleteOneTcntDoc(this.mNativeHandle, paramString, paramICommonStringCallback);
  }
  
  /**
   * The request is serialized with MessageNano.toByteArray at call time. Changes made to the
   * object after this call do not reach native code.
   */
  public void EditDocPermission(Tcntdoc.EditQQDocPermissionReq paramEditQQDocPermissionReq, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeEditDocPermission(this.mNativeHandle, MessageNano.toByteArray(paramEditQQDocPermissionReq), paramICommonResultDataCallback);
  }
  
  /**
   * This overload passes the int to nativeGenDocJumpUrl. The overload without an int goes to
   * nativeGenDocJumpUrlWithShareCode instead.
   */
  public void GenDocJumpUrl(String paramString, int paramInt, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback)
  {
    nativeGenDocJumpUrl(this.mNativeHandle, paramString, paramInt, paramITcntGetJumpUrlCallback);
  }
  
  public void GenDocJumpUrl(String paramString, ITcntGetJumpUrlCallback paramITcntGetJumpUrlCallback)
  {
    nativeGenDocJumpUrlWithShareCode(this.mNativeHandle, paramString, paramITcntGetJumpUrlCallback);
  }
  
  public void GetCache(String paramString, int paramInt, ICommonStringCallback paramICommonStringCallback)
  {
    nativeGetCache(this.mNativeHandle, paramString, paramInt, paramICommonStringCallback);
  }
  
  public void GetDocFastJumpUrlForDirectOpen(String paramString1, String paramString2, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlForDirectOpen(this.mNativeHandle, paramString1, paramString2, paramITcntGetFastJumpUrlCallback);
  }
  
  public void GetDocFastJumpUrlForPrepare(String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlForPrepare(this.mNativeHandle, paramString1, paramString2, paramITcntPrepareFastJumpUrlCallback);
  }
  
  public void GetDocFastJumpUrlForceForPrepare(String paramString1, String paramString2, ITcntPrepareFastJumpUrlCallback paramITcntPrepareFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlForceForPrepare(this.mNativeHandle, paramString1, paramString2, paramITcntPrepareFastJumpUrlCallback);
  }
  
  /**
   * As in EditDocPermission, the request item is serialized to bytes before it crosses into native
   * code.
   */
  public void GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem paramQQDocFastJumpReqItem, ITcntGetFastJumpUrlCallback paramITcntGetFastJumpUrlCallback)
  {
    nativeGetDocFastJumpUrlFromLoacl(this.mNativeHandle, MessageNano.toByteArray(paramQQDocFastJumpReqItem), paramITcntGetFastJumpUrlCallback);
  }
  
  public void GetDocList(int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback)
  {
    nativeGetTcntDocList(this.mNativeHandle, paramInt, paramICommonResultArrayDataCallback);
  }
  
  public void GetDocPermission(String paramString, boolean paramBoolean, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeGetDocPermission(this.mNativeHandle, paramString, paramBoolean, paramICommonResultDataCallback);
  }
  
  public void GetShareInfo(String paramString, ICommonResultDataCallback paramICommonResultDataCallback)
  {
    nativeGetShareInfo(this.mNativeHandle, paramString, paramICommonResultDataCallback);
  }
  
  /**
   * Routes to nativeGetShareCodeForCreator. The three strings come back through the callback.
   */
  public void GetShareUrlForCreator(String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback)
  {
    nativeGetShareCodeForCreator(this.mNativeHandle, paramString, paramICommonThreeStringCallback);
  }
  
  /**
   * Calls the private native overload of the same name, which takes the handle as a leading long.
   * Java selects it by parameter list.
   */
  public void GetShareUrlForNoCreator(String paramString, ICommonThreeStringCallback paramICommonThreeStringCallback)
  {
    GetShareUrlForNoCreator(this.mNativeHandle, paramString, paramICommonThreeStringCallback);
  }
  
  public void OperateDocTransferHideToNormal(String paramString, ICommonStringCallback paramICommonStringCallback)
  {
    nativeOperateDocTransferHideToNormal(this.mNativeHandle, paramString, paramICommonStringCallback);
  }
  
  public void SearchDocList(String paramString, int paramInt, ICommonResultArrayDataCallback paramICommonResultArrayDataCallback)
  {
    nativeSearchTcntDocList(this.mNativeHandle, paramString, paramInt, paramICommonResultArrayDataCallback);
  }
  
  /**
   * Synchronous, unlike most methods here: the boolean comes straight back from native code.
   */
  public boolean SetCache(String paramString1, String paramString2, int paramInt)
  {
    return nativeSetCache(this.mNativeHandle, paramString1, paramString2, paramInt);
  }
  
  public void SyncTcntDoc()
  {
    nativeSyncTcntDoc(this.mNativeHandle);
  }
  
  /**
   * The internal observer is built and handed to native code only on the first call. Later calls
   * only append to the list, so native registration happens once per instance.
   */
  public void addTcntDocServiceObserver(ITcntDocServiceObserver paramITcntDocServiceObserver)
  {
    if (this.mTcntDocObserver == null)
    {
      this.mTcntDocObserver = new TcntDocServiceObserverInternal()
      {
        @Override
        public void OnErrorMessage(String paramAnonymousString)
        {
          // Each relay passes its own method name and arguments to Notify on the list.
          TcntDocService.this.mTcntDocObserverList.Notify("OnErrorMessage", paramAnonymousString);
        }
        
        @Override
        public void OnGetTcntDocListChanged()
        {
          TcntDocService.this.mTcntDocObserverList.Notify("OnGetTcntDocListChanged");
        }
      };
      nativeSetTcntDocServiceObserver(this.mNativeHandle, 1, this.mTcntDocObserver);
    }
    this.mTcntDocObserverList.addObserver(paramITcntDocServiceObserver);
  }
  
  @Override
  protected void finalize()
  {
    // Frees the internal observer only when a handle is still held and an observer was ever
    // registered. A Throwable from Free is swallowed, so the handle below is cleared either way.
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
  
  public boolean isTcntDocCreateInMainListEnable()
  {
    return nativeisTcntDocCreateInMainListEnable(this.mNativeHandle);
  }
  
  /**
   * Removes from the Java list only. The internal observer stays registered with native code even
   * after the last caller observer is removed.
   */
  public void removeTcntDocServiceObserver(ITcntDocServiceObserver paramITcntDocServiceObserver)
  {
    this.mTcntDocObserverList.removeObserver(paramITcntDocServiceObserver);
  }
  
  /**
   * Base of the relay observer. It is a non-static inner class, so each instance keeps a reference
   * to its TcntDocService. The private constructor limits creation to the enclosing class, which
   * subclasses it anonymously.
   */
  abstract class TcntDocServiceObserverInternal
    extends NativeHandleHolder
    implements ITcntDocServiceObserver
  {
    private TcntDocServiceObserverInternal() {}
  }
}
