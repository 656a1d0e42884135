package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetEmlByMailCallback {
    void onResult(int errorCode, String emlPath);
}
