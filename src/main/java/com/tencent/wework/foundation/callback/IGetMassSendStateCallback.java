package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetMassSendStateCallback {
    void onResult(int errCode, List<WwCustomer.GroupMsgMessageSendData> datas);
}
