package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IPickMessageCallback {
    void onResult(int errorCode, Message message);
}
