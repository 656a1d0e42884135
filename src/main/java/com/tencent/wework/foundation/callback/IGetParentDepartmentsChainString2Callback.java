package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetParentDepartmentsChainString2Callback {
    void onResult(int i, long[] longs, long[] longs1, String[] strings);
}
