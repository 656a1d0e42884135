/*
 * Wraps a native reminder service behind a handle that must be nonzero when the object is built.
 * Each forwarding request first asserts it runs on the main thread, then passes the handle and its
 * arguments to a native method. Results come back through the supplied callback, not as return
 * values. An inner observer relays add, delete and update notifications to a weakly held list of
 * outside observers, keyed by method name. finalize releases that inner observer once and zeroes
 * the handle, so a second run does nothing.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICreateRemindCallback;
import com.tencent.wework.foundation.callback.IDeleteRemindCallback;
import com.tencent.wework.foundation.callback.IGetAlertItemsCallback;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.callback.IGetRemindListCallback;
import com.tencent.wework.foundation.callback.IUpdateRemindCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.observer.IRemindServiceObserver;

public class RemindService extends NativeHandleHolder
{
  /**
   * Bridge observer that receives notifications from the native side; finalize frees it with
   * Free(34) and then nulls it, so it is released at most once.
   */
  private RemindServiceObserverInternal mInternalObserver = null;
  /**
   * Outside observers are held weakly, so this list does not keep them alive; Notify is given the
   * observer method name plus the argument array.
   */
  private WeakObserverList<IRemindServiceObserver> mOutObservers = new WeakObserverList();

  /**
   * A zero handle fails Check.checkTrue (with an empty message); any nonzero value, e.g. 0x1234,
   * passes and is stored as mNativeHandle.
   */
  protected RemindService(long nativeHandle)
  {
    boolean valid;
    if (nativeHandle != 0L)
    {
      valid = true;
    }
    else
    {
      valid = false;
    }
    Check.checkTrue(valid, "");
    this.mNativeHandle = nativeHandle;
  }

  /**
   * Each relay wraps the Remind[] in a one-element Object[], because a Remind[] is itself an
   * Object[] and would otherwise be spread as the varargs list instead of passed as one argument.
   */
  private RemindServiceObserverInternal newInternalObserver()
  {
    return new RemindServiceObserverInternal()
    {
      public void onNotifyAddRemind(Remind[] reminds)
      {
        RemindService.this.mOutObservers.Notify("onNotifyAddRemind", new Object[] { reminds });
      }

      public void onNotifyDeleteRemind(Remind[] reminds)
      {
        RemindService.this.mOutObservers.Notify("onNotifyDeleteRemind", new Object[] { reminds });
      }

      public void onNotifyUpdateRemind(Remind[] reminds)
      {
        RemindService.this.mOutObservers.Notify("onNotifyUpdateRemind", new Object[] { reminds });
      }
    };
  }

  private void updateInternalObserver()
  {
  }

  public void AddObserver(IRemindServiceObserver observer)
  {
    Check.ensureInMainThread();
  }

  /**
   * The main-thread check runs before the native call, so a call from another thread stops before
   * reaching native code; the outcome is delivered only through callback.
   */
  public void CreateRemind(Remind remind, ICreateRemindCallback callback)
  {
    Check.ensureInMainThread();
    nativeCreateRemind(this.mNativeHandle, remind, callback);
  }

  public void DeleteRemind(long remindId, IDeleteRemindCallback callback)
  {
    Check.ensureInMainThread();
    nativeDeleteRemind(this.mNativeHandle, remindId, callback);
  }

  public void GetAlertItems(long remindId, boolean refresh, IGetAlertItemsCallback callback)
  {
    Check.ensureInMainThread();
  }

  /**
   * beginTime, endTime and count are forwarded unchanged; this method checks neither their order
   * nor their sign.
   */
  public void GetFutureRemindList(long beginTime, long endTime, long count, IGetRemindListCallback callback)
  {
    Check.ensureInMainThread();
    nativeGetFutureRemindList(this.mNativeHandle, beginTime, endTime, count, callback);
  }

  public void GetHistoryRemindList(long beginTime, long endTime, long count, IGetRemindListCallback callback)
  {
    Check.ensureInMainThread();
    nativeGetHistoryRemindList(this.mNativeHandle, beginTime, endTime, count, callback);
  }

  public void GetLocalHistoryRemindList(int offset, long time, int count, IGetRemindListCallback callback)
  {
    Check.ensureInMainThread();
  }

  public void GetRemindById(long remindId, IGetRemindByIdCallback callback)
  {
    Check.ensureInMainThread();
    nativeGetRemindById(this.mNativeHandle, remindId, callback);
  }

  public void GetRemindList(long beginTime, long endTime, long count, IGetRemindListCallback callback)
  {
    Check.ensureInMainThread();
    nativeGetRemindList(this.mNativeHandle, beginTime, endTime, count, callback);
  }

  public void RemoveObserver(IRemindServiceObserver observer)
  {
    Check.ensureInMainThread();
  }

  public void UpdateLocalRemind(Remind remind)
  {
    Check.ensureInMainThread();
  }

  public void UpdateRemind(Remind remind, IUpdateRemindCallback callback)
  {
    Check.ensureInMainThread();
    nativeUpdateRemind(this.mNativeHandle, remind, callback);
  }

  /**
   * Copying the observer into a local before the null check means Free is called on the value just
   * read; zeroing mNativeHandle afterwards makes any repeat call skip the whole block.
   */
  protected void finalize()
  {
    if (this.mNativeHandle != 0L)
    {
      RemindServiceObserverInternal internalObserver = this.mInternalObserver;
      if (internalObserver != null)
      {
        internalObserver.Free(34);
        this.mInternalObserver = null;
      }
      this.mNativeHandle = 0L;
    }
  }

  protected void reinstallObserver()
  {
  }

  public void removeInernalObserver()
  {
  }

  private native void nativeCreateRemind(long handle, Remind remind, ICreateRemindCallback callback);
  private native void nativeDeleteRemind(long handle, long remindId, IDeleteRemindCallback callback);
  private native void nativeGetFutureRemindList(long handle, long beginTime, long endTime, long count, IGetRemindListCallback callback);
  private native void nativeGetHistoryRemindList(long handle, long beginTime, long endTime, long count, IGetRemindListCallback callback);
  private native void nativeGetRemindById(long handle, long remindId, IGetRemindByIdCallback callback);
  private native void nativeGetRemindList(long handle, long beginTime, long endTime, long count, IGetRemindListCallback callback);
  private native void nativeUpdateRemind(long handle, Remind remind, IUpdateRemindCallback callback);

  /**
   * Callback shape that delivers alert items as raw serialized byte arrays, plus a flag saying
   * whether more items remain.
   */
  public abstract interface IInnerGetAlertItemsCallback
  {
    public abstract void onResult(int errorCode, byte[][] items, boolean hasMore);
  }

  /**
   * The private constructor limits subclassing to code inside RemindService, such as the anonymous
   * class built in newInternalObserver.
   */
  abstract class RemindServiceObserverInternal extends NativeHandleHolder
    implements IRemindServiceObserver
  {
    private RemindServiceObserverInternal()
    {
    }
  }
}
