package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchFollowParentsCallback {
    /** data: a serialized QueryFollowParentRsp when errorCode is 0. */
    void onResult(int errorCode, byte[] data);
}
