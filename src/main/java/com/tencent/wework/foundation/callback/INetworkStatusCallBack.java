package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface INetworkStatusCallBack {
    void onResult(boolean isSuccess, int networkStatusRet, byte[] bytes);
}
