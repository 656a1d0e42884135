package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetCustomerConversationCallback {
    /** errCode 0 with the customer conversations on success. */
    void onResult(int errCode, com.tencent.wework.foundation.model.Conversation[] conversations);
}
