/*
 * Bridges department-service events to the service's external observers. Sync-state changes go
 * through Notify by method name, while user-property changes walk the weak references and call
 * each live observer directly.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class DepartmentServiceObserverAdapter extends DepartmentService.DepartmentServiceObserverInternal {

    DepartmentServiceObserverAdapter(DepartmentService service) {
        // A qualified superclass constructor call: DepartmentServiceObserverInternal is an inner
        // class of DepartmentService, so it needs this enclosing instance.
        service.super();
        this.service = service;
    }

    final DepartmentService service;
    private int mLastOldState = -1;
    private int mLastNewState = -1;
    @Override
    public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
        this.service.mOutObservers.Notify("OnSyncStateChanged", oldState, newState);
    }

    @Override
    public void OnUserPropertyChanged(long vid){
        for(Iterator<WeakReference<IDepartmentServiceObserver>> iterator = service.mOutObservers.getIterator();iterator.hasNext();){
            WeakReference<IDepartmentServiceObserver> ref = iterator.next();
            IDepartmentServiceObserver observer = ref.get();
            // References whose observers have been reclaimed are skipped.
            if(observer != null) {
                observer.OnUserPropertyChanged(vid);
            }
        }
    }
}
