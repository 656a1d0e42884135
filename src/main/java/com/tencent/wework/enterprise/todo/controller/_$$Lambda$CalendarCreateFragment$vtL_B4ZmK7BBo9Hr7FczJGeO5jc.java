/*
 * ResultCallback that pairs a ScheduleDetail fixed at construction with the success flag that
 * arrives later, and hands both to saveSystemEventResult on the captured fragment.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarCreateFragment$vtL_B4ZmK7BBo9Hr7FczJGeO5jc implements CalendarCreateFragment.ResultCallback {
    private final CalendarCreateFragment f$0;
    private final CalendarCgi.ScheduleDetail f$1;

    public _$$Lambda$CalendarCreateFragment$vtL_B4ZmK7BBo9Hr7FczJGeO5jc(CalendarCreateFragment calendarCreateFragment, CalendarCgi.ScheduleDetail scheduleDetail) {
        this.f$0 = calendarCreateFragment;
        this.f$1 = scheduleDetail;
    }

    @Override
    public final void onExcuted(boolean success) {
        // The detail comes first and the flag second; the detail never changes, while the flag
        // reflects each call.
        this.f$0.saveSystemEventResult(this.f$1, success);
    }
}
