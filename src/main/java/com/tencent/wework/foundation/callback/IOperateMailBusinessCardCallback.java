package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Common;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IOperateMailBusinessCardCallback {
    void onResult(int errorCode, Common.MailBusiCardOpResp mailBusiCardOpResp);
}
