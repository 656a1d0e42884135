package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetFeedLikeCallback {
    void onResult(int errCode, String objectid, long[] result);
}
