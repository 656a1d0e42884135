/*
 * Runnable that calls the static CalendarEventDetailActivity.onReplyResult with the captured
 * activity and a success flag fixed at construction, so each run reports that same flag.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarEventDetailActivity$2u7SHHAnVfskDXglC_ER8sgOrY8 implements Runnable {
    private final CalendarEventDetailActivity f$0;
    private final boolean f$1;

    public _$$Lambda$CalendarEventDetailActivity$2u7SHHAnVfskDXglC_ER8sgOrY8(CalendarEventDetailActivity calendarEventDetailActivity, boolean success) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = success;
    }

    @Override
    public final void run() {
        CalendarEventDetailActivity.onReplyResult(this.f$0, this.f$1);
    }
}
