package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IContactServiceObserver {
    void OnApplyUnReadCountChanged(int count);

    void OnContactListUnradCountChanged(int contactType, int unreadCount, int ownerCorpId);

    void OnSyncContactFinish(int contactType, boolean success);

}
