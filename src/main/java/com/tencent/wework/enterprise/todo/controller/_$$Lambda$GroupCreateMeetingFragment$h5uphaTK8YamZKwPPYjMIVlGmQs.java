/*
 * Dialog cancel listener that calls resetMeetingType on the captured fragment with the cancelled
 * dialog, so the reset runs whenever that dialog is cancelled.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.DialogInterface;

public final class _$$Lambda$GroupCreateMeetingFragment$h5uphaTK8YamZKwPPYjMIVlGmQs implements DialogInterface.OnCancelListener {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$h5uphaTK8YamZKwPPYjMIVlGmQs(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.f$0.resetMeetingType(dialogInterface);
    }
}
