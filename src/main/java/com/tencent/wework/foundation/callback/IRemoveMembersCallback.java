package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRemoveMembersCallback {
    void onResult(int resultCode, Conversation conversation, String errMsg);
}
