/*
 * Runnable that calls the static CalendarEventDetailActivity.onEventDeleted with the activity
 * captured at construction.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarEventDetailActivity$VTUbEdaHBQk5p8TItiwsloOROBI implements Runnable {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$VTUbEdaHBQk5p8TItiwsloOROBI(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void run() {
        CalendarEventDetailActivity.onEventDeleted(this.f$0);
    }
}
