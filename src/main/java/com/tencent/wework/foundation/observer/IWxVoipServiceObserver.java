package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IWxVoipServiceObserver {
    void onWxVoipInviteNotify(byte[] data);

    void onWxVoipdMultiDeviceNotify(byte[] data);
}
