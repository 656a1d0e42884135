package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IWxTimelineServiceObserver {
    void OnHasFailTimelineChanged(int count);

    void OnMyAdminServiceGroupsChanged();

    void OnNotifyMsgAdd();

    void OnNotifyMsgCountChange(int count);

    void OnOneGroupTimelineChanged(byte[] paramArrayOfByte);

    void OnOneTimelineChanged(byte[] paramArrayOfByte);

    void OnSelfSnsPermitUpdated(boolean permit);

    void OnServiceGroupListChanged();

    void OnSnsPermitUpdated(byte[] paramArrayOfByte);

    void OnTaskSent(long taskId);

    void OnTotalSentFeedsCntChanged(int count);
}
