package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface ITcntDocServiceObserver {
    void OnErrorMessage(String message);

    void OnGetTcntDocListChanged();
}
