package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface CheckJSAPICallback {
    void onResult(int nErrCode, String[] lstJSAPI, long bind_corpid, long corpappid);
}
