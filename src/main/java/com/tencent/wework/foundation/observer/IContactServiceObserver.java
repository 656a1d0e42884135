package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IContactServiceObserver {
    void OnApplyUnReadCountChanged(int count);

    void OnContactListUnradCountChanged(int previousCount, int listId, int orgType);

    void OnSyncContactFinish(int errorCode, boolean hasUpdate);
}
