package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICollectionMyFileListCallack {
    /** The files listed or found, each a serialized WWCollectionItem; errorCode 0 on success. */
    void onResult(int errorCode, byte[][] items);
}
