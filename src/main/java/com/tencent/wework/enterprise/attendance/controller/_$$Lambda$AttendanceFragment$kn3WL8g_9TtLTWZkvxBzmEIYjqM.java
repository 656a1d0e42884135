/*
 * Has the same shape as the forward-dialog adapter but routes to
 * AttendanceFragment.onDispatchDialogClick, passing the stored inner ClickCallback and Runnable
 * before the click type and the ok flag.
 */
package com.tencent.wework.enterprise.attendance.controller;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$kn3WL8g_9TtLTWZkvxBzmEIYjqM implements AttendanceFragment.ClickCallback {
    private final /* synthetic */ AttendanceFragment.ClickCallback f$0;
    private final /* synthetic */ Runnable f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$kn3WL8g_9TtLTWZkvxBzmEIYjqM(AttendanceFragment.ClickCallback clickCallback, Runnable runnable) {
        this.f$0 = clickCallback;
        this.f$1 = runnable;
    }

    @Override
    public final void onClick(int type, boolean ok) {
        // The two dialog adapters differ only in this target, so pointing it at
        // onForwardDialogClick would change which helper handles the click.
        AttendanceFragment.onDispatchDialogClick(this.f$0, this.f$1, type, ok);
    }
}
