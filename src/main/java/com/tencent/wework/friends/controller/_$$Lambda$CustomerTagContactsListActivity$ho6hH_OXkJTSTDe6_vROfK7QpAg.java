/*
 * String callback that passes the held activity, the error code and the message to the static
 * CustomerTagContactsListActivity.invokeOnDeleteTagResult.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final class _$$Lambda$CustomerTagContactsListActivity$ho6hH_OXkJTSTDe6_vROfK7QpAg implements ICommonStringCallback {
    private final CustomerTagContactsListActivity f$0;

    public _$$Lambda$CustomerTagContactsListActivity$ho6hH_OXkJTSTDe6_vROfK7QpAg(CustomerTagContactsListActivity customerTagContactsListActivity) {
        this.f$0 = customerTagContactsListActivity;
    }

    public final void onResult(int errorCode, String errorMsg) {
        CustomerTagContactsListActivity.invokeOnDeleteTagResult(this.f$0, errorCode, errorMsg);
    }
}
