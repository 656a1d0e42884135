/*
 * Callbacks for timeline changes. Most pass only a count, a boolean, a task id or nothing. Changed
 * timelines, group timelines and permissions arrive as raw byte arrays for the listener to parse.
 */
package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IWxTimelineServiceObserver {
    void OnHasFailTimelineChanged(int count);

    void OnMyAdminServiceGroupsChanged();

    void OnNotifyMsgAdd();

    void OnNotifyMsgCountChange(int count);

    void OnOneGroupTimelineChanged(byte[] data);

    void OnOneTimelineChanged(byte[] data);

    void OnSelfSnsPermitUpdated(boolean permit);

    void OnServiceGroupListChanged();

    void OnSnsPermitUpdated(byte[] data);

    void OnTaskSent(long taskId);

    void OnTotalSentFeedsCntChanged(int count);
}
