package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ILoginCallback {
    void onLogin(int errorCode, int vid, int extra);
}
