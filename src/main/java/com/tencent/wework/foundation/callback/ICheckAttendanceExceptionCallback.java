package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICheckAttendanceExceptionCallback {
    void onResult(int result, int exceptionId, String exceptionJson, byte[] locationInfo, int checknormaldetail, boolean isCurrent);
}
