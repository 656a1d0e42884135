/*
 * Wraps a native corp-group service identified by a handle, exposing the cached group roots, a
 * membership check and a sync request. Java observers sit in a weak list. The first addObserver
 * lazily creates one internal observer and registers it natively. After that, each native
 * root-list change is fanned out by name to the list. removeInernalObserver detaches the native
 * registration but leaves the field and the list as they are.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;

public class CorpGroupService
  extends NativeHandleHolder
{
  private CorpGroupService.CorpGroupServiceObserverImplInternal mObserverInternal = null;
  private WeakObserverList<IGroupCorpServiceObserverObserver> mObserverList = new WeakObserverList();
  
  public CorpGroupService(long nativeHandle)
  {
    this.mNativeHandle = nativeHandle;
  }
  
  /**
   * Walks the chain from Application through the current profile to the service manager. Any
   * Throwable along it, such as a null at some step, yields null, so callers must check the
   * result.
   */
  public static CorpGroupService getService()
  {
    try
    {
      CorpGroupService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCorpGroupService();
      return service;
    }
    catch (Throwable e) {}
    return null;
  }
  
  private native void nativeAddObserver(long nativeHandle, CorpGroupService.CorpGroupServiceObserverImplInternal observer);
  
  private native Department[] nativeGetCachedGroupRootList(long nativeHandle);
  
  private native boolean nativeIsExistInGroup(long nativeHandle, User user);
  
  private native void nativeRemoveObserver(long nativeHandle, CorpGroupService.CorpGroupServiceObserverImplInternal observer);
  
  private native void nativeSyncCorpGroupList(long nativeHandle);
  
  /**
   * This method and SyncCorpGroupList do not assert the main thread, unlike the other public
   * instance calls here.
   */
  public Department[] GetCachedGroupRootList()
  {
    return nativeGetCachedGroupRootList(this.mNativeHandle);
  }
  
  public boolean IsExistInGroup(User user)
  {
    Check.ensureInMainThread();
    // A null user short-circuits to false without reaching native code.
    if (user == null) {
      return false;
    }
    return nativeIsExistInGroup(this.mNativeHandle, user);
  }
  
  public void SyncCorpGroupList()
  {
    nativeSyncCorpGroupList(this.mNativeHandle);
  }
  
  public void addObserver(IGroupCorpServiceObserverObserver observer)
  {
    Check.ensureInMainThread();
    if (observer == null) {
      return;
    }
    // register a single native observer that fans out to the weak observer list
    if (this.mObserverInternal == null)
    {
      this.mObserverInternal = new CorpGroupService.CorpGroupServiceObserverImplInternal()
      {
        @Override
        public void OnCorpGroupRootListChanged()
        {
          CorpGroupService.this.mObserverList.Notify("OnCorpGroupRootListChanged", new Object[0]);
        }
      };
      // Native registration happens only once. Later observers just join the weak list, so
      // repeated addObserver calls never register twice.
      nativeAddObserver(this.mNativeHandle, this.mObserverInternal);
    }
    this.mObserverList.addObserver(observer);
  }
  
  public void removeInernalObserver()
  {
    // If no observer was ever added, this does nothing. mObserverInternal keeps its value
    // afterwards, so a later addObserver finds it non-null and skips nativeAddObserver.
    if (this.mObserverInternal != null) {
      nativeRemoveObserver(this.mNativeHandle, this.mObserverInternal);
    }
  }
  
  public void removeObserver(IGroupCorpServiceObserverObserver observer)
  {
    Check.ensureInMainThread();
    if (observer == null) {
      return;
    }
    // Only the weak list changes; the native observer stays registered even when the list becomes
    // empty.
    this.mObserverList.removeObserver(observer);
  }
  
  /**
   * A base class with a no-op callback, so the anonymous instance in addObserver need only
   * override the event it forwards.
   */
  abstract class CorpGroupServiceObserverImplInternal
    extends NativeHandleHolder
    implements IGroupCorpServiceObserverObserver
  {
    CorpGroupServiceObserverImplInternal() {}
    
    @Override
    public void OnCorpGroupRootListChanged() {}
  }
}
