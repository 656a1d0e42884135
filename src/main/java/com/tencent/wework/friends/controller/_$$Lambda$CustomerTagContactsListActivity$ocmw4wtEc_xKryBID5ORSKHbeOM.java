/*
 * Result-data callback that carries a tag name given at construction and, on result, passes it
 * with the error code and data bytes to the held activity's onAddOrModifyLabelResult.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class _$$Lambda$CustomerTagContactsListActivity$ocmw4wtEc_xKryBID5ORSKHbeOM implements ICommonResultDataCallback {
    private final CustomerTagContactsListActivity f$0;
    /**
     * Captured once, so each result is matched to the name this callback was built with.
     */
    private final String f$1;

    public _$$Lambda$CustomerTagContactsListActivity$ocmw4wtEc_xKryBID5ORSKHbeOM(CustomerTagContactsListActivity customerTagContactsListActivity, String tagName) {
        this.f$0 = customerTagContactsListActivity;
        this.f$1 = tagName;
    }

    public final void onResult(int error, byte[] data) {
        this.f$0.onAddOrModifyLabelResult(this.f$1, error, data);
    }
}
