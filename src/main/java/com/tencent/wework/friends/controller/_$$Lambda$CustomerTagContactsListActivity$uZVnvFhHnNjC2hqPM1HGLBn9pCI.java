/*
 * String callback that passes the held activity, the error code and the data string to the static
 * CustomerTagContactsListActivity.invokeOnBatchInsertResult.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final class _$$Lambda$CustomerTagContactsListActivity$uZVnvFhHnNjC2hqPM1HGLBn9pCI implements ICommonStringCallback {
    private final CustomerTagContactsListActivity f$0;

    public _$$Lambda$CustomerTagContactsListActivity$uZVnvFhHnNjC2hqPM1HGLBn9pCI(CustomerTagContactsListActivity customerTagContactsListActivity) {
        this.f$0 = customerTagContactsListActivity;
    }

    public final void onResult(int errorCode, String data) {
        CustomerTagContactsListActivity.invokeOnBatchInsertResult(this.f$0, errorCode, data);
    }
}
