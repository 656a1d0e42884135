/*
 * Runnable that calls the static CalendarEventDetailActivity.onDetailFetched with the captured
 * activity and a ScheduleDetail fixed at construction.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarEventDetailActivity$B5hXFHsUt98CHv_srptntKfw8L4 implements Runnable {
    private final CalendarEventDetailActivity f$0;
    private final CalendarCgi.ScheduleDetail f$1;

    public _$$Lambda$CalendarEventDetailActivity$B5hXFHsUt98CHv_srptntKfw8L4(CalendarEventDetailActivity calendarEventDetailActivity, CalendarCgi.ScheduleDetail scheduleDetail) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = scheduleDetail;
    }

    @Override
    public final void run() {
        // The detail is the one given to the constructor, so the call reflects the data at the
        // moment the task was created.
        CalendarEventDetailActivity.onDetailFetched(this.f$0, this.f$1);
    }
}
