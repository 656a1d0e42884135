package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ISetShieldCallback {
    void onResult(int errorCode, Conversation conversation);
}
