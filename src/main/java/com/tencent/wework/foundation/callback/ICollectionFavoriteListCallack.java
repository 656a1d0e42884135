package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICollectionFavoriteListCallack {
    /** The collection items found or listed, each a serialized WWCollectionItem; errorCode 0 on success. */
    void onResult(int errorCode, byte[][] items);
}
