package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface ICircleCorpServiceObserverObserver {
    void OnCircleDataSyncFinished(long circleId, boolean success);

    void OnCircleRootDepartmentListChanged();

    void OnCircleUserInfoListChanged();
}
