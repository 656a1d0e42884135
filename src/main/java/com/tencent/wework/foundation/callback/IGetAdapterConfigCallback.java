package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes: the server's adapter
 * configs of this device, one per slot (configs[slot], null where the slot has none).
 */
public interface IGetAdapterConfigCallback {
    void onResult(int errorCode, byte[][] configs);
}
