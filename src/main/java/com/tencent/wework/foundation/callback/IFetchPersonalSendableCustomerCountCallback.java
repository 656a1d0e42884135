package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchPersonalSendableCustomerCountCallback {
    void onResult(int errorCode, WwCustomer.QueryCustomerCanGroupSendRsp receivers_count);
}
