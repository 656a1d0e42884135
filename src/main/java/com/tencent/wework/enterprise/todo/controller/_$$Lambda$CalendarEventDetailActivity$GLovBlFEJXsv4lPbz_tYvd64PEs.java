/*
 * Runnable that calls the static CalendarEventDetailActivity.reloadOnCalendarChange with the
 * activity captured at construction.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarEventDetailActivity$GLovBlFEJXsv4lPbz_tYvd64PEs implements Runnable {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$GLovBlFEJXsv4lPbz_tYvd64PEs(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void run() {
        CalendarEventDetailActivity.reloadOnCalendarChange(this.f$0);
    }
}
