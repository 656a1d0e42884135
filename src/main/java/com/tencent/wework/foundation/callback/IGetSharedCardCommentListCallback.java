package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetSharedCardCommentListCallback {
    void onResult(int errorCode, byte[] commentList, byte[] data);
}
