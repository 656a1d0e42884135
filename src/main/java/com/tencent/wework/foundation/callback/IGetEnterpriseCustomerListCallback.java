package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetEnterpriseCustomerListCallback {
    /** The customers found (serialized CustomerRelationInfo). */
    void onResult(int errCode, byte[][] customers);
}
