/*
 * Holds a string callback with a result code and a string, and when run delivers both unchanged
 * through onResult; CreateGroupSendMsgActivity18Runnable builds one and hands it to
 * ThreadUtil.runOnUiThread, so the callback fires inside this runnable.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final /* synthetic */ class CreateGroupSendMsgActivity18InnerRunnable implements Runnable {
    private final /* synthetic */ ICommonStringCallback callback;
    private final /* synthetic */ int code;
    private final /* synthetic */ String value;

    public /* synthetic */ CreateGroupSendMsgActivity18InnerRunnable(ICommonStringCallback callback, int code, String value) {
        this.callback = callback;
        this.code = code;
        this.value = value;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.code, this.value);
    }
}
