package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwMail;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetComposeMailDataCallback {
    void onResult(int nErrorCode, WwMail.ComposeData composeData);
}
