package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IRedEnvelopesServiceObserver {
    void onRecvHongBaoControlMsg(byte[] data);

    void onRecvHongBaoMsg(String message);
}
