package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import unnamed.Logger;

/** Logs the result of reminding the parents who have not confirmed a notice. */
public final class NotifyCallback implements ICommonStringCallback {
    public static final NotifyCallback INSTANCE = new NotifyCallback();

    private NotifyCallback() {
    }

    @Override
    public void onResult(int errorCode, String errMsg) {
        Logger.d("NotifyCallback", "SendNotifyToUnConfirmParent", errorCode, errMsg);
    }
}
