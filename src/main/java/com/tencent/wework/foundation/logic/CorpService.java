/*
 * Wraps a native circle service by handle. It queries circle root departments, the circle count
 * and whether a user is in a circle, fetches a user's circle departments asynchronously, and
 * requests a refresh. Native events reach one lazily registered internal observer. That observer
 * forwards each of its three events by name, with arguments boxed, to a weak list of Java
 * observers. Every public instance method except removeInernalObserver asserts the main thread
 * first.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.ICircleCorpServiceObserverObserver;

public class CorpService
  extends NativeHandleHolder
{
  private CorpService.CircleCorpServiceObserverInternal mObserverInternal = null;
  private WeakObserverList<ICircleCorpServiceObserverObserver> mObserverList = new WeakObserverList();
  
  public CorpService(long nativeHandle)
  {
    this.mNativeHandle = nativeHandle;
  }
  
  /**
   * Returns null instead of throwing when any step of the profile chain fails, so callers must
   * handle a missing service.
   */
  public static CorpService getService()
  {
    try
    {
      CorpService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCorpService();
      return service;
    }
    catch (Throwable e) {}
    return null;
  }
  
  private native void nativeAddObserver(long nativeHandle, CorpService.CircleCorpServiceObserverInternal observer);
  
  private native void nativeGetCircleDepartmentsForUser(long nativeHandle, long userId, IGetChildDepartmentsCallback callback);
  
  private native Department[] nativeGetCircleRootDepartmentList(long nativeHandle);
  
  private native int nativeGetCorpCircleCount(long nativeHandle);
  
  private native boolean nativeIsExistInCircle(long nativeHandle, User user);
  
  private native void nativeRefreshCircleListAndDepartmentData(long nativeHandle);
  
  private native void nativeRemoveObserver(long nativeHandle, CorpService.CircleCorpServiceObserverInternal observer);
  
  /**
   * The departments arrive through callback rather than as a return value; userId is passed to
   * native code as given.
   */
  public void GetCircleDepartmentsForUser(long userId, IGetChildDepartmentsCallback callback)
  {
    Check.ensureInMainThread();
    nativeGetCircleDepartmentsForUser(this.mNativeHandle, userId, callback);
  }
  
  public Department[] GetCircleRootDepartmentList()
  {
    Check.ensureInMainThread();
    // The array comes straight from native code with no copying or null handling on this side.
    return nativeGetCircleRootDepartmentList(this.mNativeHandle);
  }
  
  public int GetCorpCircleCount()
  {
    Check.ensureInMainThread();
    return nativeGetCorpCircleCount(this.mNativeHandle);
  }
  
  public boolean IsExistInCircle(User user)
  {
    Check.ensureInMainThread();
    // Null users are answered false locally instead of being sent to native code.
    if (user == null) {
      return false;
    }
    return nativeIsExistInCircle(this.mNativeHandle, user);
  }
  
  public void RefreshCircleListAndDepartmentData()
  {
    Check.ensureInMainThread();
    nativeRefreshCircleListAndDepartmentData(this.mNativeHandle);
  }
  
  public void addObserver(ICircleCorpServiceObserverObserver observer)
  {
    Check.ensureInMainThread();
    if (observer == null) {
      return;
    }
    // register a single native observer that fans out to the weak observer list
    if (this.mObserverInternal == null)
    {
      this.mObserverInternal = new CorpService.CircleCorpServiceObserverInternal()
      {
        @Override
        public void OnCircleDataSyncFinished(long corpId, boolean success)
        {
          // corpId and success are boxed into Long and Boolean because Notify takes an Object
          // array.
          CorpService.this.mObserverList.Notify("OnCircleDataSyncFinished", new Object[] { Long.valueOf(corpId), Boolean.valueOf(success) });
        }
        
        @Override
        public void OnCircleRootDepartmentListChanged()
        {
          // Events without data pass an empty array to Notify.
          CorpService.this.mObserverList.Notify("OnCircleRootDepartmentListChanged", new Object[0]);
        }
        
        @Override
        public void OnCircleUserInfoListChanged()
        {
          CorpService.this.mObserverList.Notify("OnCircleUserInfoListChanged", new Object[0]);
        }
      };
      // Registration with native code happens once, on the first non-null observer. Further
      // observers only join the weak list.
      nativeAddObserver(this.mNativeHandle, this.mObserverInternal);
    }
    this.mObserverList.addObserver(observer);
  }
  
  public void removeInernalObserver()
  {
    // If addObserver never ran, nothing is removed. Neither the field nor the Java list is reset.
    if (this.mObserverInternal != null) {
      nativeRemoveObserver(this.mNativeHandle, this.mObserverInternal);
    }
  }
  
  public void removeObserver(ICircleCorpServiceObserverObserver observer)
  {
    Check.ensureInMainThread();
    if (observer == null) {
      return;
    }
    // This removes from the weak list only; the native registration is unaffected even if no
    // observers remain.
    this.mObserverList.removeObserver(observer);
  }
  
  /**
   * Empty defaults for all three events, overridden by the anonymous instance in addObserver,
   * which forwards each of them.
   */
  abstract class CircleCorpServiceObserverInternal
    extends NativeHandleHolder
    implements ICircleCorpServiceObserverObserver
  {
    CircleCorpServiceObserverInternal() {}
    
    @Override
    public void OnCircleDataSyncFinished(long corpId, boolean success) {}
    
    @Override
    public void OnCircleRootDepartmentListChanged() {}
    
    @Override
    public void OnCircleUserInfoListChanged() {}
  }
}
