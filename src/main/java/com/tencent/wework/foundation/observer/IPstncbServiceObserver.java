package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IPstncbServiceObserver {
    void OnPstncbCallLogDataChanged();

    void OnPstncbCallerAccept(int type, long callerInfo, long connid);

    void OnPstncbNetworkDataNotify(int connid, byte[] data);
}
