/*
 * ICommonPbDataCallback that passes the error code, message string and response bytes, unchanged
 * and in that order, to onCreateMeetingAppointResult on the captured fragment.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonPbDataCallback;

public final class _$$Lambda$GroupCreateMeetingFragment$inW779KVznncvySqj0Zqef0y_1k implements ICommonPbDataCallback {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$inW779KVznncvySqj0Zqef0y_1k(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void onResult(int errorCode, String msg, byte[] response) {
        this.f$0.onCreateMeetingAppointResult(errorCode, msg, response);
    }
}
