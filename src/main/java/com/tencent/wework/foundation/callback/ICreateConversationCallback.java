package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICreateConversationCallback {
    void onResult(int errCode, Conversation conversation);
}
