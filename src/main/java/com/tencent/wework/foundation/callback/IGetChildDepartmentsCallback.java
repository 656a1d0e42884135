package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Department;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetChildDepartmentsCallback {
    void onResult(int errorCode, Department[] departments);
}
