/*
 * ICommonResponseCallback that passes the local error code, server error code and response bytes,
 * in that order, to onCreateMeetingResult on the captured fragment.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResponseCallback;

public final class _$$Lambda$GroupCreateMeetingFragment$ZDYNjFTOzrM91Cg0hshnQEYN1vI implements ICommonResponseCallback {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$ZDYNjFTOzrM91Cg0hshnQEYN1vI(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void onResult(int localErrorCode, int svrErrorCode, byte[] response) {
        // The two error codes are kept apart rather than merged, so the target can tell a local
        // failure from a server one.
        this.f$0.onCreateMeetingResult(localErrorCode, svrErrorCode, response);
    }
}
