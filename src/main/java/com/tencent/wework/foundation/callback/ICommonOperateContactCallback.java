package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonOperateContactCallback {
    void onResult(int errorCode, String errMsg, User user);
}
