package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface DecryptConvMessageCallback {
    void onResult(int errorCode, Conversation conv, Message msg);
}
