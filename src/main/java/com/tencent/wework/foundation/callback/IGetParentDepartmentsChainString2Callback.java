package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetParentDepartmentsChainString2Callback {
    void onResult(int errorCode, long[] longs, long[] departmentIds, String[] chainStrings);
}
