package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IConvTransferObserver {
    void OnImporting(int cur, int total, long speed);

    void OnStateChange(int state);

    void OnTransferring(int cur, int total, long speed);
}
