package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetAppMessagesCallback {
    /**
     * @param messages the page, newest first; empty on error
     * @param hasMore whether older messages remain after this page
     */
    void onResult(int errCode, com.tencent.wework.foundation.model.AppMessage[] messages, boolean hasMore);
}
