/*
 * Runnable that binds a fragment, an occurrence, a schedule detail and a result callback, then
 * calls queryLocalEventForUpdate on that fragment when run.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

public final class _$$Lambda$CalendarCreateFragment$GWCRNmw8SHDg_gI9X9LsPVyhNTs implements Runnable {
    private final CalendarCreateFragment f$0;
    private final WwCalendar.CalOccurrence f$1;
    private final CalendarCgi.ScheduleDetail f$2;
    private final CalendarCreateFragment.ResultCallback f$3;

    public _$$Lambda$CalendarCreateFragment$GWCRNmw8SHDg_gI9X9LsPVyhNTs(CalendarCreateFragment calendarCreateFragment, WwCalendar.CalOccurrence calOccurrence, CalendarCgi.ScheduleDetail scheduleDetail, CalendarCreateFragment.ResultCallback resultCallback) {
        this.f$0 = calendarCreateFragment;
        this.f$1 = calOccurrence;
        this.f$2 = scheduleDetail;
        this.f$3 = resultCallback;
    }

    @Override
    public final void run() {
        // All three arguments are read from final fields set once in the constructor, so the query
        // works on exactly the objects captured when the task was made, even if the fragment's own
        // state has moved on since.
        this.f$0.queryLocalEventForUpdate(this.f$1, this.f$2, this.f$3);
    }
}
