/*
 * Adapts ICommonResultDataCallback for GroupAdminTransformCrmActivity: each result code and byte
 * array received is forwarded, along with the stored activity, to the static onTransformResult.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class GroupAdminTransformCrmCallback implements ICommonResultDataCallback {
    private final GroupAdminTransformCrmActivity activity;

    public GroupAdminTransformCrmCallback(GroupAdminTransformCrmActivity activity) {
        this.activity = activity;
    }

    @Override // com.tencent.wework.foundation.callback.ICommonResultDataCallback
    public final void onResult(int result, byte[] data) {
        GroupAdminTransformCrmActivity.onTransformResult(this.activity, result, data);
    }
}
