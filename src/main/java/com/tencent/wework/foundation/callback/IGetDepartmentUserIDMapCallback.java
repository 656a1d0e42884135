package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetDepartmentUserIDMapCallback {
    void onResult(int errCode, byte[] bytes);
}
