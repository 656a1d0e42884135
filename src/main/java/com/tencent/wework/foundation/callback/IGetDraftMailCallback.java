package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Mail;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetDraftMailCallback {
    void onResult(Mail mail);
}
