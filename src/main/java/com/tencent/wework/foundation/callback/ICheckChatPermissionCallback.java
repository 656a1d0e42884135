package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICheckChatPermissionCallback {
    void onResult(int errorCode, String message, User[] users);
}
