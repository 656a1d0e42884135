package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.SchoolNode;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetSchoolNodeListCallback {
    void onResult(int errCode, String errMsg, SchoolNode[] residentList);
}
