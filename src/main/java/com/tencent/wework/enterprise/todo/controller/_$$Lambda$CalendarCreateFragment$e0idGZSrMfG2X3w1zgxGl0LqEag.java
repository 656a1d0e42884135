/*
 * ScheduleDetailCallback that passes the ScheduleDetail delivered to onOptionDone, together with
 * the fragment captured at construction, to the static
 * CalendarCreateFragment.invokeOnSystemAddResult.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarCreateFragment$e0idGZSrMfG2X3w1zgxGl0LqEag implements CalendarProtocolService.ScheduleDetailCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$e0idGZSrMfG2X3w1zgxGl0LqEag(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onOptionDone(CalendarCgi.ScheduleDetail scheduleDetail) {
        // The detail goes on unchecked, so a null detail reaches invokeOnSystemAddResult as null.
        CalendarCreateFragment.invokeOnSystemAddResult(this.f$0, scheduleDetail);
    }
}
