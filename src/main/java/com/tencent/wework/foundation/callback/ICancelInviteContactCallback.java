package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICancelInviteContactCallback {
    void call(int errorCode, int result, String errorMessage, String inviteKey);
}
