/*
 * A stateless singleton, reachable only through INSTANCE because the constructor is private, that
 * forwards each error code to a static handler on MessageListSystemInfoItemView.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

public final class SystemInfoResultCallback implements ICommonResultCallback {
    public static final SystemInfoResultCallback INSTANCE = new SystemInfoResultCallback();

    private SystemInfoResultCallback() {
    }

    @Override
    public final void onResult(int errorCode) {
        MessageListSystemInfoItemView.onSystemInfoResult(errorCode);
    }
}
