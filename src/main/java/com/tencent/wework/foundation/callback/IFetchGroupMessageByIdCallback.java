package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchGroupMessageByIdCallback {
    void onResult(int retCode, WwCustomer.GroupMsgListData groupMsg);
}
