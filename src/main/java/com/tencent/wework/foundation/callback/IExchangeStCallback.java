package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IExchangeStCallback {
    void onResult(int errorCode, WwLoginKeys.LoginKeys keys, Common.UserInfo userInfo);
}
