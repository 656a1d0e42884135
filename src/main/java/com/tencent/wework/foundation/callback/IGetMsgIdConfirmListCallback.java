package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetMsgIdConfirmListCallback {
    void onResult(int errorCode, byte[] data, boolean exccedlimit, int total_cnt, int confirm_cnt);
}
