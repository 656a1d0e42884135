/*
 * Carries a string, an int and a string callback into compressImage, and relays whatever result
 * code and path that call reports by wrapping them, with the callback, in a
 * CreateGroupSendMsgActivity18InnerRunnable given to ThreadUtil.runOnUiThread.
 */
package com.tencent.wework.customerservice.controller;

import android.content.DialogInterface;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import unnamed.ThreadUtil;

public final /* synthetic */ class CreateGroupSendMsgActivity18Runnable implements Runnable {
    private final /* synthetic */ DialogInterface.OnClickListener owner;
    private final /* synthetic */ String value;
    private final /* synthetic */ int code;
    /**
     * This class never calls it directly; it reaches onResult only through the inner runnable, on
     * whichever thread ThreadUtil runs that runnable.
     */
    private final /* synthetic */ ICommonStringCallback callback;

    public /* synthetic */ CreateGroupSendMsgActivity18Runnable(DialogInterface.OnClickListener owner,
            String value, int code, ICommonStringCallback callback) {
        this.owner = owner;
        this.value = value;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Compresses value to at most code, then posts the result back to the UI thread.
        CustomerServiceCreateGroupSendMsgActivity.compressImage(this.value, this.code, (resultCode, path) ->
                ThreadUtil.runOnUiThread(new CreateGroupSendMsgActivity18InnerRunnable(this.callback, resultCode, path)));
    }
}
