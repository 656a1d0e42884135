package com.tencent.wework.foundation.observer;

/**
 * Work log changes that the native workflow service reports to registered observers.
 */
public interface IWorklogServiceObserver {
    void OnJournalDetailDataChanged();
}
