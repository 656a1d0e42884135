package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Remind;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetRemindByIdCallback {
    void onResult(int errorCode, Remind remind);
}
