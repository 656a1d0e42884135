/*
 * Defers a call to the static GroupQrCodeDetailActivity.forwardCreateGroup, passing the captured
 * activity and limit count, so the call can go wherever a Runnable is accepted.
 */
package com.tencent.wework.customerservice.controller;

public final /* synthetic */ class GroupQrCodeDetailRunnable1 implements Runnable {
    private final /* synthetic */ GroupQrCodeDetailActivity activity;
    private final /* synthetic */ int code;

    public /* synthetic */ GroupQrCodeDetailRunnable1(GroupQrCodeDetailActivity groupQrCodeDetailActivity, int limitCount) {
        this.activity = groupQrCodeDetailActivity;
        this.code = limitCount;
    }

    @Override
    public final void run() {
        GroupQrCodeDetailActivity.forwardCreateGroup(this.activity, this.code);
    }
}
