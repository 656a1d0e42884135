package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetEnterpriseCustomerListPagerCallback2 {
    /** A page of customers (serialized CustomerRelationInfo), the next offset, the search hint and the total. */
    void onResult(int errCode, int nextOffset, byte[] searchHint, byte[][] customers, int total);
}
