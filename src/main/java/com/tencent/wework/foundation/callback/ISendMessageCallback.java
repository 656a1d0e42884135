package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ISendMessageCallback {
    void onProgress(Message message, long progress, long total);

    void onResult(int errCode, Conversation conversation, Message message);
}
