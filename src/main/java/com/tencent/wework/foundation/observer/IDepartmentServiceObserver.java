package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.logic.SyncDepartmentState;

/**
 * Events the native core reports to registered observers.
 */
public interface IDepartmentServiceObserver {
    void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState);

    void OnUserPropertyChanged(long userId);
}
