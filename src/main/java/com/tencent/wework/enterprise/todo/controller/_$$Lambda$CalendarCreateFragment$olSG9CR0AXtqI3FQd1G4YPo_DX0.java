/*
 * Runnable that calls the static CalendarCreateFragment.runLocalDelete with a ResultCallback and a
 * ScheduleDetail fixed at construction. It keeps no fragment reference, so only those two values
 * reach the delete.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarCreateFragment$olSG9CR0AXtqI3FQd1G4YPo_DX0 implements Runnable {
    private final CalendarCreateFragment.ResultCallback f$0;
    private final CalendarCgi.ScheduleDetail f$1;

    public _$$Lambda$CalendarCreateFragment$olSG9CR0AXtqI3FQd1G4YPo_DX0(CalendarCreateFragment.ResultCallback resultCallback, CalendarCgi.ScheduleDetail scheduleDetail) {
        this.f$0 = resultCallback;
        this.f$1 = scheduleDetail;
    }

    @Override
    public final void run() {
        CalendarCreateFragment.runLocalDelete(this.f$0, this.f$1);
    }
}
