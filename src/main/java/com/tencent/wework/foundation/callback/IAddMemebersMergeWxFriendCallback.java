package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IAddMemebersMergeWxFriendCallback {
    void onResult(int errorCode, Conversation conversation, byte[] data, User[] users);
}
