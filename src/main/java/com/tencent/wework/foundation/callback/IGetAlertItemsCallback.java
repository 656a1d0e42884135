package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwRemind;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetAlertItemsCallback {
    void onResult(int errorCode, WwRemind.Alert[] alerts, boolean hasMore);
}
