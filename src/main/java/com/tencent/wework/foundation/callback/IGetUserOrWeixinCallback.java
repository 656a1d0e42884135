package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetUserOrWeixinCallback {
    void onResult(int errorCode, User user, byte[] data);
}
