package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetNewerMessageCallback {
    void onResult(int result, Message[] messages);
}
