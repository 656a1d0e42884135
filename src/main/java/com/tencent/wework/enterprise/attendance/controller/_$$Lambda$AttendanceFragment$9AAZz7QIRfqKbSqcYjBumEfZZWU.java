/*
 * Wraps an inner ClickCallback and a Runnable so that a dialog click goes to
 * AttendanceFragment.onForwardDialogClick, with both stored objects placed ahead of the click type
 * and the ok flag.
 */
package com.tencent.wework.enterprise.attendance.controller;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$9AAZz7QIRfqKbSqcYjBumEfZZWU implements AttendanceFragment.ClickCallback {
    private final /* synthetic */ AttendanceFragment.ClickCallback f$0;
    private final /* synthetic */ Runnable f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$9AAZz7QIRfqKbSqcYjBumEfZZWU(AttendanceFragment.ClickCallback clickCallback, Runnable runnable) {
        this.f$0 = clickCallback;
        this.f$1 = runnable;
    }

    @Override
    public final void onClick(int type, boolean ok) {
        // This is a static call, so no fragment instance is held here; how the inner callback and
        // the runnable are used is left to the helper.
        AttendanceFragment.onForwardDialogClick(this.f$0, this.f$1, type, ok);
    }
}
