/*
 * Runnable that calls the static CalendarEventDetailActivity.reloadAfterRemindChange with the
 * activity captured at construction.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarEventDetailActivity$haUiZ2AtNX5_Y5Np8kawXsFSRlY implements Runnable {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$haUiZ2AtNX5_Y5Np8kawXsFSRlY(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void run() {
        CalendarEventDetailActivity.reloadAfterRemindChange(this.f$0);
    }
}
