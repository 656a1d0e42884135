package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetBehaviorDataDetailCallback {
    /** The rows (a serialized BehaviorDataVidItemList), the start of the next page and the total. */
    void onResult(int errCode, byte[] data, int start, int total);
}
