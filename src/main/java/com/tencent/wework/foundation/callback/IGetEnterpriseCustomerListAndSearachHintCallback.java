package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetEnterpriseCustomerListAndSearachHintCallback {
    void onResult(int errCode, long[][] ids, byte[][] pbCustomerKeys, byte[] stringPlaceHints);
}
